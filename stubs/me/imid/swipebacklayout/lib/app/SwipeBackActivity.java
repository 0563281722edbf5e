// Stand-in for the SwipeBackLayout library (me.imid.swipebacklayout): a plain AppCompatActivity.
package me.imid.swipebacklayout.lib.app;

import androidx.appcompat.app.AppCompatActivity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivity extends AppCompatActivity {
    private final SwipeBackLayout swipeBackLayout = new SwipeBackLayout();

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    /**
     * Only stores the flag; no swipe gesture closes the activity here.
     */
    public void setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }
}
