// Stand-in for the JPTabBar library (com.jpeng.jptabbar): the tab listener.
package com.jpeng.jptabbar;

public interface OnTabSelectListener {
    boolean onInterruptSelect(int index);

    void onTabSelect(int index);
}
