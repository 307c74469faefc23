// Stand-in for the local number-keypad module (not served by Maven): only the members PCN calls.
// The password popup; the app only hands it the balance to display.
package com.google.numberkeypad.widget;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class PopEnterPassword extends PopupWindow {

    private final TextView mBalance;

    public PopEnterPassword(Activity context) {
        super(context);
        mBalance = new TextView(context);
        setContentView(mBalance);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showCVblance(String balance) {
        mBalance.setText(balance);
    }
}
