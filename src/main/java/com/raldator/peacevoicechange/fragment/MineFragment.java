/*
 * Lists the user's saved voices from Realm in a RecyclerView and reloads them whenever a refreshDB
 * event arrives. The adapter holds the same list object, so refresh changes it in place and then
 * notifies the adapter.
 */
package com.raldator.peacevoicechange.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.peacevoicechange.R;
import com.raldator.peacevoicechange.adapter.MyVoicesAdapter;
import com.raldator.peacevoicechange.base.BaseActivity;
import com.raldator.peacevoicechange.base.BaseFragment;
import com.raldator.peacevoicechange.bean.VoicesInfo;
import com.raldator.peacevoicechange.db.DBMgr;
import com.raldator.peacevoicechange.utils.MediaUtil;
import com.raldator.peacevoicechange.utils.MessageEvent;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment {
    private final List<VoicesInfo> list = new ArrayList<>();
    private MyVoicesAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RecyclerView rv = requireView().findViewById(R.id.rv_my_voices);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The host activity must be a BaseActivity, or this cast throws.
        adapter = new MyVoicesAdapter((BaseActivity) requireActivity(), list);
        rv.setAdapter(adapter);
        refresh();
        // Other events on the bus are ignored here.
        createEventBus(event -> {
            if (event.getMessage() == MessageEvent.refreshDB) refresh();
        });
    }

    private void refresh() {
        // Reloads the whole table each time rather than merging changes.
        list.clear();
        list.addAll(DBMgr.getMyVoices());
        adapter.notifyDataSetChanged();
    }

    public void setVoice() {
        // adapter is null until initView has run.
        if (adapter != null) adapter.setAnimation();
        MediaUtil.releaseMedia();
    }
}
