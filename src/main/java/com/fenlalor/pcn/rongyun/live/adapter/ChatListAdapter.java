/*
 * Feeds a ListView of live-room messages. addMessage appends to an in-memory list, getItemViewType
 * sorts each message into one of four view types by its class, and getView builds the matching
 * BaseMsgView subclass once, then only rebinds recycled views with setContent. Nothing is ever
 * removed from the list by this class.
 */
package com.fenlalor.pcn.rongyun.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenlalor.pcn.rongyun.live.message.BaseMsgView;
import com.fenlalor.pcn.rongyun.live.message.GiftMsgView;
import com.fenlalor.pcn.rongyun.live.message.InfoMsgView;
import com.fenlalor.pcn.rongyun.live.message.LiveGiftMessage;
import com.fenlalor.pcn.rongyun.live.message.LiveInformationNotificationMessage;
import com.fenlalor.pcn.rongyun.live.message.LiveSystemInformationNotificationMessage;
import com.fenlalor.pcn.rongyun.live.message.LiveSystemInfoMsgView;
import com.fenlalor.pcn.rongyun.live.message.LiveTextMessageView;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间消息列表：每种消息用自己的 BaseMsgView 显示, 其余都按聊天消息(LiveTextMessage)显示。
 * addMessage 只追加, 由调用方 notifyDataSetChanged
 */
public class ChatListAdapter extends BaseAdapter {

    private final List<MessageContent> msgList = new ArrayList<>();

    public void addMessage(MessageContent msg) {
        msgList.add(msg);
    }

    @Override
    public int getCount() {
        return msgList.size();
    }

    @Override
    public Object getItem(int position) {
        return msgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list were reordered.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of values getItemViewType returns, 0 to 3; ListView uses the type
        // as an index into its recycle bins, so a type at or above this count breaks recycling.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        MessageContent msg = msgList.get(position);
        // The instanceof checks run in order, and the first match decides the type.
        if (msg instanceof LiveGiftMessage) return 0;
        if (msg instanceof LiveInformationNotificationMessage) return 1;
        if (msg instanceof LiveSystemInformationNotificationMessage) return 2;
        // Every other content, LiveTextMessage included, falls into type 3 and is drawn by
        // LiveTextMessageView.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because ListView hands back only views built for the same type as this
        // position, and all four types create BaseMsgView subclasses.
        BaseMsgView view = (BaseMsgView) convertView;
        if (view == null) {
            Context context = parent.getContext();
            switch (getItemViewType(position)) {
                case 0: view = new GiftMsgView(context); break;
                case 1: view = new InfoMsgView(context); break;
                case 2: view = new LiveSystemInfoMsgView(context); break;
                default: view = new LiveTextMessageView(context); break;
            }
        }
        // setContent runs on new and recycled views alike, so each view must overwrite everything
        // it showed before; for example, a LiveGiftMessage at position 5 has type 0, and a
        // recycled GiftMsgView is simply rebound to it.
        view.setContent(msgList.get(position));
        return view;
    }
}
