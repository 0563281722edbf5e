/*
 * Declares the callback interfaces that splash-screen and rewarded-video ad code report back
 * through.
 */
package com.raldator.peacevoicechange.utils;

public class AdConfig {
    public interface SplashCallBack{
        void skipNextPager();
    }
    public interface RewardVideoCallBack{
        void onSuccessGetReward(boolean success);
        void adShow();
    }
}
