/*
 * Shows the app name and a version line, and routes taps on seven view ids to closing the screen,
 * an update check, the contact and attention screens, and two web pages. A point marker is shown
 * while the stored "HomeFragment_point" value differs from the "PrivacyPolicy" param. Opening the
 * privacy page stores that param, hides the point and posts MessageEvent.point. The view fields
 * are filled by AboutActivity_ViewBinding. Five counted quick taps on cl_all make the version text
 * visible; the tap count is kept in static fields shared by all instances.
 */
package com.raldator.peacevoicechange.activity;

import static com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy;
import static com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.raldator.peacevoicechange.BuildConfig;
import com.raldator.peacevoicechange.MyApplication;
import com.raldator.peacevoicechange.R;
import com.raldator.peacevoicechange.base.BaseActivity;
import com.raldator.peacevoicechange.utils.MessageEvent;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * description ：关于
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.tvVersionCode)
    TextView tvVersionCode;
    @BindView(R.id.text_view_app_name)
    TextView text_view_app_name;
    @BindView(R.id.iv_point)
    ImageView iv_point;
    @BindView(R.id.iv_new_update)
    ImageView iv_new_update;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both sides default to "0", so when there is no stored value and no param they match and
        // the point keeps its layout visibility.
        if (!PreferenceUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))) {
            iv_point.setVisibility(View.VISIBLE);
        }
        // Builds "<version label> <versionName>/<getRelyVersion result over
        // BuildConfig.relyVersion>".
        tvVersionCode.setText(getString(R.string.version) + " " + AppUtils.getAppVersionName() + "/" + BFYMethod.getRelyVersion(BuildConfig.relyVersion));
        text_view_app_name.setText(AppUtils.getAppName());
        createClick();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    /**
     * One lambda serves all seven ids given to addClick and dispatches on view.getId().
     */
    protected void createClick() {
        addClick(new int[]{R.id.pop_icon, R.id.push_update, R.id.push_contact, R.id.push_termsofuse, R.id.push_privacy, R.id.push_attention, R.id.cl_all}, view -> {
            switch (view.getId()) {
                case R.id.pop_icon:
                    Log.e("buydguyag", "2222222");
                    finish();
                    break;
                case R.id.push_update:
                    // When isFastClick reports a repeated tap, the lambda returns and the tap is
                    // dropped.
                    if (isFastClick()) return;
                    //获取最新版本
                    BFYMethod.getUpdateType(false, true, type -> {
                        // ShowUpdateTypeNone shows the "latest version" toast; any other type goes
                        // to updateApk.
                        if (type == ShowUpdateType.ShowUpdateTypeNone) {
                            ToastUtils.showShort(getResources().getString(R.string.toast_latest_version));
                        } else {
                            BFYMethod.updateApk(AboutActivity.this);
                        }
                    });
                    break;
                case R.id.push_contact:
                    if (isFastClick()) return;
                    startActivity(new Intent(AboutActivity.this, ContactUsActivity.class));
                    break;
                case R.id.push_termsofuse:
                    if (isFastClick()) return;
                    BFYMethod.openUrl(AboutActivity.this, UrlTypeUserAgreement);
                    break;
                case R.id.push_privacy:
                    if (isFastClick()) return;
                    // The preference is written only when the param is not "0", but the point is
                    // hidden and the event posted in either case.
                    if (!BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0").equals("0")) {
                        PreferenceUtil.put("HomeFragment_point", BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"));
                    }
                    iv_point.setVisibility(View.GONE);
                    // Posts MessageEvent.point with null data after the point is hidden.
                    postEventBus(MessageEvent.point, null);
                    BFYMethod.openUrl(AboutActivity.this, UrlTypePrivacy);
                    break;
                case R.id.push_attention:
                    if (isFastClick()) return;
                    startActivity(new Intent(AboutActivity.this, AttentionActivity.class));
                    break;
                case R.id.cl_all:
                    // True only on the tap that completes a quick burst; the case then falls
                    // through to default, which just breaks.
                    if (isClickFiveTimes()) {
                        tvVersionCode.setVisibility(View.VISIBLE);
                    }
                default:
                    break;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only ever sets VISIBLE, so once the flag is true the marker stays shown for this
        // activity.
        if (MyApplication.isOldUpdate) {
            iv_new_update.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static, so the count survives recreation of the activity and is shared by every instance.
     */
    private static long lastClickTime = 0;//上次点击的时间
    private static int times = 0;

    /**
     * Example: taps at 0, 300, 600, 900, 1200 and 1500 ms after a long pause: the first resets
     * times to 0, the next five raise it to 1 through 5, and the sixth tap returns true. Math.abs
     * also counts a gap under 400 ms when the clock has moved backwards.
     */
    private static boolean isClickFiveTimes() {//连续点击5次
        long clickTime = System.currentTimeMillis();//记录当前点击的时间
        if ((Math.abs(clickTime - lastClickTime)) < 400) {//与上一次点击时间小于400ms则
            times++;//让连续点击次数加一
        } else {
            times = 0;//否则 让它从零开始重新计次
        }
        lastClickTime = clickTime;//把本次点击时间记为上次点击时间
        if (times >= 5) {//连续点击次数达到5
            // After a trigger, the next run of five quick taps, each within 400 ms of the one
            // before, triggers again.
            times = 0;//再次让点击的次数 从0 开始
            return true;//返回true
        }
        return false;//否则返回false
    }
}
