/*
 * Binds SplashActivity's container field to the splash_container view and clears it again on
 * unbind. The one-argument constructor searches the activity's decor view; unbind may run once,
 * and the nulled field is what SplashActivity's null checks on container detect.
 */
package com.raldator.peacevoicechange.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.peacevoicechange.R;

/**
 * ViewBinding for Class {@link SplashActivity}
 */
public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public  SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'container'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) {
            // A second unbind fails because the target reference was already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.container = null;
    }
}
