/*
 * A screen that only shows the contact-us layout; tapping the pop_icon view closes it with
 * finish().
 */
package com.raldator.peacevoicechange.activity;

import android.os.Bundle;

import com.raldator.peacevoicechange.R;
import com.raldator.peacevoicechange.base.BaseActivity;

public class ContactUsActivity extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addClick(new int[]{R.id.pop_icon}, v -> finish());
    }
}
