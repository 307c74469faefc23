// Stand-in for PCN's own HTTP backend: the data it holds, in memory.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class State {
    /** server configuration (GetConfig), key to value */
    public final JsonObject config = new JsonObject();
    /** ad positions of /api/outside-service/ad2/pcn */
    public final List<AdPosition> ads = new ArrayList<>();
    /** shows and clicks reported by the app: "adNo:action" */
    public final List<String> adActions = new ArrayList<>();

    public static class AdPosition {
        public String positionNo;
        public int status;
        public List<Ad> customs = new ArrayList<>();

        public AdPosition(String positionNo, int status, Ad... ads) {
            this.positionNo = positionNo;
            this.status = status;
            for (Ad ad : ads) {
                customs.add(ad);
            }
        }
    }

    public static class Ad {
        public String adNo;
        public String image;
        public String link;

        public Ad(String adNo, String image, String link) {
            this.adNo = adNo;
            this.image = image;
            this.link = link;
        }
    }
}
