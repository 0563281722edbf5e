/*
 * Main screen that hosts three tab fragments under a bottom tab bar, and sets up the audio engine,
 * VIP status, ads, permissions and the recorder. initView fixes the order: engine init, version
 * and VIP flags, a permission check that gates recorder setup, then fragments, the event bus, the
 * tab bar and the ads. Tab taps go through toggleFragment, which hides the fragment at
 * lastSelectedPosition and then shows or adds the target, so the fragments list and that index are
 * shared state. Finished recordings go straight into homeFragment. Event bus messages hide a dot
 * or play an animated tips overlay that is restored and hidden after 2100 ms.
 */
package com.raldator.peacevoicechange.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.raldator.peacevoicechange.MyApplication;
import com.raldator.peacevoicechange.R;
import com.raldator.peacevoicechange.VoiceTools;
import com.raldator.peacevoicechange.base.BaseActivity;
import com.raldator.peacevoicechange.fragment.HomeFragment;
import com.raldator.peacevoicechange.fragment.MineFragment;
import com.raldator.peacevoicechange.fragment.NewsFragment;
import com.raldator.peacevoicechange.fragment.VoicesFragment;
import com.raldator.peacevoicechange.utils.DateUtils;
import com.raldator.peacevoicechange.utils.MediaUtil;
import com.raldator.peacevoicechange.utils.MessageEvent;
import com.raldator.peacevoicechange.utils.ShadowRelativeLayout;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fadai.particlesmasher.ParticleSmasher;
import com.gyf.immersionbar.ImmersionBar;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.plattysoft.leonids.ParticleSystem;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;
import com.zlw.main.recorderlib.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import org.fmod.FMOD;

public class MainActivity extends BaseActivity {

    @BindView(R.id.tabbar)
    public JPTabBar jpTabBar;
    @BindView(R.id.shadowRelativeLayout)
    public ShadowRelativeLayout shadowRelativeLayout;

    @BindView(R.id.iv_point)
    ImageView iv_point;
    @BindView(R.id.cl_show_ad_over_tips)
    ConstraintLayout cl_show_ad_over_tips;
    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;
    @BindView(R.id.iv_tips)
    ImageView iv_tips;

    /**
     * Index into fragments of the tab currently shown; 0 (home) at start. toggleFragment hides
     * this one before switching and updates it last.
     */
    public int lastSelectedPosition = 0;
    public int selectSoundEffectType = 0;
    /**
     * Order is home, voices, mine, matching the tab titles so a tab index is also a fragment
     * index.
     */
    private ArrayList<Fragment> fragments;
    private HomeFragment homeFragment;
    private VoicesFragment voicesFragment;
    private NewsFragment newsFragment;
    private MineFragment mineFragment;
    private FragmentManager fm;

    /**
     * All three must be granted before initRecord runs; the same array is requested with code
     * 10002.
     */
    private String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    private String[] storagePermission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private int MAX_RECORD_TIME = 15;
    /**
     * Static, so the value is shared by every instance; set by the startup check and set to true
     * after a successful request.
     */
    public static boolean permissionGranted;

    /**
     * Starts at 0, so the first back press always lands in the toast branch.
     */
    private long backPressedLastTime;
    public boolean isShowRecord = true;
    private int freeNovelPic;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    /**
     * Reaches directly into homeFragment's views, so homeFragment must exist and have its views
     * inflated. It hides the home layers, tab bar and shadow and switches the backgrounds to
     * white; viewShow undoes each step.
     */
    public void viewGone() {
        homeFragment.include.setVisibility(View.INVISIBLE);
        homeFragment.bgHomeFragment.setVisibility(View.INVISIBLE);
        homeFragment.homeFragmentConstraintLayout.setVisibility(View.INVISIBLE);
        homeFragment.nestedScrollView.setBackground(ContextCompat.getDrawable(this, R.color.white));
        homeFragment.ll_record_button.setBackground(ContextCompat.getDrawable(this, R.color.white));
        homeFragment.ivRecord.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_main_voice));
        shadowRelativeLayout.setVisibility(View.INVISIBLE);
        jpTabBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Restores what viewGone hid, with a purple background and the ic_main_voice_now record icon.
     */
    public void viewShow() {
        homeFragment.include.setVisibility(View.VISIBLE);
        homeFragment.bgHomeFragment.setVisibility(View.VISIBLE);
        homeFragment.homeFragmentConstraintLayout.setVisibility(View.VISIBLE);
        homeFragment.nestedScrollView.setBackgroundColor(Color.parseColor("#7256C6"));
        homeFragment.ll_record_button.setBackgroundColor(Color.parseColor("#7256C6"));
        homeFragment.ivRecord.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_main_voice_now));
        shadowRelativeLayout.setVisibility(View.VISIBLE);
        jpTabBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FMOD.init(this);
        setSwipeBackEnable(false);
        //隐藏状态栏
        ImmersionBar.hideStatusBar(getWindow());
        // Both config values are parsed as decimal ints, so a non-numeric value throws
        // NumberFormatException. Example: update "12" against code "11" gives isOldUpdate true;
        // equal values give false.
        if (Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode())) {
            MyApplication.isOldUpdate = true;
        } else {
            MyApplication.isOldUpdate = false;
        }
        //vip到期时间
        long vipLimitTime = DateUtils.vipLimitTime();
        // Current time is cut to seconds, so vipLimitTime is compared in seconds. Example: a limit
        // of 1000 at second 1001 stores false; at exactly 1000 it stores true, because the check
        // is strictly greater.
        if (System.currentTimeMillis() / 1000 > vipLimitTime) {
            // vip 已过期
            PreferenceUtil.put("is_vip", false);
        } else {
            PreferenceUtil.put("is_vip", true);
        }
        Log.i("weibo", "initView: " + Settings.System.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID));
        permissionGranted = checkPermissionAllGranted(permissions);

        // Without all permissions the recorder stays unconfigured until onRequestPermissionsResult
        // succeeds.
        if (permissionGranted) {
            initRecord();
        }
        // Must run before createTabbar, because a tab selection calls toggleFragment, which needs
        // fm and fragments.
        initFragment();

        initEvent();

        createTabbar();

        //初始化广告
        if (!MyApplication.getInstance().isInitAd) {
            BFYAdMethod.initAd(MyApplication.getInstance(), AppUtils.getAppName() + "_android", false, BFYConfig.getOtherParamsForKey("adJson", ""), false);
            MyApplication.getInstance().isInitAd = true;
        }
        // The full-screen ad is shown only to non-VIP users, and only when
        // BFYMethod.isShowAdState() allows it.
        if (!PreferenceUtil.getBoolean("is_vip", false)) {
            if (BFYMethod.isShowAdState()) showNewInsertAd();
        }
    }

    private void showNewInsertAd() {
        if (!PreferenceUtil.getBoolean("is_vip", false)) {
            // Every callback is empty, so a load error, reward or close changes nothing here.
            BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {
                @Override
                public void error(boolean isLoad, String msg, int code) {
                }

                @Override
                public void onRewardSuccessShow() {
                }

                @Override
                public void OnClose() {
                }
            });
        }
    }

    /**
     * Runs on every tab switch: it refreshes the mine fragment's voice if that fragment exists,
     * then calls MediaUtil.releaseMedia.
     */
    public void setMineVoice() {
        if (mineFragment != null) mineFragment.setVoice();
        MediaUtil.releaseMedia();
    }

    private void initEvent() {
        createEventBus(new eventBusCallBack() {
            @Override
            public void call(MessageEvent event) {
                // point hides the dot. updatePro plays the tips overlay, then restores and
                // hides it after 2100 ms.
                if (event.getMessage() == MessageEvent.point) {
                    // The view is null once the bindings are cleared, so this check avoids
                    // touching a released layout.
                    if (iv_point != null) iv_point.setVisibility(View.GONE);
                } else if (event.getMessage() == MessageEvent.updatePro) {
                    if (ll_tips == null) return;
                    // View and animation work is moved onto the main thread, because the event may
                    // arrive on another one.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A fresh smasher per event, stored in the shared field.
                            // showAdOverTipsDialog's delayed smash and the 2100 ms restore below
                            // both read it.
                            smasher = new ParticleSmasher(MainActivity.this);
                            showAdOverTipsDialog();
                            // Timeline: the scale-in runs from 0 to 500 ms, particles fire at 100
                            // ms, the smash fires about 1000 ms, and here at 2100 ms ll_tips is
                            // re-shown and the overlay hidden.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (smasher != null) smasher.reShowView(ll_tips);
                                    if (cl_show_ad_over_tips!=null) {
                                        cl_show_ad_over_tips.setVisibility(View.GONE);
                                        ll_tips.clearAnimation();
                                    }
                                }
                            }, 2100);
                        }
                    });
                }
            }
        });
    }

    ParticleSmasher smasher;

    /**
     * Shows the overlay and scales ll_tips from 30% to full size over 500 ms. After 100 ms it
     * bursts particles from iv_tips; 500 ms after the scale ends it smashes ll_tips, but only if
     * the overlay is still visible.
     */
    final void showAdOverTipsDialog() {
        cl_show_ad_over_tips.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(ll_tips, "scaleX", 0.3f, 1f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(ll_tips, "scaleY", 0.3f, 1f);
        objectAnimatorX.setDuration(500);
        objectAnimatorY.setDuration(500);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimatorX).with(objectAnimatorY);
        animatorSet.start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the burst if the views were unbound during the 100 ms delay.
                if (cl_show_ad_over_tips == null) return;
                // At most 130 particles of the white circle drawable, each living 450 ms; they
                // drift downward (angle 90) and fade over their last 200 ms.
                ParticleSystem system = new ParticleSystem(MainActivity.this, 130, R.drawable.circle_white_8, 450);
                system.setSpeedRange(0.2f, 0.35f);
                system.setScaleRange(0.8f, 1.3f);
                system.setAcceleration(0.0001f, 90);
                system.setRotationSpeedRange(90, 180);
                system.setFadeOut(200, new AccelerateInterpolator());
                // Emits 100 particles once from iv_tips.
                system.oneShot(iv_tips, 100);
            }
        }, 100);
        // Added after start() but still in time, because the 500 ms animation cannot end before
        // this line runs.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If the overlay was already hidden, for example by an earlier event's
                        // 2100 ms restore, the smash is skipped.
                        if (cl_show_ad_over_tips != null && cl_show_ad_over_tips.getVisibility() == View.VISIBLE) {
                            if (smasher != null)
                                smasher.with(ll_tips).setStyle(1).setHorizontalMultiple(1.3f).setVerticalMultiple(6f).start();
                        }
                    }
                }, 500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void createTabbar() {
        // nextInt(3) returns 0, 1 or 2, so one of the first three icons is picked at random each
        // time the tab bar is created.
        switch (new Random().nextInt(3)) {
            case 0:
                freeNovelPic = R.mipmap.icon_free_novel_one;
                break;
            case 1:
                freeNovelPic = R.mipmap.icon_free_novel_two;
                break;
            case 2:
                freeNovelPic = R.mipmap.icon_free_novel_three;
                break;
            case 3:
                freeNovelPic = R.mipmap.icon_free_novel_four;
                break;
        }
        Log.e("dbewrhw", "createTabbar: " + PreferenceUtil.getBoolean("isAudit", true) + "/" + Integer.parseInt(BFYConfig.getAppVersionCode()) + "/" + Integer.parseInt(BFYConfig.getUpdateVersion()));
        // Titles and icons follow the getFragments order, so index 0, 1, 2 passed to
        // toggleFragment selects home, voices, mine.
        jpTabBar.setTitles("音效变声", "语音资源", "我的语音");
        jpTabBar.setNormalIcons(R.mipmap.icon_home_press_no, R.mipmap.icon_listen_press_no, R.mipmap.icon_mine_press_no)
                .setSelectedIcons(R.mipmap.icon_home_press, R.mipmap.icon_listen_press, R.mipmap.icon_mine_press).generate();
        jpTabBar.setTabListener(new OnTabSelectListener() {
            @Override
            public boolean onInterruptSelect(int index) {
                // Returning false lets every selection go through to onTabSelect.
                return false;
            }

            @Override
            public void onTabSelect(int index) {
                toggleFragment(index);
            }
        });

    }

    /**
     * Records are WAV files under Records/ in the app's external files dir. If that dir is
     * unavailable, the method returns after setting the format, with no directory or listeners
     * set.
     */
    private void initRecord() {
        //配置录音参数，单例录音工具类
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.WAV);
        if (getExternalFilesDir(null) == null) {
            return;
        }
        String recordDir = getExternalFilesDir(null).getAbsolutePath() + "/Records/";
        Log.i("csy", "initRecord: recordDir=" + recordDir + "getExternalFilesDir(null)=" + getExternalFilesDir(null));
        RecordManager.getInstance().changeRecordDir(recordDir);

        RecordManager.getInstance().setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
            }

            @Override
            public void onError(String error) {
                Logger.i("tag", "onError %s", error);
            }

        });

        RecordManager.getInstance().setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                // Hands the finished file's path to homeFragment and shows its recordTime;
                // homeFragment was created earlier by getFragments.
                homeFragment.path = result.getAbsolutePath();
                homeFragment.setVoicePath(homeFragment.path);
                homeFragment.showRecordTime(homeFragment.recordTime);
            }
        });
    }


    /**
     * Only the fragment at lastSelectedPosition (home at start) goes into fl_main now;
     * toggleFragment adds the others the first time they are selected.
     */
    private void initFragment() {
        fragments = getFragments();
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fl_main, fragments.get(lastSelectedPosition));
        transaction.commit();//提交
    }

    public void toggleFragment(int index) {
        if (index != lastSelectedPosition) {
            // stopPlay is posted only when actually switching tabs. Reselecting the current tab
            // hides and then shows the same fragment.
            postEventBus(MessageEvent.stopPlay, null);
        }
        // Example: going from 0 to 2 the first time hides home and adds mine. Going back to 0
        // hides mine and shows home, which is already added.
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment targetFragment = fragments.get(index);
        if (targetFragment.isAdded()) {
            transaction.hide(fragments.get(lastSelectedPosition)).show(targetFragment);
        } else {
            transaction.hide(fragments.get(lastSelectedPosition)).add(R.id.fl_main, targetFragment);
        }
        setMineVoice();
        // commitAllowingStateLoss does not throw if the activity state was already saved; the cost
        // is that the change may be lost on restore.
        transaction.commitAllowingStateLoss();
        VoiceTools.pauseVoice();
        // Updated only after the transaction is built, because the hide above needs the old index.
        lastSelectedPosition = index;
    }

    /**
     * Each fragment is created once and then reused; each call returns a new list in the fixed
     * order home, voices, mine.
     */
    public ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        if (voicesFragment == null) {
            voicesFragment = new VoicesFragment();
        }
        if (mineFragment == null) {
            mineFragment = new MineFragment();
        }
        fragmentList.add(homeFragment);
        fragmentList.add(voicesFragment);
        fragmentList.add(mineFragment);
        return fragmentList;
    }

    /**
     * 申请录音和内存权限
     */
    private void requestPermission() {
        //小于23直接返回 因为默认是开启状态
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // 10002 is the code onRequestPermissionsResult checks before starting the recorder.
        ActivityCompat.requestPermissions(this, permissions, 10002);
    }


    /**
     * 判断权限集合
     * permissions 权限数组
     * return true:已经全部授权
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        // Stops at the first permission not granted; an empty array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {//只要有一个权限没有被授权
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //直接开启录音
        if (requestCode == 10002 && grantResults.length > 0) {
            boolean permission = true;
            for (int i : grantResults) {
                // A single denial is enough: it shows the toast and leaves permissionGranted
                // unchanged.
                if (i != PackageManager.PERMISSION_GRANTED) {//有一个没有被授权
                    permission = false;
                    break;
                }
            }
            if (permission) {
                permissionGranted = true;
                initRecord();
            } else {
                ToastUtils.showShort("当前功能需要获取权限");

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses less than 1000 ms apart exit. Example: a press at 5000 stores 5000; a press
        // at 5800 (800 ms later) exits, while one at 6200 shows the toast again and stores 6200.
        if (System.currentTimeMillis() - backPressedLastTime < 1000) {
            super.onBackPressed();
        } else {
            backPressedLastTime = System.currentTimeMillis();
            ToastUtils.showLong("再按一次退出");
        }

    }

}
