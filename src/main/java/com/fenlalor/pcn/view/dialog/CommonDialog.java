/*
 * Fragment dialog that takes its layout id and its binding from the caller instead of a subclass.
 * Both must be set before the dialog creates its view.
 */
package com.fenlalor.pcn.view.dialog;

/**
 * 通用对话框：布局和绑定都由调用方给出。
 */
public class CommonDialog extends BaseDialog {

    private int layoutId;
    private ViewConvertListener convertListener;

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
    }

    @Override
    public int setUpLayoutId() {
        // The field starts at 0, so setLayoutId must be called before the dialog is shown.
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // With no listener set, the inflated layout is shown without any binding.
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }
}
