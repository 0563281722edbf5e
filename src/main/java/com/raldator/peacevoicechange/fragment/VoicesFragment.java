/*
 * Builds the voice catalogue from the bundled voices.json asset, shows it in a RecyclerView, and
 * on a stopPlay event halts the adapter's running animation and releases media playback. Other bus
 * events are ignored.
 */
package com.raldator.peacevoicechange.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raldator.peacevoicechange.R;
import com.raldator.peacevoicechange.adapter.VoicesListAdapter;
import com.raldator.peacevoicechange.base.BaseActivity;
import com.raldator.peacevoicechange.base.BaseFragment;
import com.raldator.peacevoicechange.bean.VoicesInfo;
import com.raldator.peacevoicechange.utils.MediaUtil;
import com.raldator.peacevoicechange.utils.MessageEvent;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

public class VoicesFragment extends BaseFragment {
    private VoicesListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_voices;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RecyclerView rv = getView().findViewById(R.id.rv_voices);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VoicesListAdapter((BaseActivity) getActivity(), loadVoices());
        rv.setAdapter(adapter);
        createEventBus(event -> {
            if (event.getMessage() != MessageEvent.stopPlay) return;
            // soundEff may be null; a running one is stopped and shown at its first frame again.
            if (adapter.soundEff != null && adapter.soundEff.isRunning()) {
                adapter.soundEff.stop();
                adapter.soundEff.selectDrawable(0);
            }
            MediaUtil.releaseMedia();
        });
    }

    private List<VoicesInfo> loadVoices() {
        // The reader is closed by try-with-resources and decodes the asset as UTF-8.
        try (Reader in = new InputStreamReader(getContext().getAssets().open("voices.json"), "UTF-8")) {
            List<VoicesInfo> list = new Gson().fromJson(in, new TypeToken<List<VoicesInfo>>() {}.getType());
            // The server string is prepended with no separator, so each url ends up as that string
            // followed by the asset's value.
            for (VoicesInfo v : list) v.setUrl(getString(R.string.voice_server) + v.getUrl());
            return list;
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception, so initView fails.
            throw new IllegalStateException(e);
        }
    }
}
