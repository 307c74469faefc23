/*
 * Shows a list of live rooms. addData swaps in a new list of QueryLiveRoomResultBeanItem, and
 * onBindViewHolder fills each row with the room picture via Glide, the title, an optional
 * location, the creator's name and the watch count. A tap on a row's inner layout passes the
 * position and item to the registered listener. The adapter owns its list, replaces it wholesale
 * rather than merging, and follows every change with notifyDataSetChanged.
 */
package com.fenlalor.pcn.rongyun.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.rongyun.live.bean.QueryLiveRoomResultBeanItem;
import com.fenlalor.pcn.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveHotAdapter extends RecyclerView.Adapter {

    /**
     * Filled by copying the caller's elements in addData, so later adds or removes on the caller's
     * list do not show up here.
     */
    private List<QueryLiveRoomResultBeanItem> list = new ArrayList<>();
    /**
     * May stay null when no listener is set; onClick checks it before each call.
     */
    private LiveHotViewItemClickListener mListener;
    private Context mContext;



    public void setLiveHotViewItemClickListener(LiveHotViewItemClickListener listener){
        mListener = listener;
    }

    public LiveHotAdapter(Context context){
        super();
        mContext = context;
    }

    /**
     * Replaces rather than appends: it clears first, so passing page two after page one leaves
     * only page two's rooms, and an empty list has the same effect as clearData.
     */
    public void addData(List<QueryLiveRoomResultBeanItem> data2){
        list.clear();
        list.addAll(data2);
        notifyDataSetChanged();
    }

    public void clearData(){
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveHotViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_hot,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LiveHotViewHolder liveAttentionViewHolder = (LiveHotViewHolder)holder;
        QueryLiveRoomResultBeanItem liveRoomInfo = list.get(position);
        Glide.with(mContext).load(liveRoomInfo.getRoompic()).apply(new RequestOptions().placeholder(R.drawable.chat_room_placehodler))
                .into(liveAttentionViewHolder.liveRoomPicIv);
        liveAttentionViewHolder.liveTitleTv.setText(liveRoomInfo.getRoomname());

        String location = liveRoomInfo.getRoomlocation();
        // Visibility is set in both branches because holders are reused; without the VISIBLE
        // branch, a row that once hid its location would stay hidden when rebound to a room that
        // has one.
        if (TextUtils.isEmpty(location)){
            liveAttentionViewHolder.item_live_hot_location_tv.setVisibility(View.GONE);
        } else {
            liveAttentionViewHolder.item_live_hot_location_tv.setVisibility(View.VISIBLE);
            liveAttentionViewHolder.item_live_hot_location_tv.setText(location);
        }

        String name = liveRoomInfo.getCreateNickname();
        // When the nickname is null or empty the node name is shown instead, and that fallback may
        // itself be empty.
        if (TextUtils.isEmpty(name)){
            name = liveRoomInfo.getCreateNodename();
        }
        liveAttentionViewHolder.item_live_hot_name_tv.setText(name);

        // Concatenation turns the count into a String; passing the int straight to setText would
        // make TextView treat it as a string resource id.
        liveAttentionViewHolder.liveWatchCountTv.setText(""+liveRoomInfo.getLivewatchcount());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class LiveHotViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView liveTitleTv;
        public TextView liveWatchCountTv;
        public TextView item_live_hot_location_tv;
        public TextView item_live_hot_name_tv;
        ImageView liveRoomPicIv;
        private View item_live_ll;
        private View item_live_hot_rl;

        public LiveHotViewHolder(View itemView ) {
            super(itemView);
            item_live_ll = itemView.findViewById(R.id.item_live_hot_ll);
            item_live_hot_rl = itemView.findViewById(R.id.item_live_hot_rl);
            // Sizes the picture area to half the window width after taking off twice 3dp; for
            // example, with a width of 1080px and dp2px returning 9, the height is (1080 - 18) / 2
            // = 531px.
            ViewGroup.LayoutParams layoutParams = item_live_hot_rl.getLayoutParams();
            layoutParams.height = (ScreenUtils.getWindonWidth(itemView.getContext()) - ScreenUtils.dp2px(itemView.getContext(),3)*2)/2;
            item_live_hot_rl.setLayoutParams(layoutParams);
            liveTitleTv = itemView.findViewById(R.id.item_live_hot_title_tv);
            liveWatchCountTv = itemView.findViewById(R.id.item_live_hot_watch_count_tv);
            item_live_hot_name_tv = itemView.findViewById(R.id.item_live_hot_name_tv);
            item_live_hot_location_tv = itemView.findViewById(R.id.item_live_hot_location_tv);
            liveRoomPicIv = (ImageView) itemView.findViewById(R.id.item_live_hot_photo_iv);
            // Only the inner layout listens for taps, not the whole item view.
            item_live_ll.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null){
                // The position is read when the click happens and is used both as the reported
                // index and to fetch the room from the list.
                mListener.onItemClick(v,getPosition(),list.get(getPosition()));
            }
        }
    }

    /**
     * Callback for row taps, given the clicked view, its position and the room at that position.
     */
    public interface LiveHotViewItemClickListener{
        void onItemClick(View itemView, int position, QueryLiveRoomResultBeanItem liveRoomInfo);
    }
}
