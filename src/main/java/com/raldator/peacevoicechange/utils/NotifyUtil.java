/*
 * Builds the consent dialogs with AnyLayer and checks permissions. showNoticeDialog opens first:
 * agreeing dismisses it and calls onKnow, while refusing opens showNoticeDialog2, whose buttons
 * forward to the same callback. Both dialogs put the agreement and privacy links into their text
 * through setClickableSpan. Those links open pages only from SplashActivity. Neither dialog closes
 * on an outside tap or the back key, so a button is the only way to act.
 */
package com.raldator.peacevoicechange.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldator.peacevoicechange.MyApplication;
import com.raldator.peacevoicechange.R;
import com.raldator.peacevoicechange.activity.SplashActivity;
import com.raldator.peacevoicechange.base.BaseActivity;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.util.Enum.UrlType;
import com.blankj.utilcode.util.AppUtils;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class NotifyUtil {

    public interface IHomePermissionCallback {
        void onResult(boolean isApply);
    }

    /**
     * 协议弹窗1
     */
    public static void showNoticeDialog(Context context, DialogClickInterface dialogClickInterface) {
        // The context must be a BaseActivity, because the text binding casts it to add press-scale
        // effects to both buttons.
        AnyLayer.with(context)
                .contentView(R.layout.dialog_notice)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.cl_90000))
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(layer -> {
                })
                .onClick(R.id.tvKnow, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        layer.dismiss();
                        dialogClickInterface.onKnow();
                    }
                })
                .onClick(R.id.tvRefuse, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        // The first dialog closes before the second opens, so only one is on
                        // screen; the wrapper callback simply passes both results on to the
                        // caller.
                        layer.dismiss();
                        showNoticeDialog2(context, new DialogClickInterface() {
                            @Override
                            public void onKnow() {
                                dialogClickInterface.onKnow();
                            }

                            @Override
                            public void onRefused() {
                                dialogClickInterface.onRefused();
                            }
                        });
                    }
                })
                .bindData(layer -> {
                    TextView tvKnow = layer.getView(R.id.tvKnow);
                    TextView tvRefuse = layer.getView(R.id.tvRefuse);
                    BaseActivity base = (BaseActivity) context;
                    base.addScaleTouch(tvKnow);
                    base.addScaleTouch(tvRefuse);
                    String appName = AppUtils.getAppName();
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append("感谢您使用");
                    builder.append(appName);
                    builder.append("!\n为了更好的保护您的个人信息安全，希望您仔细阅读");
                    builder.append(setClickableSpan(context, "《用户协议》", 1));
                    builder.append("和");
                    builder.append(setClickableSpan(context, "《隐私政策》", 2));
                    builder.append("。如您同意隐私政策和用户服务协议，请点击\"同意并继续\"并开始使用我们的产品及服务。若点击\"不同意\"，则相关服务不可用。");
                    TextView textView = layer.getView(R.id.tvContent);
                    // LinkMovementMethod lets the clickable spans receive taps, and the
                    // transparent highlight hides the pressed background on the links.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    textView.setHighlightColor(Color.TRANSPARENT);
                    textView.setText(builder);

                    // The three tip views are hidden unless the application's
                    // isApplyInitPermission flag is set.
                    if (!MyApplication.getInstance().isApplyInitPermission) {
                        layer.getView(R.id.tv_tips_1).setVisibility(View.GONE);
                        layer.getView(R.id.tv_tips_2).setVisibility(View.GONE);
                        layer.getView(R.id.tv_tips_3).setVisibility(View.GONE);
                    }
                })
                .show();
    }

    /**
     * 协议弹窗2
     */
    public static void showNoticeDialog2(Context context, DialogClickInterface dialogClickInterface) {
        // Second-chance dialog, reached only when the first dialog is refused.
        AnyLayer.with(context)
                .contentView(R.layout.dialog_notice_two)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.cl_90000))
                .onClick(R.id.tvKnow, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        layer.dismiss();
                        dialogClickInterface.onKnow();
                    }
                })
                .onClick(R.id.tvRefuse, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        // Refusing here calls onRefused without dismissing, so the dialog stays on
                        // screen and the caller decides what comes next.
                        dialogClickInterface.onRefused();
                    }
                })
                .bindData(layer -> {
                    TextView tvKnow = layer.getView(R.id.tvKnow);
                    TextView tvRefuse = layer.getView(R.id.tvRefuse);
                    BaseActivity base = (BaseActivity) context;
                    base.addScaleTouch(tvKnow);
                    base.addScaleTouch(tvRefuse);
                    SpannableStringBuilder builder2 = new SpannableStringBuilder();
                    builder2.append("需同意");
                    builder2.append(setClickableSpan(context, "《用户协议》", 1));
                    builder2.append("和");
                    builder2.append(setClickableSpan(context, "《隐私政策》", 2));
                    builder2.append("后我们才能继续为您提供服务");
                    TextView tvContent = layer.getView(R.id.tvContent);
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    tvContent.setHighlightColor(Color.TRANSPARENT);
                    tvContent.setText(builder2);
                })
                .show();
    }

    /**
     * 判断权限
     */
    public static boolean checkPermission(Context context, String[] permission) {
        // Returns true only when every listed permission is granted. It stops at the first one
        // that is not, and an empty array returns true.
        for (String s : permission) {
            if (ContextCompat.checkSelfPermission(context, s) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Draws its span bold, underlined and in the given color. A tap opens the user agreement for
     * position 1 and the privacy policy for any other position.
     */
    private static class SpannableClickable extends ClickableSpan {
        private int textColor;
        private int position;
        private long currentTime;

        private Context context;

        SpannableClickable(Context context, int textColor, int position) {
            this.context = context;
            this.textColor = textColor;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Ignores taps less than 500 ms after the previous one on the same span. currentTime
            // starts at 0, so the first tap always passes.
            if (System.currentTimeMillis() - currentTime < 500) return;
            currentTime = System.currentTimeMillis();
            // Links open only when the context is a SplashActivity; from any other context a tap
            // does nothing beyond updating the debounce time.
            if (context instanceof SplashActivity) {
                if (position == 1)
                    BFYMethod.openUrl(((SplashActivity) context), UrlType.UrlTypeUserAgreement);
                else {
                    BFYMethod.openUrl(((SplashActivity) context), UrlType.UrlTypePrivacy);
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setTypeface(Typeface.DEFAULT_BOLD);
            ds.setColor(textColor);
            ds.setUnderlineText(true);
            // Removes any shadow the text paint carried over.
            ds.clearShadowLayer();
        }
    }

    /**
     * 设置span
     */
    private static SpannableString setClickableSpan(Context context, String str, int position) {
        SpannableString spannableString = new SpannableString(str);
        //设置下划线文字
        SpannableClickable clickableSpan = new SpannableClickable(context, ContextCompat.getColor(context, R.color.cl_00A938), position);
        // The span covers the whole string, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
        // either edge out of it.
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private static int times = 0;
    private static long lastClickTime;

    /**
     * Counts taps that come less than 400 ms apart, and a longer gap resets the count to 0. The
     * first tap only sets the count to 0, so it takes six taps, each within 400 ms of the one
     * before, to return true. The count then resets.
     */
    private static boolean isClickFiveTimes() {
        long currentTime = System.currentTimeMillis();
        if (Math.abs(currentTime - lastClickTime) < 400) {
            times += 1;
        } else {
            times = 0;
        }
        lastClickTime = currentTime;
        if (times >= 5) {
            times = 0;
            return true;
        }
        return false;
    }
}
