/*
 * Factories for two dialogs that are returned unshown, so the caller must call show(): a
 * WaitDialog with a message, and a confirm box whose OK runs the listener while Cancel just closes
 * it.
 */
package com.raldator.peacevoicechange.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class DialogHelper {
    public interface OnConfirmListener {
        void onConfirm();
    }

    public static WaitDialog getWaitDialog(Context context, String message) {
        return new WaitDialog(context, message);
    }

    public static AlertDialog getConfirmDialog(Context context, String message, OnConfirmListener listener) {
        // listener must be non-null; it is called only when OK is pressed.
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onConfirm())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
