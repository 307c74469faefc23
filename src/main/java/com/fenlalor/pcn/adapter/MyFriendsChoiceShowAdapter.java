/*
 * Shows a list of UserInfoData as rows with an avatar, a friend name and a checkbox, and holds
 * each row's checked state in a map keyed by list position. That map is static, so every instance
 * and any caller of getIsSelected or setIsSelected share one map, and constructing a new adapter
 * replaces it with all-false entries. getView reads a row's checkbox from that map. It also reads
 * an optional second map, given through setLinearLayoutChecked, that sets whether the row's layout
 * is enabled and clickable.
 */
package com.fenlalor.pcn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.glide.GlideCircleTransform;
import com.fenlalor.pcn.glide.GlideRoundTransform;
import com.fenlalor.pcn.rongyun.db.UserInfoData;
import com.fenlalor.pcn.utils.Configure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyFriendsChoiceShowAdapter extends BaseAdapter {

	private List<UserInfoData> list;
	private LayoutInflater inflater = null;
	private Context context;
    /**
     * Keyed by list position, not by user, so an entry describes whatever user sits at that index.
     */
    private static HashMap<Integer, Boolean> isSelected;
    /**
     * Stays null until setLinearLayoutChecked is called, and getView skips the enable and
     * clickable step while it is null.
     */
    private HashMap<Integer, Boolean> isChecked;

    public MyFriendsChoiceShowAdapter(List<UserInfoData> userIdList, Context context) {
        this.context = context;
        list = userIdList;
		inflater = LayoutInflater.from(context);
        isSelected = new HashMap<Integer, Boolean>();
        // This must come after the map is created, because initDate writes an unchecked entry for
        // each position into it.
        initDate();
    }

    /**
     * Swaps the list. The selection map keeps its keys, and any new positions beyond the old
     * size get an unchecked entry.
     */
    public void refresh(ArrayList<UserInfoData> data) {
        list = data;
        // Entries beyond the new size are never removed. For example, going from 3 rows to 5 adds
        // false at keys 3 and 4, keeps keys 0 to 2 with their old values, and going back to 2
        // leaves key 2 in the map.
        for (int i = 0; i < list.size(); i++) {
            if (!getIsSelected().containsKey(i)) {
                getIsSelected().put(i, false);
            }
        }
        notifyDataSetChanged();
    }

    private void initDate() {
        for (int i = 0; i < list.size(); i++) {
            getIsSelected().put(i, false);
        }
    }

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_my_friends_choice_show_adapter,
                    null);
			holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.item_my_friends_choice_show_adapter_ll);
			holder.tv = (TextView) convertView
					.findViewById(R.id.item_my_friends_choice_show_adapter_name_tv);
			holder.cb = (CheckBox) convertView
					.findViewById(R.id.item_my_friends_choice_show_adapter_cb);
			holder.ic_item_my_friends_choice_show_adapter_photo = (ImageView) convertView
					.findViewById(R.id.item_my_friends_choice_show_adapter_photo_ic);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Configure.isCircle chooses between a circular and a rounded crop of the same photo URL.
		if (Configure.isCircle) {
			Glide.with(context).load(list.get(position).getAppPhoto())
					.apply(new RequestOptions().transform(new GlideCircleTransform(context)))
					.into(holder.ic_item_my_friends_choice_show_adapter_photo);
		} else {
			Glide.with(context).load(list.get(position).getAppPhoto())
					.apply(new RequestOptions().transform(new GlideRoundTransform(context))).into(
					holder.ic_item_my_friends_choice_show_adapter_photo);
		}
		holder.tv.setText(list.get(position).getFriendName());
        // The stored Boolean is unboxed here, so every shown position needs an entry. The
        // constructor and refresh provide one, but a map passed to setIsSelected must also cover
        // the whole list.
        holder.cb.setChecked(getIsSelected().get(position));
		if (isChecked != null){
			// A true entry leaves the row disabled but clickable, and a false entry makes it
			// enabled but not clickable. A map from setLinearLayoutChecked must have a key for
			// every shown position.
			holder.linearLayout.setEnabled(!isChecked.get(position));
			holder.linearLayout.setClickable(isChecked.get(position));
		}
		return convertView;
	}

	/**
	 * Returns the live map itself, so a caller that flips an entry changes what the next getView
	 * draws once the list is redrawn.
	 */
	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	public void setLinearLayoutChecked(HashMap<Integer, Boolean> isChecked){
		this.isChecked = isChecked;
	}

	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		MyFriendsChoiceShowAdapter.isSelected = isSelected;
	}

	public static class ViewHolder {
		public LinearLayout linearLayout;
		public TextView tv;
		public ImageView ic_item_my_friends_choice_show_adapter_photo;
		public CheckBox cb;
	}

}
