/*
 * Holds one link entry as a Serializable value: an icon path, a name, a detail string and an
 * addition flag. The fields are public and also have getters and setters, so callers can use
 * either route.
 */
package com.fenlalor.pcn.entity;

import java.io.Serializable;

//参数说明：服务器保存的icon图片地址、图片名称、网址、链接
public class URLItem implements Serializable{

    /**
     * iconurl : /upload/websiteicon/site_mail.png
     * title : 邮箱
     * remarks : http://mail.btime.com
     * address : http://mail.btime.com
     */

    public String URLIcon;
    public String URLName;
    public String URLDetails;
    /**
     * Read by isAddition() and written by setAddition(). It is false after the no-argument
     * constructor.
     */
    public boolean IsAddition;

    public URLItem(){
        super();
    }

    /**
     * Copies the four arguments straight into the fields with no checks, so a null is stored as
     * given.
     */
    public URLItem(String urlIcon, String urlName, String urlDetails ,boolean isAddition) {
        this.URLIcon = urlIcon;
        this.URLName = urlName;
        this.URLDetails = urlDetails;
        this.IsAddition = isAddition;
    }

    public String getURLIcon() {
        return URLIcon;
    }

    public void setURLIcon(String urlIcon) {
        this.URLIcon = urlIcon;
    }

    public String getURLName() {
        return URLName;
    }

    public void setURLName(String urlName) {
        this.URLName = urlName;
    }

    public String getURLDetails() {
        return URLDetails;
    }

    public void setURLDetails(String urlDetails) {
        this.URLDetails = urlDetails;
    }

    public boolean isAddition() {
        return IsAddition;
    }

    public void setAddition(boolean addition) {
        IsAddition = addition;
    }


}
