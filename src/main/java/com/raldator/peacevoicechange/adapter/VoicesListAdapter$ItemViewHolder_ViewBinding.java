/*
 * Fills eight view fields of a VoicesListAdapter.ItemViewHolder from one item view and clears them
 * on unbind. A missing id or a view of another type makes binding fail, naming the field from the
 * quoted text; calling unbind a second time throws.
 */
package com.raldator.peacevoicechange.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.peacevoicechange.R;

public class VoicesListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private VoicesListAdapter.ItemViewHolder target;

  public VoicesListAdapter$ItemViewHolder_ViewBinding(VoicesListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // All ids are looked up inside source, the item's root view, so each item gets its own views.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSoundCount = Utils.findRequiredViewAsType(source, R.id.tv_sound_count, "field 'tvSoundCount'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.ivRightTag = Utils.findRequiredViewAsType(source, R.id.iv_right_tag, "field 'ivRightTag'", ImageView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'llAd'", LinearLayout.class);
    target.ivSoundEff = Utils.findRequiredViewAsType(source, R.id.iv_sounds_eff, "field 'ivSoundEff'", ImageView.class);
    target.llSound = Utils.findRequiredViewAsType(source, R.id.ll_sound, "field 'llSound'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VoicesListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field leaves the holder with no references to the unbound views.
    target.tvName = null;
    target.tvSoundCount = null;
    target.tvShare = null;
    target.ivRightTag = null;
    target.tvDownload = null;
    target.llAd = null;
    target.ivSoundEff = null;
    target.llSound = null;
  }
}
