/*
 * A read-only public account search result. publicid identifies the account, publicname and
 * publiclogo are used to show it, and remarks holds its extra text.
 */
package com.fenlalor.pcn.entity;

/**
 * 公众号搜索结果中的一项。
 */
public class PublicServiceBean {

    private String publicid;
    private String publicname;
    private String publiclogo;
    private String remarks;

    public String getPublicid() {
        return publicid;
    }

    public String getPublicname() {
        return publicname;
    }

    public String getPubliclogo() {
        return publiclogo;
    }

    public String getRemarks() {
        return remarks;
    }
}
