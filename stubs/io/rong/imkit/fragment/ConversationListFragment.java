// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.imkit.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * The stored conversations of the types named in the uri (rong://pkg/conversationlist?private=false
 * &amp;system=true...; "true" folds all conversations of the type into one entry), newest first,
 * top ones before. Types with a conversation template are drawn by it; others show title, latest
 * message, time and unread count. A click goes to the list behaviour listener first, else opens
 * the conversation (or the type's sub-list for a folded entry).
 */
public class ConversationListFragment extends UriFragment {
    private final List<UIConversation> items = new ArrayList<>();
    private final Map<Conversation.ConversationType, Boolean> types = new HashMap<>();
    private final Runnable refresher = this::refresh;
    private BaseAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getUri();
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            String folded = uri == null ? null : uri.getQueryParameter(t.getName());
            if (folded != null) types.put(t, Boolean.parseBoolean(folded));
        }
        ListView list = new ListView(inflater.getContext());
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return item(position, items.get(position), parent);
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> click(view, items.get(position)));
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            RongIM.ConversationListBehaviorListener l = RongIM.getConversationListBehaviorListener();
            return l != null && l.onConversationLongClick(getActivity(), view, items.get(position));
        });
        return list;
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

    private void refresh() {
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                items.clear();
                Map<Conversation.ConversationType, UIConversation> folded = new HashMap<>();
                for (Conversation c : conversations) {
                    UIConversation first = folded.get(c.getConversationType());
                    if (first != null) {
                        first.setUnReadMessageCount(first.getUnReadMessageCount() + c.getUnreadMessageCount());
                        continue;
                    }
                    UIConversation ui = new UIConversation(c);
                    if (Boolean.TRUE.equals(types.get(c.getConversationType()))) folded.put(c.getConversationType(), ui);
                    items.add(ui);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                items.clear();
                adapter.notifyDataSetChanged();
            }
        }, types.keySet().toArray(new Conversation.ConversationType[0]));
    }

    private void click(View view, UIConversation c) {
        RongIM.ConversationListBehaviorListener l = RongIM.getConversationListBehaviorListener();
        if (l != null && l.onConversationClick(getActivity(), view, c)) return;
        if (Boolean.TRUE.equals(types.get(c.getConversationType()))) {
            RongIM.getInstance().startSubConversationList(getActivity(), c.getConversationType());
        } else {
            RongIM.getInstance().startConversation(getActivity(), c.getConversationType(), c.getConversationTargetId(), c.getUIConversationTitle());
        }
    }

    @SuppressWarnings("unchecked")
    private View item(int position, UIConversation c, ViewGroup parent) {
        Context context = parent.getContext();
        IContainerItemProvider.ConversationProvider<UIConversation> provider = (IContainerItemProvider.ConversationProvider<UIConversation>) RongIM.getConversationTemplate(c.getConversationType());
        if (provider != null) {
            View v = provider.newView(context, parent);
            provider.bindView(v, position, c);
            return v;
        }
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setText(c.getUnReadMessageCount() > 0 ? c.getUIConversationTitle() + " (" + c.getUnReadMessageCount() + ")" : c.getUIConversationTitle());
        TextView content = new TextView(context);
        content.setText(RongIM.getContentSummary(c.getMessageContent()));
        TextView time = new TextView(context);
        time.setText(c.getUIConversationTime() == 0 ? "" : RongDateUtils.getConversationListFormatDate(c.getUIConversationTime(), context));
        row.addView(title);
        row.addView(content);
        row.addView(time);
        return row;
    }
}
