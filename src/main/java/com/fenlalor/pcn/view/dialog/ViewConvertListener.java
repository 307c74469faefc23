/*
 * Callback that binds a dialog's views through its ViewHolder.
 */
package com.fenlalor.pcn.view.dialog;

public interface ViewConvertListener {

    void convertView(ViewHolder holder, BaseDialog dialog);
}
