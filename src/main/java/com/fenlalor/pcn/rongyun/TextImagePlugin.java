/*
 * Adds an extension-panel entry that opens TextImageMessageActivity for the current conversation
 * and sends what it returns as a TextImageMessage. onClick records the conversation's target id
 * and type and starts the activity with request code 53. On RESULT_OK, onActivityResult reads the
 * photo URL, title and content from the returned intent and sends the message through the RongIM
 * client. The recorded target id and type are shared between the two calls, so a send depends on
 * onClick having run first.
 */
package com.fenlalor.pcn.rongyun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.ui.activity.TextImageMessageActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class TextImagePlugin implements IPluginModule {

    private String targetId;
    private Conversation.ConversationType mConversationType;


    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.mipmap.ic_textimage);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        this.targetId = extension.getTargetId();
        this.mConversationType = extension.getConversationType();
        Intent intent = new Intent(extension.getContext(), TextImageMessageActivity.class);
        intent.putExtra("text_image_message_target_id", targetId);
        // Passing this plugin routes the activity's result back to this instance's
        // onActivityResult, where the recorded target is used.
        extension.startActivityForPluginResult(intent, 53, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as the user backing out, sends nothing; requestCode is not
        // checked.
        if (resultCode == Activity.RESULT_OK) {
            sendTextImageMessage(data);
        }
    }

    private void sendTextImageMessage(Intent data) {

        // An extra missing from the intent comes back null, and encode() then leaves that key out
        // of the JSON.
        String photoUrl = data.getStringExtra("text_image_message_photo_url");
        String title = data.getStringExtra("text_image_message_title");
        String content = data.getStringExtra("text_image_message_content");

        TextImageMessage TextImageMessage = new TextImageMessage();
        TextImageMessage.setPhotoUrl(photoUrl);
        TextImageMessage.setTitle(title);
        TextImageMessage.setContent(content);

        // The send is skipped without notice if the client is not ready or no conversation type
        // has been recorded.
        if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null && this.mConversationType != null) {
            RongIM.getInstance().getRongIMClient().sendMessage(this.mConversationType, this.targetId,
                    TextImageMessage, "广播消息", "广播消息", new RongIMClient.SendMessageCallback() {
                        @Override
                        public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                        }

                        @Override
                        public void onSuccess(Integer integer) {
                        }
                    });
        }
    }

    @Override
    public String obtainTitle(Context context) {
        return "图文消息";
    }
}
