/*
 * Page transformer that narrows and fades each ViewPager page by how far it sits from the pager's
 * center.
 */
package com.raldator.peacevoicechange.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class AlphaScaleTransformer implements ViewPager.PageTransformer {
    private ViewPager viewPager;

    private static final float SCALE_Y = 1.0F;

    private static final float SCALE_X = 0.06F;

    private static final float ALPHA = 0.6F;

    @Override
    public void transformPage(View view, float position) {
        if (viewPager == null) {
            viewPager = (ViewPager) view.getParent();
        }
        // Takes 0.06 times the page center's offset from the viewport center, measured in pager
        // widths, so a full-width page one page away gets scaleX 0.94.
        float x = Math.abs(SCALE_X * (view.getLeft() - viewPager.getScrollX() + view.getMeasuredWidth() / 2 - viewPager.getMeasuredWidth() / 2) / viewPager.getMeasuredWidth());
        // Alpha drops linearly from 1 at position 0 to 0.6 at position -1 or 1.
        float alpha = SCALE_Y + (position < 0 ? SCALE_Y - ALPHA : ALPHA - SCALE_Y) * position;
        float scale = SCALE_Y - x;
        if (scale > 0) {
            view.setScaleX(scale);
            view.setScaleY(SCALE_Y + (SCALE_Y - SCALE_Y) * position);
            view.setAlpha(alpha);
        }
    }
}
