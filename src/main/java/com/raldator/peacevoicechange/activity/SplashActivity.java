/*
 * Runs app startup before MainActivity. A parameter fetch and a tense-city lookup run
 * asynchronously and each set a flag, and whichever finishes second calls loadSplash on the UI
 * thread. loadSplash shows a notice dialog when the stored app version differs from the running
 * one and may request permissions; accepting the notice leads on to startInitData, which records
 * day-based user markers and then calls startSplash. startSplash sets up the ad SDK and either
 * waits for a splash ad or waits one second, and startToMain then opens MainActivity once and
 * finishes this activity.
 */
package com.raldator.peacevoicechange.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.raldator.peacevoicechange.MyApplication;
import com.raldator.peacevoicechange.R;
import com.raldator.peacevoicechange.base.BaseActivity;
import com.raldator.peacevoicechange.utils.AdConfig;
import com.raldator.peacevoicechange.utils.AdUtil;
import com.raldator.peacevoicechange.utils.CommonUtil;
import com.raldator.peacevoicechange.utils.DialogClickInterface;
import com.raldator.peacevoicechange.utils.NotifyUtil;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.BFYMethodListener;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    ViewGroup container;

    private CountDownTimer countDownTimer;
    /**
     * Ad wait timer; it is set to null once the splash ad has been requested, which stops repeat
     * requests and leaves onDestroy nothing to cancel.
     */
    private CountDownTimer countDownTimerAd;
    /**
     * Posts the one-second delay to MainActivity when no ad is shown.
     */
    private final Handler handler = new Handler();
    /**
     * Set by the first startToMain call, so the ad callback and the timer's finish cannot both
     * open MainActivity.
     */
    private boolean intoMain;
    /**
     * Set by the tense-city callback when it arrives before the params callback, which then starts
     * loadSplash itself.
     */
    private boolean initTenseCity;
    /**
     * Set by the params callback; if it is already true when the tense-city result arrives, that
     * callback starts loadSplash, so either arrival order ends in loadSplash.
     */
    private boolean initParams;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The splash screen cannot be dismissed with the swipe-back gesture.
        getSwipeBackLayout().setEnableGesture(false);
        CommonUtil.initDaHangHaiParams(new CommonUtil.IDaHangHaiParamsCallback() {
            @Override
            public void onResult(boolean result) {
                // The boolean result is not used; only completion matters.
                initParams = true;
                if (initTenseCity) {
                    runOnUiThread(() -> loadSplash());
                }
            }
        });
        BFYMethod.getTenseCity("YOUR_TOKEN", "YOUR_APP_ID", "yingyongbao", new BFYMethodListener.ITenseCityCallback() {
            @Override
            public void onShowResult(boolean isTenseCity, boolean isFlag, String phone, String downLoadUrl) {
                if (initParams) {
                    runOnUiThread(() -> loadSplash());
                } else {
                    initTenseCity = true;
                }
            }
        });
    }


    private void loadSplash() {
        // The container is nulled when the bindings are cleared, so a callback that arrives after
        // the views are gone does nothing.
        if (container == null) {
            return;
        }
        // Only the exact string "true" turns the permission request on; the empty default and any
        // other value turn it off.
        MyApplication.getInstance().isApplyInitPermission = BFYConfig.getOtherParamsForKey("isApplyInitPermission", "").equals("true");
        String appVersion = PreferenceUtil.getString("app_version", "");
        // The notice dialog is skipped only when the stored version matches the running one, so it
        // shows on first install and again after every version change.
        if (!TextUtils.isEmpty(appVersion) && appVersion.equals(AppUtils.getAppVersionName())) {
            startInitData();
        } else {
            NotifyUtil.showNoticeDialog(SplashActivity.this, new DialogClickInterface() {
                @Override
                public void onKnow() {
                    // An empty stored version means first install; after an upgrade a version is
                    // already stored and initAllSdk is not called here.
                    if (PreferenceUtil.getString("app_version", "").equals("")) {
                        MyApplication.getInstance().initAllSdk();
                    }
                    // Stored before branching, so the dialog is not shown again for this version.
                    PreferenceUtil.put("app_version", AppUtils.getAppVersionName());
                    if (MyApplication.getInstance().isApplyInitPermission) {
                        requestPermission();
                    } else {
                        // Without a permission request, phone state is recorded as not granted for
                        // startSplash to read.
                        PreferenceUtil.put("PhoneState", false);
                        startInitData();

                    }

                }

                @Override
                public void onRefused() {
                    // Refusing the notice closes the splash without starting anything else.
                    finish();
                }
            });
        }
    }

    private void startInitData() {
        recordNewUser();
        startSplash();
    }

    private void startSplash() {
        // Reads the phone-state flag written by the dialog or permission path before reporting.
        BFYMethod.setPhoneState(PreferenceUtil.getBoolean("PhoneState", false));
        BFYMethod.report(SplashActivity.this, "");
        BFYAdMethod.initAd(this, getResources().getString(R.string.app_name) + "_android", false, BFYConfig.getOtherParamsForKey("adJson", ""), false);
        // The timer ticks every 500 ms, about 20 times; the first tick that finds the ad SDK ready
        // shows the splash ad and cancels the timer, so onFinish does not run and MainActivity
        // opens from skipNextPager. If the SDK is never ready, onFinish opens MainActivity.
        if (CommonUtil.isShowAd()) {
            //设置倒计时十秒等待广告初始化完成
            countDownTimerAd = new CountDownTimer(10000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!BFYAdMethod.isNotInitAd() && BFYAdMethod.isTTInit()) {
                        if (countDownTimerAd != null) {
                            // VIP users and the tense-city state both set isShow, which is passed
                            // through to showSplashAd.
                            boolean isShow = PreferenceUtil.getBoolean("is_vip", false) || BFYConfig.getTenseCity();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AdUtil.showSplashAd(SplashActivity.this, container, isShow, new AdConfig.SplashCallBack() {
                                        @Override
                                        public void skipNextPager() {
                                            startToMain();
                                        }
                                    });
                                }
                            });
                            countDownTimerAd.cancel();
                        }
                        // Nulled even when it was already null, so any later tick skips the block
                        // above.
                        countDownTimerAd = null;
                    }
                }

                @Override
                public void onFinish() {
                    startToMain();
                }
            }.start();
        } else {
            // Without ads, MainActivity opens after a one-second delay.
            handler.postDelayed(() -> startToMain(), 1000);
        }
    }

    private void startToMain() {
        if (intoMain) {
            return;
        }
        intoMain = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Keeps day-based usage markers in preferences as yyyy-MM-dd strings. On the very first call
     * the asfasf31 flag and firstDay are stored and one event is reported. Any call on firstDay
     * marks newUser true; on a later day newUser is false and the other event is reported at most
     * once per calendar day, tracked by laterLoginDay. Example: first run on day D reports the
     * first event; two launches on day D+1 report the second event once.
     */
    private void recordNewUser() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        if (!PreferenceUtil.getBoolean("asfasf31", false)) {
            PreferenceUtil.put("asfasf31", true);
            PreferenceUtil.put("firstDay", format.format(new Date()));
            tencentAnalyze("002_1.1.0_user2");
        }
        if (format.format(new Date()).equals(PreferenceUtil.getString("firstDay", ""))) {
            PreferenceUtil.put("newUser", true);
            PreferenceUtil.put("laterLoginDay", format.format(new Date()));
        } else {
            PreferenceUtil.put("newUser", false);
            if (!PreferenceUtil.getString("laterLoginDay", "").equals(format.format(new Date()))) {
                tencentAnalyze("001_1.1.0_user1");
                PreferenceUtil.put("laterLoginDay", format.format(new Date()));
            }
        }
    }

    /**
     * Requested together; only READ_PHONE_STATE decides what onRequestPermissionsResult records.
     */
    private final String[] generalPermission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

    private void requestPermission() {
        // When all are already granted, no request is made and phone state is recorded as granted.
        if (!NotifyUtil.checkPermission(SplashActivity.this, generalPermission)) {
            ActivityCompat.requestPermissions(SplashActivity.this, generalPermission, 1315);
        } else {
            PreferenceUtil.put("PhoneState", true);
            startInitData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (container == null) {
            return;
        }
        // An empty permissions array means the request was interrupted; startup goes on as after
        // a denial.
        if (requestCode == 1315) {
            // Storage permissions are not checked here; startup continues whatever was denied, and
            // only the phone-state grant is saved.
            boolean phoneState = ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
            if (phoneState) {
                PreferenceUtil.put("PhoneState", true);
            }
            startInitData();
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving during the ad wait or the delay must not open MainActivity later.
        if (countDownTimerAd != null) {
            countDownTimerAd.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

}
