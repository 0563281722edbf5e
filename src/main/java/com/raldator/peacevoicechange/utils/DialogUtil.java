/*
 * Shows overlay dialogs built with AnyLayer from layouts that each contain tv_confirm and
 * tv_cancel views; the private dialog helper dismisses the layer before running the matching
 * action. One dialog grants VIP time after a reward video.
 */
package com.raldator.peacevoicechange.utils;

import androidx.core.content.ContextCompat;

import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.raldator.peacevoicechange.R;
import com.raldator.peacevoicechange.base.BaseActivity;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import per.goweii.anylayer.AnyLayer;

public class DialogUtil {

    public interface OnDownTipCallBack {
        void onResult(boolean isConfirmed);
    }

    /** Task dialog: confirming asks for a reward video; a reward extends the VIP time by one day. */
    public static void showStartTaskFirst(BaseActivity activity) {
        dialog(activity, R.layout.dialog_start_task, () -> BFYAdMethod.showRewardVideoAd(activity, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void error(boolean isLoad, String msg, int code) {
            }

            @Override
            public void onRewardSuccessShow() {
                // Time counts from the later of now and the stored expiry, both in seconds, so
                // unused time is kept: now 100000 with expiry 150000 gives 236400, and an expired
                // 90000 gives 186400.
                long from = Math.max(System.currentTimeMillis() / 1000, DateUtils.vipLimitTime());
                PreferenceUtil.put("vip_limit_time", from + 24 * 60 * 60);
                PreferenceUtil.put("is_vip", true);
                // Registered screens receive this updatePro event on the main thread.
                activity.postEventBus(MessageEvent.updatePro, "vip");
            }

            @Override
            public void OnClose() {
            }
        }), () -> {
        });
    }

    public static void setPermission(BaseActivity activity, int type, OnClickCallBack callBack) {
        // Confirm maps to OnConfirm and cancel to OnRejection.
        dialog(activity, R.layout.dialog_permission, callBack::OnConfirm, callBack::OnRejection);
    }

    public static void down_tip(BaseActivity activity, OnDownTipCallBack cb) {
        // cb only ever receives true; cancel runs an empty action.
        dialog(activity, R.layout.dialog_down_tip, () -> cb.onResult(true), () -> {
        });
    }

    private static void dialog(BaseActivity activity, int layoutId, Runnable confirm, Runnable refuse) {
        // Touching outside or pressing back closes the layer without running either action; each
        // button dismisses first, then runs its action.
        AnyLayer.with(activity)
                .contentView(layoutId)
                .backgroundColorInt(ContextCompat.getColor(activity, R.color.cl_90000))
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onClick(R.id.tv_confirm, (layer, v) -> {
                    layer.dismiss();
                    confirm.run();
                })
                .onClick(R.id.tv_cancel, (layer, v) -> {
                    layer.dismiss();
                    refuse.run();
                })
                .show();
    }
}
