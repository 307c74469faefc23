// Stand-in for Umeng U-Share (not served by Maven): only the members PCN calls.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public void setTitleVisibility(boolean visible) {
    }

    public void setCancelButtonVisibility(boolean visible) {
    }
}
