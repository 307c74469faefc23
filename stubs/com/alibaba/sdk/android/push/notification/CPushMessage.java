// Stand-in for the Aliyun mobile push SDK (not served by Maven): only the members PCN calls.
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
