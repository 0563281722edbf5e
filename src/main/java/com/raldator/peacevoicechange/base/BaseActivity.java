/*
 * Base for swipe-back screens: onCreate sets the subclass layout, binds ButterKnife fields, and
 * only then calls initView, so bound fields and findViewById already work there. Screens may opt
 * into EventBus with a callback that receives MessageEvents on the main thread; onDestroy unbinds
 * the views and unregisters. It also offers click wiring, a 500 ms double-tap guard, a press-scale
 * effect and an event report.
 */
package com.raldator.peacevoicechange.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.raldator.peacevoicechange.utils.MessageEvent;
import com.raldator.zh.bafenyilib.BFYMethod;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public abstract class BaseActivity extends SwipeBackActivity {
    private Unbinder unbinder;
    private eventBusCallBack callBack;
    private long lastClickTime;

    protected abstract int getLayout();

    protected abstract void initView(Bundle savedInstanceState);

    public interface eventBusCallBack {
        void call(MessageEvent event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        unbinder = ButterKnife.bind(this);
        initView(savedInstanceState);
    }

    public void createEventBus(eventBusCallBack callBack) {
        this.callBack = callBack;
        // Registers once per instance; later calls only swap the callback.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (callBack != null) callBack.call(event);
    }

    public void postEventBus(int message, Object obj) {
        EventBus.getDefault().post(new MessageEvent(message, obj));
    }

    public void addClick(int[] ids, View.OnClickListener listener) {
        // Each id must exist in the current layout, or findViewById returns null and this throws.
        for (int id : ids) findViewById(id).setOnClickListener(listener);
    }

    public boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Only accepted clicks move lastClickTime: taps at 0, 300 and 600 ms give false, true,
        // false, since 600 is 600 ms after the last accepted one.
        if (now - lastClickTime < 500) return true;
        lastClickTime = now;
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void addScaleTouch(View view) {
        view.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                v.setScaleX(0.9f);
                v.setScaleY(0.9f);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                v.setScaleX(1f);
                v.setScaleY(1f);
            }
            // Returning false leaves the touch to the view's own click handling.
            return false;
        });
    }

    public void tencentAnalyze(String eventId) {
        BFYMethod.report(this, eventId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
