// Stands in for the zlw recorder library (com.zlw.main.recorderlib): its log helper.
package com.zlw.main.recorderlib.utils;

import android.util.Log;

public class Logger {
    public static void i(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }
}
