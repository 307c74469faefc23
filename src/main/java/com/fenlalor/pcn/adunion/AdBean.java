package com.fenlalor.pcn.adunion;

import java.util.List;

/**
 * One ad position of /api/outside-service/ad2/pcn: its number, whether it is on (status 1) and
 * the ads placed in it.
 */
public class AdBean {
    private String positionNo;
    private int status;
    private List<CustomsBean> customs;

    public String getPositionNo() {
        return positionNo;
    }

    public int getStatus() {
        return status;
    }

    public List<CustomsBean> getCustoms() {
        return customs;
    }

    public static class CustomsBean {
        private String adNo;
        private String image;
        private String link;

        public String getAdNo() {
            return adNo;
        }

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }
    }
}
