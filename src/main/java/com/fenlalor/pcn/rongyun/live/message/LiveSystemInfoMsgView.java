/*
 * Shows a system notice in the live-room chat as a single line of text with no user name or badge;
 * the constructor inflates and caches the text view, and setContent copies the notice text into
 * it.
 */
package com.fenlalor.pcn.rongyun.live.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenlalor.pcn.R;

import io.rong.imlib.model.MessageContent;

public class LiveSystemInfoMsgView extends BaseMsgView{

    private TextView item_live_msg_system_info_content_tv;
    private Context mContext;
    public LiveSystemInfoMsgView(Context context) {
        super(context);
        mContext = context;
        View rootView=LayoutInflater.from(getContext()).inflate(R.layout.item_live_msg_system_info,this);
        item_live_msg_system_info_content_tv=(TextView)rootView.findViewById(R.id.item_live_msg_system_info_content_tv);
    }

    @Override
    public void setContent(MessageContent msgContent) {
        // The message must be a LiveSystemInformationNotificationMessage, or this cast throws.
        LiveSystemInformationNotificationMessage inf = (LiveSystemInformationNotificationMessage)msgContent;
        item_live_msg_system_info_content_tv.setText(inf.getContent());
    }
}
