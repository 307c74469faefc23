// Stand-in for the Tencent live demo module (com.tx.avsdk, not served by Maven): only the members PCN calls.
package com.tx.avsdk.views.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** Plain layout: the floating-heart animation is not drawn. */
public class HeartLayout extends RelativeLayout {
    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFavor() {
    }
}
