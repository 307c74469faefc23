/*
 * Binds each contact row of a sectioned contact list on top of the base ContactsAdapter: the base
 * binds the row first, then this class sets the nickname, marks the group creator's row with a red
 * label, and picks the avatar. setGroupCreatorId must be called before rows are bound for the
 * label to appear; while it is unset, no row shows the label. Three fixed user ids get bundled
 * drawables, and any other row loads its portrait from a URI.
 */
package com.fenlalor.pcn.rongyun.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.rongyun.view.pinnedheaderlistview.ContactsAdapter;
import com.fenlalor.pcn.rongyun.view.pinnedheaderlistview.Friend;

import io.rong.imkit.widget.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupUserListAndFriendMultiChoiceAdapter extends ContactsAdapter {


    private static final String TAG = GroupUserListAndFriendMultiChoiceAdapter.class.getSimpleName();
    protected ArrayList<Friend> mFriends;
    private String mGroupCreatorId;

    public GroupUserListAndFriendMultiChoiceAdapter(Context context, List<Friend> friends) {
        super(context, friends);
        // The list is cast, not copied, so the caller must pass an ArrayList or the constructor
        // throws ClassCastException, and later changes to the caller's list show up in mFriends.
        mFriends = (ArrayList<Friend>) friends;
    }

    public void setGroupCreatorId(String mCreatorGroupId) {
        mGroupCreatorId = mCreatorGroupId;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void bindView(View v, int partition, List<Friend> data, final int position) {

        super.bindView(v, partition, data, position);
        ContactsAdapter.ViewHolder holder = (ContactsAdapter.ViewHolder) v.getTag();
        TextView name = holder.name;
        AsyncImageView photo = holder.photo;
        Friend friend = data.get(position);


        name.setText(friend.getNickname());

        // The match ignores case; while no creator id has been set, every row takes the else
        // branch and hides the label.
        if (mGroupCreatorId != null && mGroupCreatorId.equalsIgnoreCase(friend.getUserId())) {
            holder.unreadnum.setVisibility(View.VISIBLE);
            // A transparent background means only the red text of the label shows.
            Drawable d = v.getResources().getDrawable(R.color.transparent);
            holder.unreadnum.setBackgroundDrawable(d);
            holder.unreadnum.setTextColor(Color.RED);
            holder.unreadnum.setText("群主");
        } else {
            // Rows are reused through the holder kept in the view tag, so the label must be hidden
            // explicitly or a row that once showed the creator would keep it.
            holder.unreadnum.setVisibility(View.GONE);
        }
        // Three fixed ids get bundled drawables instead of a loaded portrait; getUserId must be
        // non-null here or equals throws NullPointerException.
        if (friend.getUserId().equals("★001")) {
            photo.setImageResource(R.drawable.addfriends);
        } else if (friend.getUserId().equals("★002")) {
            photo.setImageResource(R.drawable.initiate_disscusion);
        } else if (friend.getUserId().equals("★003")) {
            photo.setImageResource(R.drawable.de_address_public);
        } else {

            photo.setResource(Uri.parse(friend.getPortrait()));

        }
        String userId = friend.getUserId();
        // Kept on the holder so the reused view names the user it now shows, replacing the id of
        // any earlier row.
        holder.userId = userId;
    }

    @Override
    protected void newSetTag(View convertView, ContactsAdapter.ViewHolder holder, int partition, List<Friend> taggedCols) {
        super.newSetTag(convertView, holder, partition, taggedCols);
    }


    /**
     * Clicks are ignored by this adapter.
     */
    @Override
    public void onItemClick(String friendId) {
    }


}
