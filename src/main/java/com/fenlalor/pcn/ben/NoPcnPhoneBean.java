/*
 * Holds a creation time and a mobile number as public fields set in the constructor, with no
 * accessors.
 */
package com.fenlalor.pcn.ben;

public class NoPcnPhoneBean {
    public String createTime;
    public String mobile;

    public NoPcnPhoneBean(String createTime, String mobile) {
        this.createTime = createTime;
        this.mobile = mobile;
    }
}
