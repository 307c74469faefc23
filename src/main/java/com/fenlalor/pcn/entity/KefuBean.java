/*
 * Holds settings for a customer-service entry: a page path, an entry URL, a product id, a define
 * string and a list of URL strings, each with a getter and setter. define is a single String,
 * although the sample above shows a list of title/value pairs, so any structure inside it must be
 * parsed by the caller.
 */
package com.fenlalor.pcn.entity;

import java.util.List;

public class KefuBean {

    /**
     * page : pages/index/index
     * enterUrl : https://tb.53kf.com/code/client/YOUR_CLIENT_ID/1
     * define : “define”:[{“title”:”定义标签名称”,”value”:”定义标签内容”},{“title”:”定义标签名称”,”value”:”定义标签内容”}]
     * productId : productId
     * listUr : ["https://res.wx.qq.com/wxaq/res/202012250213/wxa-qy/assets/mainScene_avatar.png","https://res.wx.qq.com/wxaq/res/202012250213/wxa-qy/assets/mainScene_avatar.png","","https://res.wx.qq.com/wxaq/res/202012250213/wxa-qy/assets/mainScene_avatar.png"]
     */

    private String page;
    private String enterUrl;
    private String define;
    private String productId;
    /**
     * Entries can be empty strings, as in the sample above, so callers should check each one
     * before loading it.
     */
    private List<String> listUr;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getEnterUrl() {
        return enterUrl;
    }

    public void setEnterUrl(String enterUrl) {
        this.enterUrl = enterUrl;
    }

    public String getDefine() {
        return define;
    }

    public void setDefine(String define) {
        this.define = define;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public List<String> getListUr() {
        return listUr;
    }

    public void setListUr(List<String> listUr) {
        this.listUr = listUr;
    }
}
