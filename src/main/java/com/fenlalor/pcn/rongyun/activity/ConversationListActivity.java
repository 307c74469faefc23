/*
 * Shows the conversation_list layout as its content and adds nothing beyond the base activity.
 */
package com.fenlalor.pcn.rongyun.activity;

import android.os.Bundle;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.application.BaseFragmentActivity;

/**
 * 会话列表
 */
public class ConversationListActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.conversation_list);

    }

}
