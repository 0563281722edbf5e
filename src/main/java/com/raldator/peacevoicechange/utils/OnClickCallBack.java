/*
 * Two-outcome click callback: OnConfirm for acceptance, OnRejection for refusal.
 */
package com.raldator.peacevoicechange.utils;

public interface OnClickCallBack {
    void OnConfirm();

    void OnRejection();
}
