// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.imkit.mention;

import android.widget.EditText;

import io.rong.imlib.model.UserInfo;

public class RongMentionManager {
    private static final RongMentionManager INSTANCE = new RongMentionManager();
    private IMentionedInputListener listener;
    private EditText input;

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    public void setMentionedInputListener(IMentionedInputListener listener) {
        this.listener = listener;
    }

    public IMentionedInputListener getMentionedInputListener() {
        return listener;
    }

    /** the input bar of the open conversation */
    public void setInput(EditText input) {
        this.input = input;
    }

    /** completes the "@" just typed with the chosen member's name */
    public void mentionMember(UserInfo userInfo) {
        if (input != null && userInfo != null) {
            input.getText().insert(input.getSelectionStart(), userInfo.getName() + " ");
        }
    }
}
