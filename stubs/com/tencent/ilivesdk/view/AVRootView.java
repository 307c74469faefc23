// Stand-in for Tencent iLiveSDK/AVSDK (not served by Maven): only the members PCN calls.
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Plain container: no video is rendered. */
public class AVRootView extends FrameLayout {
    public AVRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
