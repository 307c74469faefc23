/*
 * Callback receiving the alert view, typed as Object, and the clicked position.
 */
package com.fenlalor.pcn.view.alertview;

public interface OnItemClickListener {
    void onItemClick(Object alertView, int position);
}
