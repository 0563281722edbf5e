/*
 * Base for fragments: the layout from getLayoutId is inflated without attaching, ButterKnife binds
 * to it, and initView runs in onViewCreated, once requireView works. EventBus handling mirrors
 * BaseActivity's, except views are unbound in onDestroyView while the bus subscription lasts until
 * onDestroy. Click wiring and a 500 ms double-tap guard are offered too.
 */
package com.raldator.peacevoicechange.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.raldator.peacevoicechange.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;
    private EventBusCallBack callBack;
    private long lastClickTime;

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    public interface EventBusCallBack {
        void call(MessageEvent event);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
    }

    public void createEventBus(EventBusCallBack callBack) {
        this.callBack = callBack;
        // Guarded so a second call only swaps the callback.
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
        // requireView throws if the view has not been created yet or is already destroyed.
        for (int id : ids) requireView().findViewById(id).setOnClickListener(listener);
    }

    public boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Tracked per fragment, separately from the host activity's guard.
        if (now - lastClickTime < 500) return true;
        lastClickTime = now;
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
