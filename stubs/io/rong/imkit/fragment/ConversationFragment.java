// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * One conversation (type = last path segment of the uri, targetId = its query parameter): the
 * messages, drawn by their templates or as text, and the input bar. While shown it marks the
 * conversation read and follows new messages; a chat room is joined while the screen exists.
 */
public class ConversationFragment extends UriFragment {
    private Conversation.ConversationType type;
    private String targetId;
    private RongExtension extension;
    private final List<Message> messages = new ArrayList<>();
    private final Runnable refresher = this::refresh;
    private BaseAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        Uri uri = getUri();
        type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
        if (type == Conversation.ConversationType.CHATROOM) RongIM.getInstance().joinChatRoom(targetId, -1, null);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public Object getItem(int position) {
                return messages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return messages.get(position).getMessageId();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return row(position, messages.get(position), parent);
            }
        };
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        extension = new RongExtension(context, this, type, targetId);
        root.addView(extension);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.addChangeListener(refresher);
        refresh();
    }

    @Override
    public void onPause() {
        RongIMClient.removeChangeListener(refresher);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (type == Conversation.ConversationType.CHATROOM) RongIM.getInstance().quitChatRoom(targetId, null);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        extension.onActivityPluginResult(requestCode, resultCode, data);
    }

    private void refresh() {
        // Where RongCloud IMKit loads history a page at a time, this stub fetches the whole
        // history on every resume and on every change. It then clears the unread mark at once,
        // without waiting for that fetch to return.
        RongIM.getInstance().getHistoryMessages(type, targetId, -1, Integer.MAX_VALUE, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> list) {
                messages.clear();
                messages.addAll(list);
                Collections.reverse(messages);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        RongIM.getInstance().clearMessagesUnreadStatus(type, targetId, null);
    }

    @SuppressWarnings("unchecked")
    private View row(int position, Message m, ViewGroup parent) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(m.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START);
        IContainerItemProvider.MessageProvider<MessageContent> provider = (IContainerItemProvider.MessageProvider<MessageContent>) RongIM.getMessageTemplate(m.getContent().getClass());
        ProviderTag tag = provider == null ? null : provider.getClass().getAnnotation(ProviderTag.class);
        UIMessage ui = new UIMessage(m);
        // RongCloud IMKit draws a portrait image beside each message. This stub puts a text line
        // in its place instead: the sender's name, or the user id when no name is known. Tapping
        // that line still goes to the portrait-click listeners. A click listener that returns true
        // keeps the behavior listener from running.
        if (tag == null || tag.showPortrait()) {
            UserInfo user = RongIM.getInstance().getUserInfo(m.getSenderUserId());
            UserInfo sender = user != null ? user : new UserInfo(m.getSenderUserId(), null, null);
            TextView name = new TextView(context);
            name.setText(sender.getName() != null ? sender.getName() : sender.getUserId());
            name.setOnClickListener(v -> {
                RongIM.ConversationClickListener c = RongIM.getConversationClickListener();
                RongIM.ConversationBehaviorListener b = RongIM.getConversationBehaviorListener();
                if (c == null || !c.onUserPortraitClick(getActivity(), type, sender, targetId)) {
                    if (b != null) b.onUserPortraitClick(getActivity(), type, sender);
                }
            });
            row.addView(name);
        }
        View body;
        if (provider != null) {
            body = provider.newView(context, row);
            provider.bindView(body, position, ui);
        } else {
            TextView text = new TextView(context);
            text.setText(RongIM.getContentSummary(m.getContent()));
            body = text;
        }
        body.setOnClickListener(v -> {
            RongIM.ConversationClickListener c = RongIM.getConversationClickListener();
            RongIM.ConversationBehaviorListener b = RongIM.getConversationBehaviorListener();
            boolean handled = (c != null && c.onMessageClick(getActivity(), v, m)) || (b != null && b.onMessageClick(getActivity(), v, m));
            if (!handled && provider != null) provider.onItemClick(v, position, m.getContent(), ui);
        });
        body.setOnLongClickListener(v -> {
            RongIM.ConversationClickListener c = RongIM.getConversationClickListener();
            RongIM.ConversationBehaviorListener b = RongIM.getConversationBehaviorListener();
            boolean handled = (c != null && c.onMessageLongClick(getActivity(), v, m)) || (b != null && b.onMessageLongClick(getActivity(), v, m));
            if (!handled && provider != null) provider.onItemLongClick(v, position, m.getContent(), ui);
            return true;
        });
        row.addView(body);
        return row;
    }
}
