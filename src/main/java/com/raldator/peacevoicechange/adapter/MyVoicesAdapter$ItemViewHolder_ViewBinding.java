/*
 * Fills seven view fields of a MyVoicesAdapter.ItemViewHolder from one item view and clears them
 * again on unbind. Each lookup needs the id present with the stated type, or binding fails with
 * the quoted field name in its message; unbind can run only once.
 */
package com.raldator.peacevoicechange.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.peacevoicechange.R;

public class MyVoicesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; unbind sets this to null to mark the bindings as cleared.
     */
    private MyVoicesAdapter.ItemViewHolder target;

    public MyVoicesAdapter$ItemViewHolder_ViewBinding(MyVoicesAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // source is the item's root view, so ids are searched within it rather than in the whole
        // screen.
        target.tvSoundCount = Utils.findRequiredViewAsType(source, R.id.tv_sound_count, "field 'tvSoundCount'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
        target.tvVoiceSort = Utils.findRequiredViewAsType(source, R.id.tv_voice_sort, "field 'tvVoiceSort'", TextView.class);
        target.iv_last = Utils.findRequiredViewAsType(source, R.id.iv_last, "field 'iv_last'", ImageView.class);
        target.ivSoundEff = Utils.findRequiredViewAsType(source, R.id.iv_sounds_eff, "field 'ivSoundEff'", ImageView.class);
        target.llSound = Utils.findRequiredViewAsType(source, R.id.ll_sound, "field 'llSound'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyVoicesAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references leaves the holder with no hold on views that are no longer
        // bound.
        target.tvSoundCount = null;
        target.tvDelete = null;
        target.tvDownload = null;
        target.tvVoiceSort = null;
        target.iv_last = null;
        target.ivSoundEff = null;
        target.llSound = null;
    }
}
