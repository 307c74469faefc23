/*
 * Carries one ad-fetch reply: a client id, an error message, and an AdxResBean with the creative's
 * details. Every accessor reads or writes its field directly. List fields are handed over by
 * reference, so a list obtained from a getter is the same object the bean holds, and changing it
 * changes the bean.
 */
package com.fenlalor.pcn.entity;

import java.util.List;

public class MarketingDataBean {


    /**
     * err_msg : success
     */

    private String client_id;
    private String err_msg;
    /**
     * Null until setAdx_res is called, so code reading creative details must check it first.
     */
    private AdxResBean adx_res;

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }

    public AdxResBean getAdx_res() {
        return adx_res;
    }

    public void setAdx_res(AdxResBean adx_res) {
        this.adx_res = adx_res;
    }

    /**
     * Static, so it can be created on its own without an enclosing MarketingDataBean instance.
     */
    public static class AdxResBean {
        /**
         * ad_type : native
         * ntv_type : 1
         * download : 0
         * adw : 480
         * adh : 800
         * crtv_type : 6
         * deeplink_url : null
         * ad_source : baidu_dsp
         */

        private String ad_type;
        /**
         * ntv_type, download and crtv_type are raw ints; no constant or range check here limits
         * them.
         */
        private int ntv_type;
        private String image;
        private int download;
        /**
         * adw and adh are plain ints with no bound or unit enforced by this class.
         */
        private int adw;
        private int adh;
        private int crtv_type;
        private String landing_url;
        /**
         * Both URL fields are plain Strings that stay null when never set, so callers must test
         * each for null before use.
         */
        private String deeplink_url;
        private String ad_source;
        /**
         * Both lists start as null rather than empty, so iterate them only after a null check.
         */
        private List<String> impr_urls;
        private List<String> click_urls;

        public String getAd_type() {
            return ad_type;
        }

        public void setAd_type(String ad_type) {
            this.ad_type = ad_type;
        }

        public int getDownload() {
            return download;
        }

        public void setDownload(int download) {
            this.download = download;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getAdw() {
            return adw;
        }

        public void setAdw(int adw) {
            this.adw = adw;
        }

        public int getAdh() {
            return adh;
        }

        public void setAdh(int adh) {
            this.adh = adh;
        }

        public int getNtv_type() {
            return ntv_type;
        }

        public void setNtv_type(int ntv_type) {
            this.ntv_type = ntv_type;
        }

        public int getCrtv_type() {
            return crtv_type;
        }

        public void setCrtv_type(int crtv_type) {
            this.crtv_type = crtv_type;
        }

        public String getLanding_url() {
            return landing_url;
        }

        public void setLanding_url(String landing_url) {
            this.landing_url = landing_url;
        }

        public String getDeeplink_url() {
            return deeplink_url;
        }

        public void setDeeplink_url(String deeplink_url) {
            this.deeplink_url = deeplink_url;
        }

        public String getAd_source() {
            return ad_source;
        }

        public void setAd_source(String ad_source) {
            this.ad_source = ad_source;
        }

        public List<String> getImpr_urls() {
            return impr_urls;
        }

        /**
         * Stores the caller's list itself, not a copy.
         */
        public void setImpr_urls(List<String> impr_urls) {
            this.impr_urls = impr_urls;
        }

        public List<String> getClick_urls() {
            return click_urls;
        }

        public void setClick_urls(List<String> click_urls) {
            this.click_urls = click_urls;
        }
    }
}
