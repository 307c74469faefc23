/*
 * Shows an ordinary chat message in the live room: the sender name, the message text with emoji
 * rendered at the text view's size, the sender's grade badge, and the sender's portrait cropped to
 * a circle. The constructor inflates the layout and caches four child views. setContent casts the
 * message to LiveTextMessage and binds it, and Glide loads both images asynchronously.
 */
package com.fenlalor.pcn.rongyun.live.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.glide.GlideCircleTransform;
import com.fenlalor.pcn.rongyun.live.utils.EmojiManager;
import com.fenlalor.pcn.utils.LiveUserGradeImageShowUtil;

import io.rong.imlib.model.MessageContent;

public class LiveTextMessageView extends BaseMsgView{
    private TextView username;
    private TextView msgText;
    private ImageView item_live_msg_text_photo_iv;
    private ImageView item_live_msg_text_grade_iv;
    private Context mContext;
    public LiveTextMessageView(Context context) {
        super(context);
        mContext = context;
        View rootView=LayoutInflater.from(getContext()).inflate(R.layout.item_live_msg_text,this);
        username=(TextView)rootView.findViewById(R.id.item_live_msg_text_username_tv);
        msgText=(TextView)rootView.findViewById(R.id.item_live_msg_text_msg_tv);
        item_live_msg_text_photo_iv= (ImageView) rootView.findViewById(R.id.item_live_msg_text_photo_iv);
        item_live_msg_text_grade_iv= (ImageView)rootView.findViewById(R.id.item_live_msg_text_grade_iv);
    }

    @Override
    public void setContent(MessageContent msgContent) {
        LiveTextMessage msg=(LiveTextMessage)msgContent;
        username.setText(msg.getUserInfo().getName());
        // The text view's current size is passed to EmojiManager.parse with the content, so the
        // parsed result follows the size set in the layout.
        msgText.setText(EmojiManager.parse(msg.getContent(),msgText.getTextSize()));
        //加载用户等级图片
        Glide.with(mContext).load(LiveUserGradeImageShowUtil.getGradeImageResIdForUserGradeName(msg.getUserGradeId())).into(item_live_msg_text_grade_iv);
        // The portrait is read from msgContent, the same object as msg, and GlideCircleTransform
        // is applied as the transform so the avatar is drawn round.
        Glide.with(mContext).load(msgContent.getUserInfo().getPortraitUri()).apply(new RequestOptions().transform(new GlideCircleTransform(mContext))).into(item_live_msg_text_photo_iv);
    }
}
