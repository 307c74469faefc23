/*
 * Shows a gift message in the live-room chat as one row: the sender name with a trailing colon,
 * the content with emoji rendered at the text's own size, the sender's grade badge, and an extra
 * icon shown for only one gift type. The constructor inflates the layout into this view and caches
 * its child views, and setContent then binds one message to them.
 */
package com.fenlalor.pcn.rongyun.live.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.rongyun.live.utils.EmojiManager;
import com.fenlalor.pcn.utils.LiveUserGradeImageShowUtil;

import io.rong.imlib.model.MessageContent;

public class GiftMsgView extends BaseMsgView{

    private Context mContext;
    private TextView username;
    private TextView content;
    private ImageView item_live_msg_text_grade_iv;
    private ImageView item_live_msg_gift_admire_iv;
    public GiftMsgView(Context context) {
        super(context);
        mContext = context;
        View rootView=LayoutInflater.from(getContext()).inflate(R.layout.item_live_msg_gift,this);
        username=(TextView)rootView.findViewById(R.id.item_live_msg_gift_username_tv);
        content=(TextView)rootView.findViewById(R.id.item_live_msg_gift_content_tv);
        item_live_msg_text_grade_iv = (ImageView)rootView.findViewById(R.id.item_live_msg_text_grade_iv);
        item_live_msg_gift_admire_iv = (ImageView)rootView.findViewById(R.id.item_live_msg_gift_admire_iv);
    }
    @Override
    public void setContent(MessageContent msgContent) {
        // The message must be a LiveGiftMessage, or this cast throws ClassCastException.
        LiveGiftMessage giftMessage = (LiveGiftMessage)msgContent;
        username.setText(giftMessage.getUserInfo().getName() + " :");
        content.setText(EmojiManager.parse(giftMessage.getContent(),content.getTextSize()));
        Glide.with(mContext).load(LiveUserGradeImageShowUtil.getGradeImageResIdForUserGradeName(giftMessage.getuserGradeId())).into(item_live_msg_text_grade_iv);
        // Only type "1" shows the extra icon; any other value, null included, hides it with GONE
        // so it takes no space in the row.
        if("1".equals(giftMessage.getType())){
            item_live_msg_gift_admire_iv.setVisibility(VISIBLE);
        }else {
            item_live_msg_gift_admire_iv.setVisibility(GONE);
        }
    }
}
