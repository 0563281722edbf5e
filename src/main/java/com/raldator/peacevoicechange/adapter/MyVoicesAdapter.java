/*
 * Shows the user's saved voice recordings in a RecyclerView, one row per list entry, with
 * duration, sort text and an extra image on the last row. Tapping a row plays its file through
 * MediaUtil while an animated icon runs; the adapter keeps the last started animation in soundEff
 * so a new tap or a delete can stop it. Delete removes the entry from the database, posts a
 * refreshDB event, stops playback and rebinds all rows; download asks for confirmation on first
 * use only and then shows a toast.
 */
package com.raldator.peacevoicechange.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldator.peacevoicechange.Constants;
import com.raldator.peacevoicechange.R;
import com.raldator.peacevoicechange.VoiceTools;
import com.raldator.peacevoicechange.base.BaseActivity;
import com.raldator.peacevoicechange.bean.VoicesInfo;
import com.raldator.peacevoicechange.db.DBMgr;
import com.raldator.peacevoicechange.utils.DialogHelper;
import com.raldator.peacevoicechange.utils.MediaUtil;
import com.raldator.peacevoicechange.utils.MessageEvent;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

public class MyVoicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private BaseActivity mActivity;
    /**
     * Held by reference; item count and binding read it directly.
     */
    List<VoicesInfo> list;


    public MyVoicesAdapter(BaseActivity mActivity, List<VoicesInfo> list) {
        this.mActivity = mActivity;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_rv_my_voices, parent, false));
    }

    /**
     * Animation of the most recently tapped row, shared by all rows so only one plays at a time.
     */
    public AnimationDrawable soundEff;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // Only the last row shows iv_last; in a one-item list that item shows it.
            if (position == list.size() - 1) {
                ((ItemViewHolder) holder).iv_last.setVisibility(View.VISIBLE);
            } else {
                ((ItemViewHolder) holder).iv_last.setVisibility(View.GONE);
            }
            //获取这个音频的时长
            ((ItemViewHolder) holder).tvSoundCount.setText(list.get(position).getVoiceLength() + "''");
            ((ItemViewHolder) holder).tvVoiceSort.setText(list.get(position).getSort());

            ((ItemViewHolder) holder).tvDelete.setOnClickListener(v -> {
                // The position is the one captured at bind time; notifyDataSetChanged at the end
                // rebinds every row so listeners get current positions.
                setAnimation();
                MediaUtil.releaseMedia();
                DBMgr.deleteMyVoice(list.get(position).getVoiceId());
                mActivity.postEventBus(MessageEvent.refreshDB, "");

                MediaUtil.getInstances().stop();
                VoiceTools.pauseVoice();
                notifyDataSetChanged();
            });
            ((ItemViewHolder) holder).llSound.setOnClickListener(v -> {
                if (soundEff != null) {
                    if (soundEff.isRunning()) {
                        soundEff.stop();
                        soundEff.selectDrawable(0);
                    }
                }
                // The icon's background must be an AnimationDrawable, or this cast throws.
                soundEff = (AnimationDrawable) ((ItemViewHolder) holder).ivSoundEff.getBackground();
                soundEff.start();
                MediaUtil.play(list.get(position).getPath());
                // Stops whatever soundEff holds when playback ends, which is this row's animation
                // unless another row was tapped since.
                MediaUtil.getInstances().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        soundEff.stop();
                        soundEff.selectDrawable(0);
                    }
                });
            });
            //下载
            ((ItemViewHolder) holder).tvDownload.setOnClickListener(v -> {
                // The flag is written on every tap, whether or not the dialog is confirmed, so
                // only the first tap ever shows the confirmation with the target folder.
                if (!PreferenceUtil.getBoolean("download_sound_effect", false)) {
                    DialogHelper.getConfirmDialog(mActivity, "是否保存到" + mActivity.getExternalFilesDir(null).getAbsolutePath() + Constants.DOWNLOAD_PATH + "/ ?", () -> {
                        savePath(list.get(position).getPath());
                    }).show();
                } else {
                    savePath(list.get(position).getPath());
                }
                PreferenceUtil.put("download_sound_effect", true);

            });
        }
    }

    /**
     * Stops the shared animation and returns it to its first frame; does nothing before any row
     * has played.
     */
    public void setAnimation() {
        if (soundEff == null) {
            return;
        }
        soundEff.stop();
        soundEff.selectDrawable(0);
    }

    /**
     * Shows a toast 1500 ms after the call, through a Handler on the calling thread's looper.
     */
    final void savePath(String path) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ToastUtils.showShort("已将语音保存到本机的文件管理");
            }
        }, 1500);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Each position is its own view type, so a row's holder is recycled only for that same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sound_count)
        TextView tvSoundCount;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.tv_download)
        TextView tvDownload;
        @BindView(R.id.tv_voice_sort)
        TextView tvVoiceSort;
        @BindView(R.id.iv_last)
        ImageView iv_last;
        @BindView(R.id.iv_sounds_eff)
        ImageView ivSoundEff;
        @BindView(R.id.ll_sound)
        LinearLayout llSound;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
