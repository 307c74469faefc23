/*
 * Supplies grid cells for group members, each showing an avatar loaded by Glide and the member's
 * friend name. A cell whose friend name matches GROUPDETAILSMEMBERSADAPTER_ADDMEMBER shows the
 * add-members image instead and hides its name label. Configure.isCircle chooses a circular or
 * rounded avatar transform for every cell. The list can be replaced entirely, or one member can be
 * removed by node id.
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
import com.fenlalor.pcn.glide.GlideCircleTransform;
import com.fenlalor.pcn.glide.GlideRoundTransform;
import com.fenlalor.pcn.rongyun.db.UserInfoData;
import com.fenlalor.pcn.utils.Configure;

import java.util.List;

public class GroupDetailsMembersAdapter extends BaseAdapter {
    private Context context;
    private List<UserInfoData> list;
    public GroupDetailsMembersAdapter(Context context,List<UserInfoData> list) {
        this.context=context;
        this.list=list;
    }
    /**
     * Removes only the first member whose node id matches, ignoring case. It changes the caller's
     * list in place and refreshes even when nothing matched.
     */
    public void refresh(String  id){
        for (int i=0;i<list.size();i++){
            if(id.equalsIgnoreCase(list.get(i).getNodeId())){
                list.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }
    public void refresh(List<UserInfoData> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        System.out.println("GridView长度"+list.size());
        return list.size();

    }
    @Override
    public UserInfoData getItem(int position) {
        return list.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {       ViewHolder holder = null;
        // New views get a holder stored in their tag; recycled views reuse it.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.delete__list,null);
            holder.userIMG_image2 = (ImageView) convertView.findViewById(R.id.userIMG_image2);
            holder.goods_price2 = (TextView) convertView.findViewById(R.id.goods_price2);
            holder.name_title = (TextView) convertView.findViewById(R.id.name_title);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(Configure.isCircle){
            // The add tile is found by a case-insensitive match on the friend name against the
            // constant, not by its position in the list.
            if(GROUPDETAILSMEMBERSADAPTER_ADDMEMBER.equalsIgnoreCase(list.get(position).getFriendName())) {
                Glide.with(context).load(R.drawable.add_members).apply(new RequestOptions().transform(new GlideCircleTransform(context)).placeholder(R.drawable.rc_default_portrait_yuanjiao)).into(holder.userIMG_image2);
                holder.name_title.setVisibility(View.GONE);
            }else {
                Glide.with(context).load("" + list.get(position).AppPhoto).apply(new RequestOptions().transform(new GlideCircleTransform(context)).placeholder(R.drawable.rc_default_portrait_yuanjiao)).into(holder.userIMG_image2);
                holder.name_title.setVisibility(View.VISIBLE);
            }
        }else {
            if(GROUPDETAILSMEMBERSADAPTER_ADDMEMBER.equalsIgnoreCase(list.get(position).getFriendName())) {
                Glide.with(context).load(R.drawable.add_members).apply(new RequestOptions().transform(new GlideRoundTransform(context)).placeholder(R.drawable.rc_default_portrait_yuanjiao)).into(holder.userIMG_image2);
                holder.name_title.setVisibility(View.GONE);
            }else {
                Glide.with(context).load("" + list.get(position).AppPhoto).apply(new RequestOptions().transform(new GlideRoundTransform(context)).placeholder(R.drawable.rc_default_portrait_yuanjiao)).into(holder.userIMG_image2);
                holder.name_title.setVisibility(View.VISIBLE);
            }
        }
        // The same friend name goes into both text views; the sentinel cell's name label is
        // hidden.
        holder.goods_price2.setText(""+list.get(position).getFriendName());
        holder.name_title.setText(""+list.get(position).getFriendName());
        return convertView;
    }


    class ViewHolder {
        ImageView userIMG_image2;
        TextView goods_price2;
       TextView name_title;
    }
    /**
     * Callers add an entry with this friend name to produce the add-members tile.
     */
    public static final String GROUPDETAILSMEMBERSADAPTER_ADDMEMBER="groupdetailsmembersadapter_addmember";
}
