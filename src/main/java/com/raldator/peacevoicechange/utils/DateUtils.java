package com.raldator.peacevoicechange.utils;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /** The stored VIP expiry in seconds since the epoch; 0 when never set. */
    public static long vipLimitTime() {
        return PreferenceUtil.getLong("vip_limit_time", 0);
    }

    public static String convertToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
