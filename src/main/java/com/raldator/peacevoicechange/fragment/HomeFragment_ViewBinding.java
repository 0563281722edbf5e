/*
 * Binds HomeFragment's view fields from the root view passed in and routes clicks on three views
 * to HomeFragment.onClick through one shared listener. Views that carry a listener are also kept
 * in fields of this binder, so unbind can detach the listener after clearing the fragment's
 * fields. A missing id or wrong view type fails binding with the quoted description; unbind can
 * run only once.
 */
package com.raldator.peacevoicechange.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldator.peacevoicechange.R;

import jaygoo.widget.wlv.WaveLineView;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes a second unbind throw.
     */
    private HomeFragment target;
    /**
     * Kept only to remove listeners in unbind; iv_home_right is bound for its click alone and has
     * no field in the fragment.
     */
    private View viewHomeRight;
    private View viewFreeGetVip;
    private View viewVipInstr;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        View view;
        // One instance serves every clickable view and hands the clicked view to target.onClick,
        // which must tell them apart itself.
        DebouncingOnClickListener onClick = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        target.bgHomeFragment = Utils.findRequiredViewAsType(source, R.id.bg_home_frament, "field 'bgHomeFragment'", ImageView.class);
        // Fetched untyped first because the same view both fills a field and gets the listener;
        // castView then checks that it really is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_vip_instr, "field 'tvVipInstr' and method 'onClick'");
        target.tvVipInstr = Utils.castView(view, R.id.tv_vip_instr, "field 'tvVipInstr'", TextView.class);
        viewVipInstr = view;
        view.setOnClickListener(onClick);
        // Stored as a plain View, so no type check is made for it.
        target.include = Utils.findRequiredView(source, R.id.include, "field 'include'");
        target.homeFragmentConstraintLayout = Utils.findRequiredViewAsType(source, R.id.home_fragment_constraintLayout, "field 'homeFragmentConstraintLayout'", ConstraintLayout.class);
        target.ivSoundsEff = Utils.findRequiredViewAsType(source, R.id.iv_sounds_eff, "field 'ivSoundsEff'", ImageView.class);
        target.llSound = Utils.findRequiredViewAsType(source, R.id.ll_sound, "field 'llSound'", LinearLayout.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        target.rlRecording = Utils.findRequiredViewAsType(source, R.id.rl_recording, "field 'rlRecording'", RelativeLayout.class);
        target.waveLineView = Utils.findRequiredViewAsType(source, R.id.waveLineView, "field 'waveLineView'", WaveLineView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
        target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
        target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record_action, "field 'ivRecord'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvTime'", TextView.class);
        target.tvSoundCount = Utils.findRequiredViewAsType(source, R.id.tv_sound_count, "field 'tvSoundCount'", TextView.class);
        target.tv_record_save = Utils.findRequiredViewAsType(source, R.id.tv_record_save, "field 'tv_record_save'", TextView.class);
        target.ll_record_button = Utils.findRequiredViewAsType(source, R.id.ll_record_button, "field 'll_record_button'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_free_get_vip, "field 'tvFreeGetVip' and method 'onClick'");
        // The cast is to LinearLayout, so the view with id tv_free_get_vip must be a LinearLayout
        // or binding fails.
        target.tvFreeGetVip = Utils.castView(view, R.id.tv_free_get_vip, "field 'tvFreeGetVip'", LinearLayout.class);
        viewFreeGetVip = view;
        view.setOnClickListener(onClick);
        target.vp_banner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vp_banner'", ViewPager.class);
        // Only the listener is bound here; the description names just the method, and it appears
        // in the error text.
        view = Utils.findRequiredView(source, R.id.iv_home_right, "method 'onClick'");
        viewHomeRight = view;
        view.setOnClickListener(onClick);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fragment fields are cleared first, then the listener views below.
        target.bgHomeFragment = null;
        target.tvVipInstr = null;
        target.include = null;
        target.homeFragmentConstraintLayout = null;
        target.ivSoundsEff = null;
        target.llSound = null;
        target.ivDelete = null;
        target.rlRecording = null;
        target.waveLineView = null;
        target.nestedScrollView = null;
        target.iv_point = null;
        target.iv_new_update = null;
        target.ivRecord = null;
        target.tvTime = null;
        target.tvSoundCount = null;
        target.tv_record_save = null;
        target.ll_record_button = null;
        target.tvFreeGetVip = null;
        target.vp_banner = null;

        // Detaching the shared listener stops these views from calling onClick on a fragment whose
        // fields are now null.
        viewVipInstr.setOnClickListener(null);
        viewVipInstr = null;
        viewFreeGetVip.setOnClickListener(null);
        viewFreeGetVip = null;
        viewHomeRight.setOnClickListener(null);
        viewHomeRight = null;
    }
}
