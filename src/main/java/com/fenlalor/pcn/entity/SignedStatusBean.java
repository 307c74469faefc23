/*
 * Holds a sign-in status reply: a count, lock and face flags, an int signstatus, an int
 * isfaceswiping value, pkurl and pktip Strings, and per-date entries. Both the class and its entry
 * type are Serializable.
 */
package com.fenlalor.pcn.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SignedStatusBean implements Serializable {

    /**
     * signedcount : 23
     * islock : false
     * isregface : true
     * signstatus : 1
     * signdatedljdatas : [{"signdate":"20180505","dlj":2022},{"signdate":"20180506","dlj":182},{"signdate":"20180507","dlj":702}]
     * pkurl :
     * pktip :
     */

    private int signedcount;
    /**
     * Read through isFaceSwiping, which returns this int unchanged despite the is prefix. There is
     * no setter, so the class never assigns it.
     */
    private int isfaceswiping;
    private boolean islock;
    private boolean isregface;

    private String pkurl;
    private String pktip;

    /**
     * Returns an int, so callers compare it with a value rather than using it directly as a
     * condition.
     */
    public int isFaceSwiping() {
        return isfaceswiping;
    }

    public int getSignedcount() {
        return signedcount;
    }

    public void setSignedcount(int signedcount) {
        this.signedcount = signedcount;
    }

    public boolean isIslock() {
        return islock;
    }

    public void setIslock(boolean islock) {
        this.islock = islock;
    }

    public boolean isIsregface() {
        return isregface;
    }

    public void setIsregface(boolean isregface) {
        this.isregface = isregface;
    }

    public String getPkurl() {
        return pkurl;
    }

    public void setPkurl(String pkurl) {
        this.pkurl = pkurl;
    }

    public String getPktip() {
        return pktip;
    }

    public void setPktip(String pktip) {
        this.pktip = pktip;
    }

    /**
     * signstatus is a raw int; no constant or range check limits it.
     */
    private int signstatus;
    /**
     * Starts as an empty ArrayList, so getSigndatedljdatas returns a usable list without a null
     * check until a setter passes null.
     */
    private List<SigndatedljdatasBean> signdatedljdatas = new ArrayList<>();

    public int getSignstatus() {
        return signstatus;
    }

    public void setSignstatus(int signstatus) {
        this.signstatus = signstatus;
    }

    public List<SigndatedljdatasBean> getSigndatedljdatas() {
        return signdatedljdatas;
    }

    public void setSigndatedljdatas(List<SigndatedljdatasBean> signdatedljdatas) {
        this.signdatedljdatas = signdatedljdatas;
    }

    /**
     * Must stay Serializable, since a list of these is a field of the Serializable outer class;
     * otherwise serialization throws NotSerializableException.
     */
    public static class SigndatedljdatasBean implements Serializable {
        /**
         * signdate : 20180505
         * dlj : 2022
         */

        private String signdate;
        private int dlj;

        public String getSigndate() {
            return signdate;
        }

        public void setSigndate(String signdate) {
            this.signdate = signdate;
        }

        public int getDlj() {
            return dlj;
        }

        public void setDlj(int dlj) {
            this.dlj = dlj;
        }
    }
}
