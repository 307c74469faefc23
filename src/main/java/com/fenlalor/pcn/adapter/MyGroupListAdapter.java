/*
 * Feeds an expandable list in which each group header is a name and its children are
 * GroupInforData rows. The two lists run in parallel: group i's children are at index i of
 * childList, so childList needs an entry for every group name. Group headers are built fresh as
 * plain TextViews on every call. Child rows are inflated once and recycled through a ViewHolder,
 * and each shows the default group portrait, a type badge, the group name and a member count.
 */
package com.fenlalor.pcn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.glide.GlideCircleTransform;
import com.fenlalor.pcn.glide.GlideRoundTransform;
import com.fenlalor.pcn.rongyun.db.GroupInforData;
import com.fenlalor.pcn.utils.Configure;

import java.util.List;

public class MyGroupListAdapter extends BaseExpandableListAdapter {

    private List<String> groupNameList;
    /**
     * childList.get(i) holds the children shown under groupNameList.get(i).
     */
    private List<List<GroupInforData>> childList;
    public Context context;

    public MyGroupListAdapter(Context context, List<String> grouList, List<List<GroupInforData>> childList) {
        this.context = context;
        this.groupNameList = grouList;
        this.childList = childList;
    }

    @Override
    public int getGroupCount() {
        return groupNameList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupNameList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in every group, so they repeat across groups, which fits
        // hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call builds a new header view. The text size is 20 in
        // scaled pixels, and the padding is 10 pixels on the left and 5 on the top and bottom.
        TextView textView = new TextView(context);
        textView.setTextSize(20);
        textView.setPadding(10, 5, 0, 5);
        String bigType = groupNameList.get(groupPosition);
        textView.setText(bigType);
        return textView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_child_info, null);
            holder.name = (TextView) convertView.findViewById(R.id.item_group_info_name);
            holder.count = (TextView) convertView.findViewById(R.id.item_group_info_count);
            holder.item_group_info_group_type_iv = (ImageView) convertView.findViewById(R.id.item_group_info_group_type_iv);
            holder.item_group_info_photo_iv = (ImageView) convertView.findViewById(R.id.item_group_info_photo_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The portrait is always the bundled default drawable and never a per-group image. Only
        // the crop shape changes, following Configure.isCircle.
        if (Configure.isCircle) {
            Glide.with(context).load(R.drawable.rc_default_group_portrait).apply(new RequestOptions().transform(new GlideCircleTransform(context))).into
                    (holder.item_group_info_photo_iv);
        } else {
            Glide.with(context).load(R.drawable.rc_default_group_portrait).apply(new RequestOptions().transform(new GlideRoundTransform(context))).into(holder.item_group_info_photo_iv);
        }
        GroupInforData data = childList.get(groupPosition).get(childPosition);
        // For a null child the recycled row keeps its previous name, count and badge, because
        // nothing is rewritten.
        if (data != null) {
            // The badge is shown only for group type "2" and is hidden for any other or missing
            // type. It is set on both paths because a recycled row may still carry the last state.
            if (data.getGroupType() != null && "2".equals(data.getGroupType())) {
                holder.item_group_info_group_type_iv.setVisibility(View.VISIBLE);
            } else {
                holder.item_group_info_group_type_iv.setVisibility(View.GONE);
            }
            holder.name.setText(data.Groupname);
            // A missing count shows "1" without the suffix, while a count of "12" shows "12人".
            holder.count.setText(data.PersonCount == null ? "1" : data.PersonCount + "人");
        }
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView count;
        ImageView item_group_info_photo_iv;
        ImageView item_group_info_group_type_iv;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child clicks reach the list's child click listener.
        return true;
    }
}
