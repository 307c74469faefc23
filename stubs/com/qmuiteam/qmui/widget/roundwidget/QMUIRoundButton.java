// Stand-in for QMUI Android 1.x (not served by Maven): only the members PCN calls.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/** A Button on a QMUIRoundButtonDrawable; a plain colour background from the layout becomes its fill. */
public class QMUIRoundButton extends Button {
    public QMUIRoundButton(Context context) {
        this(context, null);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        QMUIRoundButtonDrawable bg = new QMUIRoundButtonDrawable();
        if (getBackground() instanceof ColorDrawable) {
            bg.setBgData(ColorStateList.valueOf(((ColorDrawable) getBackground()).getColor()));
        }
        setBackground(bg);
    }
}
