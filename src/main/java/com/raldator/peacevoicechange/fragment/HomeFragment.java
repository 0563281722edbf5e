/*
 * Runs a press-and-hold voice recorder with a live timer and waveform, then lets the user preview
 * the take through a swipeable list of sound effects and save the rendered result as a timestamped
 * file stored in the database. A touch listener on the record button starts the recorder and a
 * one-second runnable. A main-thread handler turns that runnable's ticks into timer text and stops
 * the take itself when the seconds reach the limit. Release, the limit, deletion and saving all
 * pass through isShowRecord and showRecordIcon, which swap the record button for the playback bar
 * and store the has_record preference. The chosen effect arrives through page swipes and event-bus
 * messages, and previews run on background threads through VoiceTools or MediaUtil.
 */
package com.raldator.peacevoicechange.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.peacevoicechange.Constants;
import com.raldator.peacevoicechange.MyApplication;
import com.raldator.peacevoicechange.R;
import com.raldator.peacevoicechange.VoiceTools;
import com.raldator.peacevoicechange.activity.AboutActivity;
import com.raldator.peacevoicechange.activity.MainActivity;
import com.raldator.peacevoicechange.adapter.SoundEffectsAdapter;
import com.raldator.peacevoicechange.base.BaseActivity;
import com.raldator.peacevoicechange.base.BaseFragment;
import com.raldator.peacevoicechange.bean.SoundEffectsInfo;
import com.raldator.peacevoicechange.db.DBMgr;
import com.raldator.peacevoicechange.utils.DateUtils;
import com.raldator.peacevoicechange.utils.DialogHelper;
import com.raldator.peacevoicechange.utils.DialogUtil;
import com.raldator.peacevoicechange.utils.DoubleClickUtil;
import com.raldator.peacevoicechange.utils.FileUtils;
import com.raldator.peacevoicechange.utils.MediaUtil;
import com.raldator.peacevoicechange.utils.MessageEvent;
import com.raldator.peacevoicechange.utils.OnClickCallBack;
import com.raldator.peacevoicechange.utils.WaitDialog;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.ToastUtils;
import com.zlw.main.recorderlib.RecordManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jaygoo.widget.wlv.WaveLineView;

/**
 * Needs its host to be a MainActivity: casts of requireActivity() read and write its
 * selectSoundEffectType, lastSelectedPosition and tab bar.
 */
public class HomeFragment extends BaseFragment {
    /**
     * Frame animation taken from the effect icon's background in initView; event handlers and
     * playback completion stop it and rewind it to frame 0.
     */
    public AnimationDrawable soundEff;
    @BindView(R.id.bg_home_frament)
    public ImageView bgHomeFragment;
    @BindView(R.id.tv_vip_instr)
    TextView tvVipInstr;
    @BindView(R.id.include)
    public View include;
    @BindView(R.id.home_fragment_constraintLayout)
    public ConstraintLayout homeFragmentConstraintLayout;
    @BindView(R.id.iv_sounds_eff)
    ImageView ivSoundsEff;
    @BindView(R.id.ll_sound)
    LinearLayout llSound;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rl_recording)
    RelativeLayout rlRecording;
    @BindView(R.id.waveLineView)
    WaveLineView waveLineView;
    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;
    /**
     * One entry per effect image in Constants; exactly one entry is checked at a time, and
     * lastChecked tracks which.
     */
    private List<SoundEffectsInfo> list;
    private SoundEffectsAdapter mAdapter;
    private Activity mActivity;
    /**
     * Starts at 0 because initData checks the first entry.
     */
    private int lastChecked = 0;
    @BindView(R.id.iv_point)
    ImageView iv_point;//小红点
    @BindView(R.id.iv_new_update) ImageView iv_new_update;//新版本更新提示
    /**
     * Message codes for myHandler; only RECORD_START, RECORD_END, RECORD_PLAY and SHOW_WAVELINE
     * are handled there.
     */
    private static final int RECORD_START = 1;
    private int RECORD_END = 2;
    private int RECORD_CANCEL = 3;
    private int RECORD_PLAY = 4;
    private int SHOW_WAVELINE = 5;
    private int RECORD_COUNT = 6;
    @BindView(R.id.iv_record_action)
    public ImageView ivRecord;
    @BindView(R.id.tv_record_time)
    public TextView tvTime;
    @BindView(R.id.tv_sound_count)
    TextView tvSoundCount;
    @BindView(R.id.tv_record_save)
    TextView tv_record_save;
    /**
     * True from a permitted press until release or the time limit; it gates the after-recording
     * steps so they run once per take.
     */
    private boolean isRecording;
    /**
     * Taken from elapsedRealtime at the press, so the timer is not affected by wall-clock changes.
     */
    private long baseTimer;
    /**
     * True while the record button is shown and no take is kept; false while the playback bar is
     * shown.
     */
    public boolean isShowRecord = true;
    @BindView(R.id.ll_record_button)
    public LinearLayout ll_record_button;
    public String path;
    /**
     * Whole seconds of the take as unpadded text, such as "7". Empty means no tick has happened
     * yet, and the release handler treats that take as too short to keep.
     */
    public String recordTime = "";
    /**
     * Compared with the seconds field of the timer, so a take stops when the display reads
     * 00：00：15.
     */
    private int MAX_RECORD_TIME = 15;
    /**
     * Requested together under code 10002 once the user confirms the permission dialog.
     */
    private String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};
    @BindView(R.id.tv_free_get_vip)
    LinearLayout tvFreeGetVip;
    @BindView(R.id.vp_banner)
    ViewPager vp_banner;
    /**
     * Must be true before saving. Finishing a take, selecting a page and an updateSoundEffect
     * event each set it.
     */
    public boolean isSelectedSoundEffect;

    /**
     * Reposts itself every second until removeCallbacks runs. The press posts the first run one
     * second out, so the first tick shows 00：00：01.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            myHandler.sendEmptyMessage(RECORD_START);//带动myHandler来显示时间
            myHandler.postDelayed(this, 1000);//设置一秒后发送myHandler，实现每秒刷新一次
        }
    };
    /**
     * Built with the default constructor on the fragment's thread, so ticks and delayed messages
     * run on the UI thread and may touch views.
     */
    private final Handler myHandler = new Handler() {
        @Override
        public void handleMessage( Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // Tick messages use RECORD_START. RECORD_END resets the timer text, RECORD_PLAY
            // previews the recording with the chosen effect, and SHOW_WAVELINE starts the waveform.
            if (what != RECORD_START) {
                if (what != RECORD_END) {
                    if (what != RECORD_PLAY) {
                        if (what == SHOW_WAVELINE) {
                            startAnim();
                        }
                    } else {
                        // Any current VoiceTools playback is paused first. The has_record flag,
                        // read with default true, skips the preview while a save is in progress or
                        // when no take is kept.
                        new Thread(() -> {
                            VoiceTools.pauseVoice();
                            if (path != null) {
                                if (PreferenceUtil.getBoolean("has_record",true)){
                                    Log.i("csy", "handleMessage: path = " + path+"selectSoundEffectType = " + ((MainActivity) requireActivity()).selectSoundEffectType);
                                    Log.i("csy", "handleMessage: path = " + VoiceTools.isPlaying());
                                    VoiceTools.changeVoice(path, ((MainActivity) requireActivity()).selectSoundEffectType, false);
                                }

                            }
                        }).start();
                    }
                } else {
                    tvTime.setText("00：00：00");
                }
            } else {
                //时 分 秒
                String hourString;
                String minuteString;
                String secondString;
                // Example: 15.3 s after the press, time is 15, giving "00", "00", "15" and
                // recordTime "15", which matches the limit.
                int time = (int) ((SystemClock.elapsedRealtime() - baseTimer) / 1000);
                hourString = new DecimalFormat("00").format(time / 3600);
                minuteString = new DecimalFormat("00").format(time % 3600 / 60);
                secondString = new DecimalFormat("00").format(time % 60);
                //计算秒数
                recordTime = new DecimalFormat("0").format(time % 60);
                // The recorder is stopped and the bottom bar restored here because the finger may
                // still be down. When it lifts later, isRecording is already false and recordTime
                // is not empty, so the release only stops the recorder again and keeps the file.
                if (Integer.parseInt(secondString) == MAX_RECORD_TIME) {
                    ToastUtils.showShort(R.string.record_is_end);
                    RecordManager.getInstance().stop();
                    ((MainActivity) requireActivity()).viewShow();//底部显示

                    if (isRecording) {
                        // The reset comes one second later, after this final tick's text has been
                        // shown.
                        myHandler.sendEmptyMessageDelayed(RECORD_END, 1000);
                        myHandler.removeCallbacks(runnable);
                        PreferenceUtil.put("has_record", true);
                        isShowRecord = false;
                        showRecordIcon();
                        isSelectedSoundEffect = true;
                        //录制好了选中
                        if (((MainActivity) requireActivity()).lastSelectedPosition != 0) {
                            ((MainActivity) requireActivity()).toggleFragment(0);
                            ((MainActivity) requireActivity()).jpTabBar.setSelectTab(0);
                        }


                    }

                    isRecording = false;
                    unshowRecord();// 隐藏波浪

                }
                if (tvTime != null) {
                    //显示录制时长
                    tvTime.setText(hourString + "：" + minuteString + "：" + secondString);
                }
            }
        }
    };

    /**
     * Shows the overlay and waveform view only; the animation starts later through SHOW_WAVELINE.
     */
    public void showRecord() {
        rlRecording.setVisibility(View.VISIBLE);
        waveLineView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the overlay and stops the wave animation; called on release and when the time limit is
     * reached.
     */
    public void unshowRecord() {
        rlRecording.setVisibility(View.GONE);
        waveLineView.setVisibility(View.GONE);
        waveLineView.stopAnim();
    }

    public void startAnim() {
        waveLineView.startAnim();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    /**
     * The waveform view follows the fragment lifecycle and stays hidden until the next press.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (waveLineView != null) {
            waveLineView.onResume();
            waveLineView.setVisibility(View.GONE);
        }
        if (MyApplication.isOldUpdate){
            showUpdateTips();
        }
    }

    /**
     * Pauses the waveform view to match onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        waveLineView.onPause();
    }


    //新版本更新提示
    private void showUpdateTips() {
        // Swaps the red dot for the new-version marker.
        iv_point.setVisibility(View.INVISIBLE);
        iv_new_update.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.iv_home_right, R.id.tv_free_get_vip, R.id.tv_vip_instr})
    public void onClick(View v) {
        // Drops rapid repeated taps.
        if (DoubleClickUtil.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_home_right:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.tv_free_get_vip:
                // Both VIP entries open the task dialog only for non-VIP users; for VIP users the
                // tap does nothing.
                if (!PreferenceUtil.getBoolean("is_vip", false)) {
                    DialogUtil.showStartTaskFirst((BaseActivity) mActivity);
                }
                break;
            case R.id.tv_vip_instr:
                if (!PreferenceUtil.getBoolean("is_vip", false)) {
                    DialogUtil.showStartTaskFirst((BaseActivity) mActivity);
                }
                break;
            default:
                break;
        }
    }

    public void toBeVip() {
        // Multiplied by 1000 because convertToString takes milliseconds, as its use with
        // currentTimeMillis in the save path shows.
        String vipLimitTime = DateUtils.convertToString(DateUtils.vipLimitTime() * 1000, "yyyy-MM-dd");
        tvVipInstr.setText(vipLimitTime + "到期");
    }

    public void vipOverdue() {
        tvVipInstr.setText("免费领会员");
    }

    /**
     * Chooses the label from the stored is_vip flag; updatePro events later switch it to the
     * expiry date.
     */
    private void isVip() {
        if (PreferenceUtil.getBoolean("is_vip", false)) {
            toBeVip();
        } else {
            vipOverdue();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


        // The red dot shows while the stored value differs from the remote PrivacyPolicy
        // parameter. Both default to "0", so when neither is set, no dot is shown. The point event
        // hides it.
        if (!PreferenceUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))){
            //不等，未点击，显示小红点
            iv_point.setVisibility(View.VISIBLE);
        }



        // Set first because initData builds the adapter with it and the click handlers cast it to
        // BaseActivity.
        mActivity = getActivity();
        isVip();
        createClick();
        initEvent();
        initData();
        createTouch();

        // Hidden when ads are off or in review state, the same cases in which recording needs no
        // VIP.
        tvFreeGetVip.setVisibility(!BFYMethod.isShowAdState() || BFYMethod.isReviewState() ? View.GONE : View.VISIBLE);

        // Setting a click listener makes the view clickable. Its own touch handling then consumes
        // ACTION_DOWN, so ACTION_UP still reaches the touch listener even though that listener
        // returns false.
        ivRecord.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {



            }


        });

        // The cast fails unless the icon's background is an AnimationDrawable.
        soundEff = (AnimationDrawable) ivSoundsEff.getBackground();
        tv_record_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity activity = ((MainActivity) requireActivity());
                // Saving needs a chosen effect. Recording, page selection and effect events all
                // set isSelectedSoundEffect.
                if (isSelectedSoundEffect) {
                    // Cleared before rendering so that RECORD_PLAY and the play bar skip previews
                    // while the save runs.
                    PreferenceUtil.put("has_record", false);
                    WaitDialog waitDialog = DialogHelper.getWaitDialog(requireContext(), "正在保存...");
                    waitDialog.show();
                    new Thread(() -> {
                        VoiceTools.changeVoice(path, activity.selectSoundEffectType, true);
                        // The screen may have gone while the render ran: the activity still
                        // saves, while the dialog's window and the views went with the screen.
                        activity.runOnUiThread(() -> {
                            if (isAdded()) waitDialog.dismiss();
                            // The render writes a fixed changedVoice.wav name. Renaming it with a
                            // yyyyMMdd_HH_mm_ss stamp keeps each save as its own file and frees
                            // the fixed name for the next render.
                            String old_path = activity.getExternalFilesDir(null).getAbsolutePath() + Constants.DOWNLOAD_PATH+"/changedVoice" + ".wav";
                            String new_path = activity.getExternalFilesDir(null).getAbsolutePath() + Constants.DOWNLOAD_PATH + "/changedV" + "_" + DateUtils.convertToString(System.currentTimeMillis(), "yyyyMMdd_HH_mm_ss") + ".wav";
                            //重命名为带时间戳的文件
                            FileUtils.renameFile(old_path, new_path);
                            // Must run before showRecordIcon, which clears recordTime. The stored
                            // duration is the whole-seconds text from the last tick, and the
                            // effect name uses the same index that was used for rendering.
                            DBMgr.saveVoice(0, "我的语音", "", new_path, recordTime, activity.getResources().getString(Constants.SOUND_EFFECTS_NAME[activity.selectSoundEffectType]));
                            ToastUtils.showShort("已保存到我的语音");
                            isShowRecord = true;
                            if (isAdded()) showRecordIcon();
                            recordTime = "";
                            PreferenceUtil.put("has_record", false);
                            // Tells other listeners to reload the saved voice list.
                            postEventBus(MessageEvent.refreshDB,"");
                        }

                        );
                    }).start();
                } else {
                    ToastUtils.showShort(R.string.select_u_like_sound_effect);
                }
            }
        });
    }

    /**
     * Loops over SOUND_EFFECTS_IMAGE_RES and reads the background and name arrays with the same
     * index, so those arrays must be at least as long.
     */
    private void initData() {
        list = new ArrayList<>();
        for (int i = 0; i < Constants.SOUND_EFFECTS_IMAGE_RES.length; i++) {
            SoundEffectsInfo sounds = new SoundEffectsInfo();
            sounds.setChecked(false);
            sounds.setIcon(Constants.SOUND_EFFECTS_IMAGE_RES[i]);
            sounds.setBg(Constants.SOUND_EFFECTS_BG_RES[i]);
            sounds.setName(getActivity().getResources().getString(Constants.SOUND_EFFECTS_NAME[i]));
            sounds.setVip(false);
            list.add(sounds);
        }
        // Matches lastChecked, which starts at 0.
        list.get(0).setChecked(true);
        mAdapter = new SoundEffectsAdapter(mActivity, list);
        postEventBus(MessageEvent.updateSoundEffect, "");
        // The limit equals the item count, so every effect page stays created instead of being
        // rebuilt on swipes.
        vp_banner.setOffscreenPageLimit(list.size());
        vp_banner.setAdapter(mAdapter);

        vp_banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: swiping from page 0 to page 3 unchecks 0, checks 3 and sets lastChecked
                // to 3. The posted event then stores 3 as selectSoundEffectType and queues a
                // preview.
                MediaUtil.releaseMedia();
                list.get(lastChecked).setChecked(false);
                lastChecked = position;
                list.get(position).setChecked(true);
                ((BaseActivity) mActivity).postEventBus(MessageEvent.updateSoundEffect, position);
                mAdapter.notifyDataSetChanged();
                isSelectedSoundEffect = true;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initEvent() {
        createEventBus(event -> {
            // updatePro with a result means VIP was granted: the label is refreshed, and so is the
            // adapter if it already exists.
            if (event.getMessage() == MessageEvent.updatePro && event.getResult() != null) {
                toBeVip();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }else if (event.getMessage()==MessageEvent.point){//清除小红点
                if (iv_point != null) {
                    iv_point.setVisibility(View.GONE);
                }
            }

            if (event.getMessage() == MessageEvent.updateSoundEffect && event.getResult() != null) {
                ((MainActivity) requireActivity()).selectSoundEffectType = (Integer) event.getResult();
                isSelectedSoundEffect = true;
                // The preview plays 500 ms later. The stop and animation reset below run first,
                // since they are synchronous.
                myHandler.sendEmptyMessageDelayed(RECORD_PLAY, 500);
                MediaUtil.getInstances().stop();
                soundEff.stop();
                soundEff.selectDrawable(0);
            }
            // stopPlay from the event bus only stops playback. The handler's RECORD_PLAY starts
            // it.
            if (event.getMessage() == MessageEvent.stopPlay) {
                MediaUtil.releaseMedia();
                soundEff.stop();
            }
        });
    }

    private void createClick() {
        // Both targets share one listener, and isFastClick drops repeated taps.
        addClick(new int[]{R.id.iv_delete, R.id.ll_sound}, v -> {
            if (isFastClick())
                return;
            switch (v.getId()) {
                //删除录音片段
                case R.id.iv_delete:
                    Log.i("csy", "createClick: path="+path);
                    // has_record is cleared only when a file existed. The button and the bar swap
                    // back either way, and all playback stops.
                    if (path != null) {
                        FileUtils.delete(path);
                        PreferenceUtil.put("has_record", false);
                    }
                    isShowRecord = true;
                    showRecordIcon();
                    MediaUtil.getInstances().stop();
                    VoiceTools.pauseVoice();
                    break;
                //播放及停止语音片段
                case R.id.ll_sound:
                    // VoiceTools is paused off the UI thread. The play decision then runs back on
                    // the UI thread, with has_record read with default true.
                    new Thread(() -> {
                        VoiceTools.pauseVoice();
                        requireActivity().runOnUiThread(() -> {
                            if (PreferenceUtil.getBoolean("has_record",true)) {
                                // Effect index 0 plays the file directly through MediaUtil, with a
                                // completion listener that rewinds the icon animation.
                                if (((MainActivity) requireActivity()).selectSoundEffectType == 0 && path != null) {
                                    Log.e("414234242", "createClick:1 ");
                                    MediaUtil.play(path);
                                    MediaUtil.getInstances().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            soundEff.stop();
                                            soundEff.selectDrawable(0);
                                        }
                                    });
                                } else {
                                    Log.e("414234242", "createClick: 2");
                                    // Any other index goes through VoiceTools.changeVoice with
                                    // false, the preview mode; the save path passes true.
                                    VoiceTools.changeVoice(path, ((MainActivity) requireActivity()).selectSoundEffectType, false);

                                }
                            }

                        });
                    }).start();
                    break;
            }

        });
    }


    //录音播放时间
    public void showRecordTime(String recordTime) {
        // Appends a seconds mark, so "7" shows as 7 ''.
        if (recordTime != null) {
            tvSoundCount.setText(recordTime + " ''");
        }
    }

    public void setVoicePath(String path) {
        this.path = path;
    }

    /**
     * Shows the bar and refreshes the adapter when a take is kept; otherwise hides the bar and
     * resets the adapter's selection. Either way it stores has_record. mAdapter must already
     * exist, so this needs initData to have run.
     */
    public void showVoiceBar(boolean hasRecord) {
        if (hasRecord) {
            llSound.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        } else {
            llSound.setVisibility(View.GONE);
            mAdapter.resetNoSelectedStatus();
        }
        PreferenceUtil.put("has_record", hasRecord);
    }

    /**
     * Releases media playback and ad resources with the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaUtil.releaseMedia();
        BFYAdMethod.onDestroy();
    }

    private void requestPermission() {
        // Below API 23 permissions are granted at install, so there is nothing to request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // The system request follows only a confirmed explanation dialog; rejection does nothing.
        DialogUtil.setPermission((BaseActivity) requireActivity(), 1, new OnClickCallBack() {
            @Override
            public void OnConfirm() {
                ActivityCompat.requestPermissions(requireActivity(), permissions, 10002);
            }

            @Override
            public void OnRejection() {

            }
        });
    }

    private void createTouch() {
        // Returns false for every action; the view's clickable handling keeps the gesture coming.
        ivRecord.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                //手指按下
                case MotionEvent.ACTION_DOWN: {
                    ((MainActivity) requireActivity()).viewGone();//底部隐藏
                    showRecord();
                    if (!MainActivity.permissionGranted) {
                        requestPermission();
                        return false;
                    } else {
                        // Recording is allowed for VIP users, when ads are off, or in review
                        // state. Others get the task dialog and nothing records.
                        if (PreferenceUtil.getBoolean("is_vip", false) || !BFYMethod.isShowAdState() || BFYMethod.isReviewState()) {
                            baseTimer = SystemClock.elapsedRealtime();
                            RecordManager.getInstance().start();
                            isRecording = true;
                            myHandler.postDelayed(runnable, 1000);
                            myHandler.sendEmptyMessageDelayed(SHOW_WAVELINE, 200);
                        } else {
                            DialogUtil.showStartTaskFirst((BaseActivity) mActivity);
                        }
                    }

                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:

                    ((MainActivity) requireActivity()).viewShow();//底部展示
                    unshowRecord();//隐藏波浪
                    // The press has asked for the permission already.
                    if (!MainActivity.permissionGranted) {
                        return false;
                    } else {
                        // Same condition as the press, so a press that was denied started nothing
                        // and its release stops nothing.
                        if (PreferenceUtil.getBoolean("is_vip", false) || !BFYMethod.isShowAdState() || BFYMethod.isReviewState()) {
                            RecordManager.getInstance().stop();
                            if (isRecording) {
                                //录制好了选中
                                myHandler.sendEmptyMessageDelayed(RECORD_END, 1000);
                                myHandler.removeCallbacks(runnable);
                                PreferenceUtil.put("has_record", true);
                                isShowRecord = false;
                                showRecordIcon();
                                isSelectedSoundEffect = true;
                                if (((MainActivity) requireActivity()).lastSelectedPosition != 0) {
                                    ((MainActivity) requireActivity()).toggleFragment(0);
                                    ((MainActivity) requireActivity()).jpTabBar.setSelectTab(0);
                                }
                            }

                            isRecording = false;
                        }
                        //录制时长为空且选中为录制界面
                        if (recordTime != null && recordTime.equals("") && (((MainActivity) requireActivity()).jpTabBar.getSelectPosition() == 0)) {
                            // Reached when released before the first tick, for example at 0.6 s
                            // with the record tab selected. The short file is deleted and the
                            // record button returns.
                            if (path != null) {
                                FileUtils.delete(path);
                                PreferenceUtil.put("has_record", false);
                            }
                            isShowRecord = true;
                            showRecordIcon();
                        }
                    }
                    break;
            }
            return false;
        });
    }
    /**
     * recordTime is cleared only when returning to the record button, so a finished take's
     * duration lasts until it is saved or deleted.
     */
    public void showRecordIcon() {
        if (isShowRecord) {
            ivRecord.setVisibility(View.VISIBLE);
            recordTime = "";
        } else
            ivRecord.setVisibility(View.GONE);
        showVoiceBar(!isShowRecord);
    }
}
