/*
 * Two callbacks for a dialog's left and right buttons, as AuthDialog dispatches them.
 */
package com.fenlalor.pcn.view.dialog;

public interface DialogBtnClickListener {
    void onLeftClick();

    void onRightClick();
}
