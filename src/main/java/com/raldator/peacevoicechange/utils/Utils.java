/*
 * Shares a text through the system chooser, using an ACTION_SEND intent of type text/plain that
 * carries url as EXTRA_TEXT.
 */
package com.raldator.peacevoicechange.utils;

import android.content.Intent;

import com.raldator.peacevoicechange.base.BaseActivity;

public class Utils {
    public static void share(BaseActivity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }
}
