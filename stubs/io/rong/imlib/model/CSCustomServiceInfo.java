// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.imlib.model;

/** The visitor card shown to customer-service agents; there is no agent side here, so it is only kept. */
public class CSCustomServiceInfo {
    private String name;
    private String portraitUrl;
    private String define;
    private String referrer;

    public static class Builder {
        private final CSCustomServiceInfo info = new CSCustomServiceInfo();

        public Builder name(String name) {
            info.name = name;
            return this;
        }

        public Builder portraitUrl(String portraitUrl) {
            info.portraitUrl = portraitUrl;
            return this;
        }

        public Builder define(String define) {
            info.define = define;
            return this;
        }

        public Builder referrer(String referrer) {
            info.referrer = referrer;
            return this;
        }

        public CSCustomServiceInfo build() {
            return info;
        }
    }
}
