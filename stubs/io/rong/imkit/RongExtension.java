// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.mention.IMentionedInputListener;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * The conversation's input bar, built in code: voice toggle, text field, plugin toggle and send
 * button, and the plugin panel filled from the registered extension modules. It takes the app's
 * ids rc_extension and rc_audio_input_toggle when the app declares them.
 */
public class RongExtension extends LinearLayout {
    private final Fragment fragment;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final EditText input;
    private IPluginModule pendingPlugin;

    /**
     * The bar is built in code from the fragment, type and target given here, unlike RongCloud's
     * RongExtension, which is inflated from layout XML and also offers emoji input.
     */
    public RongExtension(Context context, Fragment fragment, Conversation.ConversationType conversationType, String targetId) {
        super(context);
        this.fragment = fragment;
        this.conversationType = conversationType;
        this.targetId = targetId;
        setOrientation(VERTICAL);
        setId(appId("rc_extension"));

        LinearLayout bar = new LinearLayout(context);
        TextView voice = new TextView(context);
        voice.setText("语音");
        // The voice toggle gets no click listener, so tapping it does nothing, unlike RongCloud,
        // where it switches the bar to hold-to-talk voice input.
        voice.setId(appId("rc_audio_input_toggle"));
        input = new EditText(context);
        RongMentionManager.getInstance().setInput(input);
        TextView more = new TextView(context);
        more.setText("+");
        Button send = new Button(context);
        send.setText("发送");
        bar.addView(voice);
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(more);
        bar.addView(send);
        addView(bar);

        LinearLayout plugins = new LinearLayout(context);
        plugins.setVisibility(GONE);
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            for (IPluginModule plugin : module.getPluginModules(conversationType)) {
                Button b = new Button(context);
                b.setText(plugin.obtainTitle(context));
                b.setOnClickListener(v -> plugin.onClick(fragment, this));
                plugins.addView(b);
            }
        }
        addView(plugins);

        more.setOnClickListener(v -> plugins.setVisibility(plugins.getVisibility() == GONE ? VISIBLE : GONE));
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (text.trim().isEmpty()) return;
            RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)), null, null, null);
            input.setText("");
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                IMentionedInputListener l = RongMentionManager.getInstance().getMentionedInputListener();
                if (l != null && count == 1 && s.charAt(start) == '@'
                        && (conversationType == Conversation.ConversationType.GROUP || conversationType == Conversation.ConversationType.DISCUSSION)) {
                    l.onMentionedInput(conversationType, targetId);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    /** Starts intent from the conversation fragment; its result goes to plugin.onActivityResult. */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        pendingPlugin = plugin;
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Called by the conversation fragment with every activity result. */
    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        IPluginModule plugin = pendingPlugin;
        pendingPlugin = null;
        if (plugin != null) plugin.onActivityResult(requestCode, resultCode, data);
    }

    private int appId(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? NO_ID : id;
    }
}
