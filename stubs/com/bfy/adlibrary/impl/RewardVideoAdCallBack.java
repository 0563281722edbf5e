// Stands in for the ad SDK (never shows an ad): reward video callback.
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {
    void error(boolean isLoad, String msg, int code);

    void onRewardSuccessShow();

    void OnClose();
}
