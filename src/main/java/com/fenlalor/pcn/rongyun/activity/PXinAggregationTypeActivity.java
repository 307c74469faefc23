/*
 * Opens the aggregated conversation list for one conversation type, given by the "type" query
 * parameter of the launching URI. If the RongIM instance or its client is missing, it sends the
 * user to MainActivity instead of loading its own layout. Otherwise it loads the layout and sets
 * the title text from the type.
 */
package com.fenlalor.pcn.rongyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.ui.activity.MainActivity;
import com.fenlalor.pcn.application.BaseFragmentActivity;

import io.rong.imkit.RongIM;

/*
 * 会话聚合列表界面
 */
public class PXinAggregationTypeActivity extends BaseFragmentActivity {

    private String type;
    TextView other_name;//标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title request comes before any setContentView call, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //先判断融云是否已连接
        if(RongIM.getInstance()==null||RongIM.getInstance().getRongIMClient()==null) {
            // In this branch no layout is set and other_name stays null, so getActionBarTitle must
            // not run.
            MainActivity.actionStart(PXinAggregationTypeActivity.this, 2);
        }
        else {
            setContentView(R.layout.activity_pxin_aggregation_type);
            other_name = (TextView) findViewById(R.id.other_name);
            getActionBarTitle();
        }
    }


    private void getActionBarTitle() {
        Intent intent = getIntent();
        // The type is read from the URI query, not from an extra; any value not matched below gets
        // the generic title.
        type = intent.getData().getQueryParameter("type");
        if (type.equals("group")) {
            other_name.setText("聚合群组");
        } else if (type.equals("private")) {
            other_name.setText("聚合单聊");
        } else if (type.equals("discussion")) {
            other_name.setText( "聚合讨论组");
        }
        else if(type.equals("system"))
        {
            other_name.setText("系统消息");
        }
        else {
            other_name.setText("聚合");
        }
    }
}
