/*
 * Shows CustomizeMessage items in the chat as a bare TextView holding the message content, and
 * uses the same content as the conversation summary. Clicking an item does nothing.
 */
package com.fenlalor.pcn.rongyun.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlalor.pcn.rongyun.CustomizeMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 自定义文本消息（PCN:TstMsg）的展示：与普通文本一样显示内容。
 */
@ProviderTag(messageContent = CustomizeMessage.class)
public class CustomizeMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomizeMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        // Creates a plain TextView with no inflated layout. bindView casts the view straight back
        // to TextView, so the two methods must stay in step.
        return new TextView(context);
    }

    @Override
    public void bindView(View view, int position, CustomizeMessage content, UIMessage message) {
        ((TextView) view).setText(content.getContent());
    }

    @Override
    public Spannable getContentSummary(CustomizeMessage data) {
        // The summary is the raw content, with no spans added.
        return new SpannableString(data.getContent());
    }

    @Override
    public void onItemClick(View view, int position, CustomizeMessage content, UIMessage message) {

    }
}
