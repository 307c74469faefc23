/*
 * A ScrollView subclass that adds nothing beyond the two standard constructors, so it scrolls
 * exactly like ScrollView.
 */
package com.fenlalor.pcn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 用户协议页的滚动容器。
 */
public class BottomScrollView extends ScrollView {

    public BottomScrollView(Context context) {
        super(context);
    }

    public BottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
