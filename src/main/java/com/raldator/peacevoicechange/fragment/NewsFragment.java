package com.raldator.peacevoicechange.fragment;

import android.os.Bundle;

import com.raldator.peacevoicechange.base.BaseFragment;

public class NewsFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }
}
