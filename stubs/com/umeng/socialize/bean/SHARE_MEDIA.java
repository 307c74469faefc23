// Stand-in for Umeng U-Share (not served by Maven): only the members PCN calls.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, EMAIL, SMS
}
