// Stand-in for QMUI Android 1.x (not served by Maven): only the members PCN calls.
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {
    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
