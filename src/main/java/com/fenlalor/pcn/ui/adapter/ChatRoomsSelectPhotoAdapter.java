/*
 * Shows a grid of images from an array of int ids, swapping in camera and picture icons for two
 * marker values. getView reuses recycled rows through a tag-held holder, maps the id, and hands it
 * to Glide for loading.
 */
package com.fenlalor.pcn.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.rongyun.activity.ChatRoomPhotoSelectActivity;

public class ChatRoomsSelectPhotoAdapter extends BaseAdapter{

    private Context mContext;
    /**
     * Each entry is a drawable resource id, or one of the ChatRoomPhotoSelectActivity marker
     * values take_photo and select_photo.
     */
    private int[] arrays;
    public ChatRoomsSelectPhotoAdapter(Context context, int[]arrays){
        this.mContext=context;
        this.arrays=arrays;
    }

    @Override
    public int getCount() {
        return arrays.length;
    }

    @Override
    public Object getItem(int i) {
        return arrays[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHodler vh;
        // A null view means nothing can be recycled, so the row is inflated and its holder stored
        // as the tag; otherwise the holder comes back from the tag.
        if (view == null){
            vh = new ViewHodler();
            // Inflated with a null parent, so the layout params of the item's root are not applied
            // from the grid.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_room_select_photo,null);
            vh.item_chat_room_select_photo_iv = view.findViewById(R.id.item_chat_room_select_photo_iv);
            view.setTag(vh);
        }else {
            vh = (ViewHodler) view.getTag();
        }
        int data = arrays[i];
        // The two marker values are not drawables themselves; each is replaced by its icon
        // resource before loading, and any other value is loaded as given.
        if (data ==  ChatRoomPhotoSelectActivity.take_photo){
            data= R.mipmap.chat_room_defaut_photo_camera;
        }else if (data == ChatRoomPhotoSelectActivity.select_photo){
            data= R.mipmap.chat_room_defaut_photo_picture;
        }
        Glide.with(mContext).load(data).into(vh.item_chat_room_select_photo_iv);
        return view;
    }

    class  ViewHodler {
        ImageView item_chat_room_select_photo_iv;
    }
}
