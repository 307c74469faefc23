/*
 * Appends live-room notification messages to a growing list and shows each one as the sender's
 * name followed by the message text. It also loads a grade icon picked from the message's user
 * grade id. Messages are only ever added, one per addMessage call, and each addition refreshes the
 * whole list.
 */
package com.fenlalor.pcn.rongyun.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.rongyun.live.message.LiveInformationNotificationMessage;
import com.fenlalor.pcn.utils.LiveUserGradeImageShowUtil;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class LiveInfomationMsgAdapter extends RecyclerView.Adapter {

    /**
     * Typed as MessageContent, but onBindViewHolder casts every entry to
     * LiveInformationNotificationMessage, so only that type may be added.
     */
    private List<MessageContent> list;
    private Context mContext;

    public LiveInfomationMsgAdapter(Context context) {
        super();
        list = new ArrayList<>();
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveInfomationMsgViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_msg_info,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LiveInfomationMsgViewHolder liveInfomationMsgViewHolder =(LiveInfomationMsgViewHolder)holder;
        LiveInformationNotificationMessage liveInformationNotificationMessage = (LiveInformationNotificationMessage)list.get(position);
        // Name and content are joined with no separator between them, and getUserInfo must return
        // non-null here.
        liveInfomationMsgViewHolder.item_live_msg_info_content_tv.setText(liveInformationNotificationMessage.getUserInfo().getName()+liveInformationNotificationMessage.getContent() );

        //处理用户等级
        Glide.with(mContext)
                .load(LiveUserGradeImageShowUtil.getGradeImageResIdForUserGradeName(liveInformationNotificationMessage.getUserGradeId()))
                .into(liveInfomationMsgViewHolder.item_live_msg_info_text_grade_iv);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class LiveInfomationMsgViewHolder extends RecyclerView.ViewHolder{

        private TextView item_live_msg_info_content_tv;
        private ImageView item_live_msg_info_text_grade_iv;

        public LiveInfomationMsgViewHolder(View itemView) {
            super(itemView);
            item_live_msg_info_content_tv = (TextView)itemView.findViewById(R.id.item_live_msg_info_content_tv);
            item_live_msg_info_text_grade_iv = (ImageView)itemView.findViewById(R.id.item_live_msg_info_text_grade_iv);
        }
    }

    /**
     * Adds at the end with no limit and no duplicate check, so the same object added twice shows
     * twice.
     */
    public void addMessage(MessageContent messageContent) {
        list.add(messageContent);
        notifyDataSetChanged();
    }
}
