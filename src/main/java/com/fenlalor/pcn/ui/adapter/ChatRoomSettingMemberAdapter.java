/*
 * List adapter that shows chat room members by name and portrait. Each row is inflated once and
 * reused through a ViewHolder kept in the view's tag. Both extra icons in a row are hidden on
 * every bind. The member list is held by reference, so its current size and contents are read on
 * every call.
 */
package com.fenlalor.pcn.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlalor.pcn.R;

import io.rong.imlib.model.UserInfo;

import java.util.List;

public class ChatRoomSettingMemberAdapter extends BaseAdapter {

    Context context;
    List<UserInfo> list;
    LayoutInflater mInflater;

    public ChatRoomSettingMemberAdapter(Context context, List<UserInfo> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {

        return list.get(arg0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Inflation and the findViewById lookups run only when no recycled view is given. Later
        // binds read the cached holder from the tag.
        if (convertView == null) {

            holder = new ViewHolder();

            // Inflated with a null parent, so the layout params set on the layout file's root view
            // are not applied.
            convertView = mInflater.inflate(R.layout.de_item_conversation_member, null);

            holder.mMemberIcon = (ImageView) convertView.findViewById(R.id.icon);

            holder.mMemberName = (TextView) convertView.findViewById(R.id.text1);

            holder.mDeleteIcon = (ImageView) convertView.findViewById(R.id.icon1);

            holder.mMemberDeIcon = (ImageView) convertView.findViewById(R.id.icon2);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Hidden on every bind, so reused rows never show these icons.
        holder.mDeleteIcon.setVisibility(View.GONE);
        holder.mMemberDeIcon.setVisibility(View.GONE);

        UserInfo user = list.get(position);
        // A null entry skips binding, so a reused row keeps the name and picture it last showed.
        if (user != null) {
            holder.mMemberName.setText(user.getName());
            Glide.with(context)
                    .load(user.getPortraitUri() == null ? null : user.getPortraitUri().toString())
                    .into(holder.mMemberIcon);

        }

        return convertView;
    }

    @Override
    public long getItemId(int arg0) {

        // The position doubles as the item id.
        return arg0;
    }

    class ViewHolder {
        ImageView mMemberIcon;
        TextView mMemberName;
        ImageView mDeleteIcon;
        ImageView mMemberDeIcon;
    }


}
