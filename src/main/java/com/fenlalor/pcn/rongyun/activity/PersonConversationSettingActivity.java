/*
 * Conversation settings screen launched by URI: the last path segment names the conversation type,
 * and the title is set only when a "targetId" query parameter is present. Private and discussion
 * types get their own titles; any other type keeps the layout's default. The back icon finishes
 * the screen.
 */
package com.fenlalor.pcn.rongyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.application.BaseFragmentActivity;

import io.rong.imlib.model.Conversation;

import java.util.Locale;

public class PersonConversationSettingActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_person_setting);
        TextView activity_person_setting_title_tv = (TextView) findViewById(R.id.activity_person_setting_title_tv);
        Intent intent = getIntent();
        String targetId = intent.getData().getQueryParameter("targetId");
        if (targetId != null) {
            // The segment is upper-cased with Locale.ROOT so that, for example, "private" maps to
            // the PRIVATE constant on any device locale; enum valueOf throws on a name it does not
            // know.
            Conversation.ConversationType mConversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.ROOT));
            if (mConversationType.getName().equalsIgnoreCase(Conversation.ConversationType.PRIVATE.getName())) {
                activity_person_setting_title_tv.setText("个人设置");
            }
            else if (mConversationType.getName().equalsIgnoreCase(Conversation.ConversationType.DISCUSSION.getName())) {
                activity_person_setting_title_tv.setText("讨论组设置");
            }
        }
        ImageView imageView = (ImageView) findViewById(R.id.activity_person_setting_back_iv);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
