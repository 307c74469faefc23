/*
 * Abstract horizontal row for one live-room chat message; each subclass inflates its own layout
 * and fills it in setContent.
 */
package com.fenlalor.pcn.rongyun.live.message;

import android.content.Context;
import android.widget.LinearLayout;

import io.rong.imlib.model.MessageContent;

public abstract class BaseMsgView extends LinearLayout{
    public BaseMsgView(Context context){
        super(context);
        setOrientation(HORIZONTAL);
    }
    public abstract void setContent(MessageContent msgContent);
}
