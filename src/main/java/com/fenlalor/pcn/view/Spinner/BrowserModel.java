/*
 * Plain data holder for one dropdown entry: an icon and a name, which MySpinner and SpinnerAdapter
 * read for display, plus a host string that neither of them reads.
 */
package com.fenlalor.pcn.view.Spinner;

import android.graphics.drawable.Drawable;

public class BrowserModel {

    Drawable browserIcon;//浏览器图标
    String browserName;//浏览器名称
    String urlHost;//跳转地址的host

    public String getUrlHost() {
        return urlHost;
    }

    public void setUrlHost(String urlHost) {
        this.urlHost = urlHost;
    }

    public Drawable getBrowserIcon() {
        return browserIcon;
    }

    public void setBrowserIcon(Drawable browserIcon) {
        this.browserIcon = browserIcon;
    }

    public String getBrowserName() {
        return browserName;
    }

    public void setBrowserName(String browserName) {
        this.browserName = browserName;
    }
}
