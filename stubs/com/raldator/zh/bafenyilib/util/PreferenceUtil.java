// Stands in for the maker's SDK (remote config, update check, links, reporting): its preference store.
package com.raldator.zh.bafenyilib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.raldator.zh.bafenyilib.config.BFYConfig;

public class PreferenceUtil {
    static SharedPreferences prefs() {
        Context c = BFYConfig.app != null ? BFYConfig.app : Utils.getApp();
        return c.getSharedPreferences(c.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor e = prefs().edit();
        if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else if (value instanceof Float) e.putFloat(key, (Float) value);
        else e.putString(key, String.valueOf(value));
        e.apply();
    }
}
