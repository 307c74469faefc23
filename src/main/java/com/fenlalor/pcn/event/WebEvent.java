package com.fenlalor.pcn.event;

/**
 * 网页与原生页面之间的通知：type 为事件编号（如 1000 CAS 登录结果，2000 CAS 授权成功，
 * 31 刷新认证码，3001 DOS 支付结果），str 为附带的内容。
 */
public class WebEvent {

    private int type;
    private String str;

    public WebEvent(int type, String str) {
        this.type = type;
        this.str = str;
    }

    public int getType() {
        return type;
    }

    public String getStr() {
        return str;
    }
}
