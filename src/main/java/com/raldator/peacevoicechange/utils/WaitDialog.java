/*
 * A dialog that shows only a message in a padded TextView; it cannot be cancelled, so back presses
 * and outside taps do not close it.
 */
package com.raldator.peacevoicechange.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class WaitDialog extends Dialog {
    public WaitDialog(Context context, String message) {
        super(context);
        TextView tv = new TextView(context);
        // Converts 24 dp to pixels, so at density 3 this is 72 px.
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(message);
        setContentView(tv);
        setCancelable(false);
    }
}
