// Stands in for the ad SDK: an ad service that never shows an ad.
package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class BFYAdMethod {
    /** Set only by a test: the reward video then counts as watched. */
    public static boolean rewardForTest = false;
    private static boolean init;

    public static void initAd(Context context, String appName, boolean isDebug, String adJson, boolean isTest) {
        init = true;
    }

    public static boolean isNotInitAd() {
        return !init;
    }

    public static boolean isTTInit() {
        return init;
    }

    public static void onDestroy() {
    }

    public static void showSplashAd(Activity activity, ViewGroup container, String adServer, String adJson, boolean isVip, String splashType, SplashAdCallBack cb) {
        cb.OnError(false, "no ad", -1);
        cb.skipNextPager();
    }

    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson, FullScreenVideoAdCallback cb) {
        cb.error(false, "no ad", -1);
    }

    public static void showRewardVideoAd(Activity activity, String adServer, String adJson, RewardVideoAdCallBack cb) {
        if (!rewardForTest) {
            cb.error(false, "no ad", -1);
            return;
        }
        cb.onRewardSuccessShow();
        cb.OnClose();
    }
}
