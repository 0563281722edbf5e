/*
 * Supplies ViewPager pages for sound effect choices, inflating a fresh page per list entry. A
 * checked entry at positions 0 to 5 gets the fixed icon for that slot, while an unchecked entry
 * uses its own bg resource; the VIP badge shows only for non-VIP users while ads are shown and
 * review state is off. Because getItemPosition always answers POSITION_NONE, resetNoSelectedStatus
 * makes the pager rebuild every page with the current checked states.
 */
package com.raldator.peacevoicechange.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldator.peacevoicechange.R;
import com.raldator.peacevoicechange.bean.SoundEffectsInfo;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import java.util.List;

/**
 * 音效
 */
public class SoundEffectsAdapter extends PagerAdapter {
    private Activity mActivity;
    private List<SoundEffectsInfo> list;


    public SoundEffectsAdapter(Activity mActivity, List<SoundEffectsInfo> list) {
        this.mActivity = mActivity;
        this.list = list;
    }

    private static final int FIRSTNUM = 0;


    @Override
    public int getCount() {
        return list.size();
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself, so the key and the view are the same
        // object.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_rv_sound_effects, container, false);


        ImageView ivRing = convertView.findViewById(R.id.iv_ring);
        ImageView ivVip = convertView.findViewById(R.id.iv_vip);


        // A checked entry at position 6 or later matches no case and keeps the layout's own
        // background.
        if (list.get(position).isChecked()) {
            switch (position) {
                case 0:
                    ivRing.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.icon_voice_original));
                    break;
                case 1:
                    ivRing.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.icon_voice_mengmei));
                    break;
                case 2:
                    ivRing.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.icon_voice_dashu));
                    break;
                case 3:
                    ivRing.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.icon_voice_jingsong));
                    break;
                case 4:
                    ivRing.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.icon_voice_gaoguai));
                    break;
                case 5:
                    ivRing.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.icon_voice_kongling));
                    break;

            }
        } else {
            ivRing.setBackground(ContextCompat.getDrawable(mActivity, list.get(position).getBg()));
        }
        if (PreferenceUtil.getBoolean( "is_vip", false)) {
            ivVip.setVisibility(View.GONE);
        } else {
            ivVip.setVisibility(View.VISIBLE);
        }
        // Runs after the VIP check, so ads being off or review state hides the badge even for
        // non-VIP users.
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState()) {
            ivVip.setVisibility(View.GONE);
        }
        // The page must be added to the container before it is returned as its key.
        container.addView(convertView);
        return convertView;
    }

    public void resetNoSelectedStatus() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Treats every page as stale, so notifyDataSetChanged destroys and recreates all of them
        // instead of keeping old views.
        return POSITION_NONE;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the page view, so it can be removed directly.
        container.removeView((View) object);
    }



    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_ring)
        ImageView ivRing;
        @BindView(R.id.iv_vip)
        ImageView ivVip;


        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
