/*
 * Callback receiving the dismissed alert view, typed only as Object.
 */
package com.fenlalor.pcn.view.alertview;

public interface OnDismissListener {
    void onDismiss(Object alertView);
}
