/*
 * The annotation registers this provider with RongCloud's conversation view for
 * CSPullLeaveMessage, centred and without avatars. Each row is a bare TextView showing a fixed
 * string resource, so the message content is never read. The conversation list shows a constant
 * summary, and taps do nothing.
 */
package com.fenlalor.pcn.rongyun;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlalor.pcn.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.message.CSPullLeaveMessage;

/**
 * 客服留言提示消息：客服不在线时在会话中居中显示提示。
 */
@ProviderTag(messageContent = CSPullLeaveMessage.class, showPortrait = false, centerInHorizontal = true)
public class CSMsgProvider extends IContainerItemProvider.MessageProvider<CSPullLeaveMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        // A plain TextView with no layout params or styling; bindView depends on this exact class
        // when it casts.
        return new TextView(context);
    }

    @Override
    public void bindView(View view, int position, CSPullLeaveMessage content, UIMessage message) {
        ((TextView) view).setText(R.string.str_cs_leave_message);
    }

    @Override
    public Spannable getContentSummary(CSPullLeaveMessage data) {
        // The same summary is returned whatever data holds.
        return new SpannableString("[客服留言]");
    }

    /**
     * Tapping the notice has no effect.
     */
    @Override
    public void onItemClick(View view, int position, CSPullLeaveMessage content, UIMessage message) {

    }
}
