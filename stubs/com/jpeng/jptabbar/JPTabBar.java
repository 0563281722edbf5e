// Stand-in for the JPTabBar library (com.jpeng.jptabbar): a row of tabs, each an icon over a title.
package com.jpeng.jptabbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the library, this stub offers no badges, middle button or tab animations.
 */
public class JPTabBar extends LinearLayout {
    private String[] titles = {};
    private int[] normalIcons;
    private int[] selectedIcons;
    private OnTabSelectListener listener;
    private int selected;

    /**
     * The XML attributes reach only the base layout here; the library reads its tab colours and
     * icon size from them, while this stub fixes them in code.
     */
    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public JPTabBar setTitles(String... titles) {
        this.titles = titles;
        return this;
    }

    public JPTabBar setNormalIcons(int... icons) {
        normalIcons = icons;
        return this;
    }

    public JPTabBar setSelectedIcons(int... icons) {
        selectedIcons = icons;
        return this;
    }

    public void generate() {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.addView(new ImageView(getContext()), new LayoutParams(dp(24), dp(24)));
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setTextSize(11);
            title.setGravity(Gravity.CENTER);
            tab.addView(title);
            final int index = i;
            tab.setOnClickListener(v -> {
                if (listener != null && listener.onInterruptSelect(index)) return;
                setSelectTab(index);
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(selected);
    }

    public void setTabListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectTab(int index) {
        select(index);
        if (listener != null) listener.onTabSelect(index);
    }

    public int getSelectPosition() {
        return selected;
    }

    private void select(int index) {
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean on = i == index;
            ((ImageView) tab.getChildAt(0)).setImageResource(on ? selectedIcons[i] : normalIcons[i]);
            ((TextView) tab.getChildAt(1)).setTextColor(on ? 0xFF7256C6 : Color.GRAY);
        }
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }
}
