/*
 * An AppCompatTextView subtype that SwitchGroup creates for each index item, with constructors for
 * both code and XML inflation.
 */
package com.fenlalor.pcn.rongyun.view.switchgroup;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 字母索引栏中的一个字母。
 */
public class SwitchItemView extends AppCompatTextView {

    public SwitchItemView(Context context) {
        super(context);
    }

    public SwitchItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
