/*
 * Shows followed rooms with LiveHotAdapter's rendering and loads the given list through its
 * addData during construction.
 */
package com.fenlalor.pcn.rongyun.live.adapter;

import android.content.Context;

import com.fenlalor.pcn.rongyun.live.bean.QueryLiveRoomResultBeanItem;

import java.util.List;

/**
 * 关注的直播间列表, 与热门直播间同样显示
 */
public class LiveAttentionAdapter extends LiveHotAdapter {

    public LiveAttentionAdapter(Context context, List<QueryLiveRoomResultBeanItem> list) {
        super(context);
        addData(list);
    }
}
