// Stand-in for the SwipeBackLayout library (me.imid.swipebacklayout): holds the gesture flag only.
package me.imid.swipebacklayout.lib;

public class SwipeBackLayout {
    private boolean enableGesture = true;

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }
}
