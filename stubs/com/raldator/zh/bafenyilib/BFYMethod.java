// Stands in for the maker's SDK (remote config, update check, links, reporting): its entry points.
package com.raldator.zh.bafenyilib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BFYMethod {
    /** One shared background thread: every asynchronous answer comes on it, in order. */
    public static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "bfy-sdk");
        t.setDaemon(true);
        return t;
    });
    public static final List<String> reports = Collections.synchronizedList(new ArrayList<>());
    private static final String LOCAL = "http://127.0.0.1:8080/";

    public static void getTenseCity(String token, String appId, String channel, BFYMethodListener.ITenseCityCallback cb) {
        WORKER.execute(() -> cb.onShowResult(BFYConfig.getTenseCity(), false, "", ""));
    }

    public static void setPhoneState(boolean state) {
        PreferenceUtil.put("bfy_phone_state", state);
    }

    public static void report(Activity activity, String eventId) {
        reports.add(eventId);
    }

    public static boolean isShowAdState() {
        return true;
    }

    public static boolean isReviewState() {
        return false;
    }

    public static void getUpdateType(boolean showLoading, boolean showToast, BFYMethodListener.IUpdateTypeCallback cb) {
        boolean newer = Long.parseLong(BFYConfig.getUpdateVersion()) > Long.parseLong(BFYConfig.getAppVersionCode());
        cb.onResult(newer ? Enum.ShowUpdateType.ShowUpdateTypeUpdate : Enum.ShowUpdateType.ShowUpdateTypeNone);
    }

    public static void updateApk(Activity activity) {
        view(activity, BFYConfig.getOtherParamsForKey("updateUrl", LOCAL + "app.apk"));
    }

    public static void openUrl(Activity activity, Enum.UrlType type) {
        view(activity, type == Enum.UrlType.UrlTypePrivacy
                ? BFYConfig.getOtherParamsForKey("privacyUrl", LOCAL + "privacy.html")
                : BFYConfig.getOtherParamsForKey("agreementUrl", LOCAL + "agreement.html"));
    }

    private static void view(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** The number of declared dependency lines in the build script lines given. */
    public static String getRelyVersion(String[] lines) {
        int n = 0;
        for (String line : lines) {
            if (line.trim().startsWith("implementation ")) n++;
        }
        return String.valueOf(n);
    }
}
