/*
 * Scales ViewPager pages from 1.0 at the center down to 0.8 one page away. The vertical scale
 * always changes, and the horizontal scale changes only when isFill is true.
 */
package com.raldator.peacevoicechange.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    public static final float MAX_SCALE = 1.0f;
    public static final float MIN_SCALE = 0.8f;

    private boolean isFill = false;

    public ScalePageTransformer(boolean isFill) {
        this.isFill = isFill;
    }

    @Override
    public void transformPage(View view, float position) {
        if (position < -1.0f) { // [-Infinity,-1)
            position = -1.0f;
        } else if (position > 1.0f) { // (1,+Infinity]
            position = 1.0f;
        }
        float tempScale = position < 0 ? 1f + position : 1f - position;
        // Position is clamped to [-1, 1], so tempScale equals 1 - |position|. At position 0.5 the
        // scale is 0.8 + 0.5 × 0.2 = 0.9.
        float scaleValue = MIN_SCALE + tempScale * (MAX_SCALE - MIN_SCALE);
        if (isFill)
            view.setScaleX(scaleValue);
        view.setScaleY(scaleValue);
    }
}
