/*
 * A single one-second debounce for taps, shared by every caller.
 */
package com.raldator.peacevoicechange.utils;

public class DoubleClickUtil {
    private static long lastClickTime = 0;
    private static final int TIME = 1000;

    public static boolean isFastDoubleClick() {
        long currentTimeMillis = System.currentTimeMillis();
        // A tap less than 1000 ms after the last accepted one returns true and leaves the window
        // where it was. A zero or negative gap counts as a new tap.
        if (currentTimeMillis - lastClickTime > 0 && currentTimeMillis - lastClickTime < TIME) {
            return true;
        }
        lastClickTime = currentTimeMillis;
        return false;
    }
}
