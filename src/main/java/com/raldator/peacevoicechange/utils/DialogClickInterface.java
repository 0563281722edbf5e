/*
 * Two-button dialog callback: onKnow fires on accept and onRefused on decline.
 */
package com.raldator.peacevoicechange.utils;

public interface DialogClickInterface {
    void onKnow();

    void onRefused();
}
