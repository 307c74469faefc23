/*
 * Shows an informational notice about a user in the live-room chat: a grade badge and one line
 * made of the user's name followed directly by the notice text. The constructor inflates the
 * layout and caches its two child views, and setContent binds a LiveInformationNotificationMessage
 * to them.
 */
package com.fenlalor.pcn.rongyun.live.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.utils.LiveUserGradeImageShowUtil;

import io.rong.imlib.model.MessageContent;

public class InfoMsgView extends BaseMsgView{

    private TextView item_live_msg_info_content_tv;
    private ImageView item_live_msg_info_text_grade_iv;
    private Context mContext;

    public InfoMsgView(Context context) {
        super(context);
        mContext = context;
        View rootView=LayoutInflater.from(getContext()).inflate(R.layout.item_live_msg_info,this);
        item_live_msg_info_content_tv=(TextView)rootView.findViewById(R.id.item_live_msg_info_content_tv);
        item_live_msg_info_text_grade_iv=(ImageView)rootView.findViewById(R.id.item_live_msg_info_text_grade_iv);
    }

    @Override
    public void setContent(MessageContent msgContent) {
        LiveInformationNotificationMessage inf = (LiveInformationNotificationMessage)msgContent;
        Glide.with(mContext).load(LiveUserGradeImageShowUtil.getGradeImageResIdForUserGradeName(inf.getUserGradeId())).into(item_live_msg_info_text_grade_iv);
        // No separator is inserted, so a name "A" and a content " joined" show as "A joined".
        item_live_msg_info_content_tv.setText(inf.getUserInfo().getName()+inf.getContent());
    }
}
