// Stands in for the ad SDK (never shows an ad): full-screen video callback.
package com.bfy.adlibrary.impl;

public interface FullScreenVideoAdCallback {
    void error(boolean isLoad, String msg, int code);

    void onRewardSuccessShow();

    void OnClose();
}
