/*
 * Lists online voice clips in a RecyclerView with name, duration and a VIP tag that is hidden for
 * VIP users, when ads are off or in review state. Tapping a row plays its URL through MediaUtil
 * and starts an animated icon; the last started animation is kept in soundEff so the next tap can
 * stop it. Share and download both open the DialogUtil tip first and act from its callback,
 * sharing the URL or handing the entry and its URL to DownLoadMgr.
 */
package com.raldator.peacevoicechange.adapter;

import android.graphics.drawable.AnimationDrawable;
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

import com.raldator.peacevoicechange.R;
import com.raldator.peacevoicechange.base.BaseActivity;
import com.raldator.peacevoicechange.bean.VoicesInfo;
import com.raldator.peacevoicechange.utils.DialogUtil;
import com.raldator.peacevoicechange.utils.DownLoadMgr;
import com.raldator.peacevoicechange.utils.MediaUtil;
import com.raldator.peacevoicechange.utils.Utils;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import java.util.List;

public class VoicesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    BaseActivity mActivity;
    /**
     * Held by reference; binding reads entries by adapter position.
     */
    List<VoicesInfo> list;


    public VoicesListAdapter(BaseActivity mActivity, List<VoicesInfo> list) {
        this.mActivity = mActivity;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_rv_voices, parent, false));
    }

    /**
     * Animation of the row last tapped, shared by all rows so starting one stops the previous one.
     */
    public AnimationDrawable soundEff;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).tvName.setText(list.get(position).getName());
            ((ItemViewHolder) holder).tvSoundCount.setText(list.get(position).getVoiceLength() + "''");
            //是否是VIP
            if (PreferenceUtil.getBoolean("is_vip", false)) {
                ((ItemViewHolder) holder).ivRightTag.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder) holder).ivRightTag.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).ivRightTag.setImageResource(R.mipmap.icon_vip_tag);
            }
            // Overrides the VIP branch above, so ads being off or review state hides the tag for
            // everyone.
            if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState()) {
                ((ItemViewHolder) holder).ivRightTag.setVisibility(View.GONE);
            }


            //点击播放
            ((ItemViewHolder) holder).llSound.setOnClickListener(v -> {
                // Stops the previous row's animation and resets it to its first frame before the
                // new row starts.
                if (soundEff != null) {
                    if (soundEff.isRunning()) {
                        soundEff.stop();
                        soundEff.selectDrawable(0);
                    }
                }
                // The background must be an AnimationDrawable for this cast to succeed.
                soundEff = (AnimationDrawable) ((ItemViewHolder) holder).ivSoundEff.getBackground();
                soundEff.start();
                MediaUtil.play(list.get(position).getUrl());
                // Stops whichever animation soundEff holds when playback completes.
                MediaUtil.getInstances().setOnCompletionListener(mediaPlayer -> {
                    soundEff.stop();
                    soundEff.selectDrawable(0);
                });
                MediaUtil.release(() -> {
                });
            });
            //分享
            ((ItemViewHolder) holder).tvShare.setOnClickListener(v -> {
                // The callback does not look at isConfirmed, so the share runs whenever DialogUtil
                // invokes it.
                DialogUtil.down_tip(mActivity, isConfirmed -> {
                    Utils.share(mActivity, list.get(position).getUrl());
                });
            });
            //下载
            ((ItemViewHolder) holder).tvDownload.setOnClickListener(v -> {
                // The whole entry is passed along with its URL.
                DialogUtil.down_tip(mActivity, isConfirmed -> {
                    //调用下载方法
                    DownLoadMgr.executeDownLoadTask(mActivity, list.get(position), list.get(position).getUrl());
                });
            });

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never shared between positions.
        return position;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_sound_count)
        TextView tvSoundCount;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.iv_right_tag)
        ImageView ivRightTag;
        @BindView(R.id.tv_download)
        TextView tvDownload;
        @BindView(R.id.ll_ad)
        LinearLayout llAd;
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
