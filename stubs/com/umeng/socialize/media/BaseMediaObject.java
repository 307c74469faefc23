// Stand-in for Umeng U-Share (not served by Maven): only the members PCN calls.
package com.umeng.socialize.media;

/** Content of a share; nothing is sent, so the values are not kept. */
public abstract class BaseMediaObject {
    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
