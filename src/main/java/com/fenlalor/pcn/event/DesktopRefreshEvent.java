/*
 * Event holding an int request code, taken by the constructor and kept in a public field.
 */
package com.fenlalor.pcn.event;

public class DesktopRefreshEvent {
    public int requestCode;

    public DesktopRefreshEvent(int requestCode) {
        this.requestCode = requestCode;
    }
}
