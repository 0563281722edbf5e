/*
 * A RelativeLayout that adds no behaviour; its only constructor takes attributes, which suits
 * inflation from XML.
 */
package com.raldator.peacevoicechange.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ShadowRelativeLayout extends RelativeLayout {
    public ShadowRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
