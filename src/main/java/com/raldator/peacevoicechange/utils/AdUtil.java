/*
 * Static helpers with no shared state: one starts a splash ad through the ad library, and the
 * other checks whether a network is up.
 */
package com.raldator.peacevoicechange.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class AdUtil {

    public static void showSplashAd(Activity activity, final ViewGroup container, boolean isShow, AdConfig.SplashCallBack splashCallBack) {
        // An activity that is already finishing gets no ad and no callback.
        if (activity.isFinishing()) {
            return;
        }
        // Ad server, ad JSON and splash variant all come from remote config, with "one" as the
        // default variant. Only skipNextPager reaches the caller; clicks, errors and show results
        // end in empty handlers.
        BFYAdMethod.showSplashAd(activity, container, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), isShow, BFYConfig.getOtherParamsForKey("splashAd", "one"), new SplashAdCallBack() {
            @Override
            public void OnClick() {
            }
            @Override
            public void skipNextPager() {
                splashCallBack.skipNextPager();
            }
            @Override
            public void OnError(boolean isCode, String errorCode, int msg) {
            }

            @Override
            public void OnShow(boolean isSuccess) {
            }
        });
    }

    /**
     * Returns false for a null context or when there is no active network, and otherwise returns
     * whatever isAvailable reports.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }
}
