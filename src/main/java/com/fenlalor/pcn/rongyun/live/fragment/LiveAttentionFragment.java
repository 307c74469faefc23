/*
 * Shows a vertical RecyclerView of live-room rows through LiveAttentionAdapter. The rows come from
 * ten default-constructed QueryLiveRoomResultBeanItem objects built in onCreateView; nothing is
 * fetched, refreshed or passed in.
 */
package com.fenlalor.pcn.rongyun.live.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.application.BaseFragment;
import com.fenlalor.pcn.rongyun.live.adapter.LiveAttentionAdapter;
import com.fenlalor.pcn.rongyun.live.bean.QueryLiveRoomResultBeanItem;

import java.util.ArrayList;
import java.util.List;

public class LiveAttentionFragment extends BaseFragment {
    private RecyclerView fragment_live_attention_rv;

    public static LiveAttentionFragment newInstance() {
        return new LiveAttentionFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_attention, null);
        fragment_live_attention_rv = (RecyclerView) view.findViewById(R.id.fragment_live_attention_rv);
        // Ten items are created with no fields set, so the list always has exactly ten rows,
        // whatever the adapter draws from empty beans.
        List<QueryLiveRoomResultBeanItem> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            QueryLiveRoomResultBeanItem bean = new QueryLiveRoomResultBeanItem();
            list.add(bean);
        }
        // The adapter and layout manager use mActivity inherited from BaseFragment, so it must be
        // set before onCreateView runs.
        LiveAttentionAdapter liveAttentionAdapter = new LiveAttentionAdapter(mActivity,list);
        fragment_live_attention_rv.setLayoutManager(new LinearLayoutManager(mActivity));
        fragment_live_attention_rv.setAdapter(liveAttentionAdapter );
        return view;
    }
}
