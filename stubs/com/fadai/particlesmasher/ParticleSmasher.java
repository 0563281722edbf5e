// Stand-in for the ParticleSmasher view-smash effect library (com.fadai.particlesmasher): hides and restores, no particles.
package com.fadai.particlesmasher;

import android.app.Activity;
import android.view.View;

public class ParticleSmasher {
    private View view;

    public ParticleSmasher(Activity activity) {
    }

    public ParticleSmasher with(View v) {
        view = v;
        return this;
    }

    /**
     * The style is ignored here, so any style only hides the view.
     */
    public ParticleSmasher setStyle(int style) {
        return this;
    }

    public ParticleSmasher setHorizontalMultiple(float m) {
        return this;
    }

    public ParticleSmasher setVerticalMultiple(float m) {
        return this;
    }

    public void start() {
        view.setVisibility(View.INVISIBLE);
    }

    public void reShowView(View v) {
        v.setVisibility(View.VISIBLE);
    }
}
