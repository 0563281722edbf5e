// Stands in for the ad SDK (never shows an ad): splash ad callback.
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {
    void OnClick();

    void skipNextPager();

    void OnError(boolean isCode, String errorCode, int msg);

    void OnShow(boolean isSuccess);
}
