/*
 * Holds sign-in results: a count, the dates signed, and per-date entries that each pair a date
 * string with an int dlj.
 */
package com.fenlalor.pcn.entity;

import java.util.ArrayList;
import java.util.List;

public class NewSignInBean  {


    /**
     * signcount : 22
     * signdates : [20180507]
     * signdatedljdatas : [{"signdate":"20180507","dlj":700}]
     */

    private int signcount;
    /**
     * Both lists start empty rather than null, so a getter result can be iterated without a null
     * check until a setter stores null.
     */
    private List<String> signdates=new ArrayList<>();
    private List<SigndatedljdatasBean> signdatedljdatas=new ArrayList<>();

    public int getSigncount() {
        return signcount;
    }

    public void setSigncount(int signcount) {
        this.signcount = signcount;
    }

    public List<String> getSigndates() {
        return signdates;
    }

    public void setSigndates(List<String> signdates) {
        this.signdates = signdates;
    }

    public List<SigndatedljdatasBean> getSigndatedljdatas() {
        return signdatedljdatas;
    }

    public void setSigndatedljdatas(List<SigndatedljdatasBean> signdatedljdatas) {
        this.signdatedljdatas = signdatedljdatas;
    }

    /**
     * Static nested and not Serializable, unlike the matching class in SignedStatusBean, so
     * instances cannot be passed where Java serialization is required.
     */
    public static class SigndatedljdatasBean  {
        /**
         * signdate : 20180507
         * dlj : 700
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
