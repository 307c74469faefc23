/*
 * BaseAdapter with one row per ChatRoomInfo, showing the room name, member count, a lock icon for
 * password rooms and the room picture loaded by Glide. refreshData swaps in a new list and
 * notifies the view. getView reuses recycled rows through a ViewHodler kept in each row's tag.
 */
package com.fenlalor.pcn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.ben.ChatRoomsListResultBean.ChatRoomInfo;

import java.util.List;

public class ChatRoomsListAdapter extends BaseAdapter {
    private List<ChatRoomInfo> list;
    private Context mContext;
    /**
     * Holds the holder of the most recently bound row; getView reassigns it on every call.
     */
    ViewHodler viewHodler = null;

    public ChatRoomsListAdapter(Context context, List<ChatRoomInfo> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * Keeps a reference to the given list without copying it. The list must not be null, because
     * getCount calls size on it.
     */
    public void refreshData(List<ChatRoomInfo> list) {
        this.list = null;
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id, so ids are not stable across refreshData.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            viewHodler = new ViewHodler();
            // The row is inflated without a parent, so the layout_* attributes on the layout's
            // root are not applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_room_list_adapter, null);
            viewHodler.item_chat_room_list_adapter_photo_iv = (ImageView) view.findViewById(R.id.item_chat_room_list_adapter_photo_iv);
            viewHodler.item_chat_room_list_adapter_photo_lock_iv = (ImageView) view.findViewById(R.id.item_chat_room_list_adapter_photo_lock_iv);
            viewHodler.item_chat_room_list_adapter_name_tv = (TextView) view.findViewById(R.id.item_chat_room_list_adapter_name_tv);
            viewHodler.item_chat_room_list_adapter_count_tv = (TextView) view.findViewById(R.id.item_chat_room_list_adapter_count_tv);
            view.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) view.getTag();
        }
        ChatRoomInfo chatRoomInfo = list.get(i);
        viewHodler.item_chat_room_list_adapter_name_tv.setText(chatRoomInfo.getRoomname());
        int hasPwd = chatRoomInfo.getHasPwd();
        // hasPwd 0 hides the lock; any other value shows it, not only 1.
        if (hasPwd == 0) {
            viewHodler.item_chat_room_list_adapter_photo_lock_iv.setVisibility(View.GONE);
        } else {
            viewHodler.item_chat_room_list_adapter_photo_lock_iv.setVisibility(View.VISIBLE);
        }
        // Appends the character 人 to the count; for example, 12 becomes "12人".
        viewHodler.item_chat_room_list_adapter_count_tv.setText(chatRoomInfo.getPersoncount() + "人");
        // Only null falls back to the bundled picture; an empty string is still passed to Glide.
        // The placeholder shows while either image loads.
        if (chatRoomInfo.getRoomPic() != null) {
            Glide.with(mContext).load(chatRoomInfo.getRoomPic()).apply(new RequestOptions().placeholder(R.drawable.chat_room_placehodler)).into(viewHodler.item_chat_room_list_adapter_photo_iv);
        } else {
            Glide.with(mContext).load(R.drawable.item_chat_room_list_adapter_photo).apply(new RequestOptions().placeholder(R.drawable.chat_room_placehodler)).into(viewHodler.item_chat_room_list_adapter_photo_iv);
        }
        return view;
    }

    class ViewHodler {
        ImageView item_chat_room_list_adapter_photo_iv;
        ImageView item_chat_room_list_adapter_photo_lock_iv;
        TextView item_chat_room_list_adapter_name_tv;
        TextView item_chat_room_list_adapter_count_tv;
    }
}
