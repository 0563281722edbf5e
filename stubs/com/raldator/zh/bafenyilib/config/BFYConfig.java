// Stands in for the maker's SDK (remote config, update check, links, reporting): its configuration.
package com.raldator.zh.bafenyilib.config;

import android.app.Application;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;

public class BFYConfig {
    public static Application app;
    private static String appVersionCode = "0";

    public static void init(String appName, String pkg, String appId, String secret, String versionName, String versionCode, String channel, Application application) {
        app = application;
        appVersionCode = versionCode;
    }

    /** Remote parameters live in the preferences under this prefix, as a fetch stores them. */
    public static String getOtherParamsForKey(String key, String def) {
        return PreferenceUtil.getString("bfy_param_" + key, def);
    }

    public static void setOtherParams(String key, String value) {
        PreferenceUtil.put("bfy_param_" + key, value);
    }

    public static boolean getTenseCity() {
        return PreferenceUtil.getBoolean("bfy_tense_city", false);
    }

    public static String getUpdateVersion() {
        String v = getOtherParamsForKey("update_version", "");
        return v.isEmpty() ? appVersionCode : v;
    }

    public static String getAppVersionCode() {
        return appVersionCode;
    }

    public static String getAdServer() {
        return getOtherParamsForKey("adServer", "");
    }

    public static String getLastUpdateTime() {
        return PreferenceUtil.getString("bfy_last_update", "0");
    }
}
