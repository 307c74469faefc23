/*
 * Lets the user type an id and offers two rows, one to search people and one to search groups,
 * both labelled with the typed text. The TextWatcher keeps node_id and the rows' visibility in
 * step with the input. A row tap forwards node_id and a type marker, "Ren" or "Qun", to
 * QueryUserOrGroupListActivity.
 */
package com.fenlalor.pcn.rongyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.application.BaseActivity;

/**
 * 功能：查询人员或者群界面
 */
public class QueryUserOrGroupActivity extends BaseActivity implements View.OnClickListener {

    EditText zhao_ed;

    /**
     * Holds the last non-empty text entered; clearing the field hides the rows but leaves this
     * value as it was.
     */
    String node_id;
    TextView node_ren;
    TextView node_qun;
    View view_ren;
    View view_qun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window features have to be requested before content is set, so the no-title request
        // comes ahead of super.onCreate and setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.query_friend);
        initView();
    }

    private void initView() {
        view_qun = findViewById(R.id.view_qun);
        view_qun.setOnClickListener(this);
        view_ren = findViewById(R.id.view_ren);
        view_ren.setOnClickListener(this);
        node_ren = (TextView) findViewById(R.id.node_ren);
        node_qun = (TextView) findViewById(R.id.node_qun);
        zhao_ed = (EditText) findViewById(R.id.zhao_ed);
        zhao_ed.addTextChangedListener(watcher);
    }

    //textview 的几个方法监听
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            System.out.println("onTextChanged:" + s);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            System.out.println("beforeTextChanged:" + s);
        }

        @Override
        public void afterTextChanged(Editable s) {
            System.out.println("afterTextChanged:" + s);
            // Empty input hides both rows, so a search cannot start with blank text; any other
            // text is copied into node_id and shown in both rows, e.g. typing 1001 shows 1001 in
            // each.
            if (s.toString().equals("") || s.toString().equals(null)) {
                view_ren.setVisibility(View.GONE);
                view_qun.setVisibility(View.GONE);
            } else {
                node_id = s.toString();
                node_qun.setText("" + node_id);
                node_ren.setText("" + node_id);
                view_ren.setVisibility(View.VISIBLE);
                view_qun.setVisibility(View.VISIBLE);
            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both branches send the same id and differ only in TYPE, which the list screen uses
            // to pick the person or the group query.
            case R.id.view_ren:
                System.out.println("搜索人:" + node_id);
                Intent intent = new Intent();
                intent.putExtra("node_id", "" + node_id);
                intent.putExtra("TYPE", "Ren");
                intent.setClass(QueryUserOrGroupActivity.this, QueryUserOrGroupListActivity.class);
                startActivity(intent);
                break;
            case R.id.view_qun:
                System.out.println("搜索群:" + node_id);
                Intent intent2 = new Intent();
                intent2.putExtra("node_id", "" + node_id);
                intent2.putExtra("TYPE", "Qun");
                intent2.setClass(QueryUserOrGroupActivity.this, QueryUserOrGroupListActivity.class);
                startActivity(intent2);
                break;
        }
    }
}
