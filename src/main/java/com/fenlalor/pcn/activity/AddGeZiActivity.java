/*
 * Only inflates the activity_add_ge_zi layout on creation; the activity keeps no fields and
 * handles no input itself.
 */
package com.fenlalor.pcn.activity;

import android.os.Bundle;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.application.BaseFragmentActivity;

/**
 *
 * 添加格子
 */
public class AddGeZiActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ge_zi);
    }
}
