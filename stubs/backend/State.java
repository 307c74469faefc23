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
    /** registered users; field names are the keys of the login data the app stores */
    public final List<User> users = new ArrayList<>();

    public User addUser(String mobile, String password) {
        User user = new User();
        user.nodeid = 10001 + users.size();
        user.nodecode = "PCN" + user.nodeid;
        user.mobile = mobile;
        user.password = password;
        user.name = "用户" + mobile.substring(mobile.length() - 4);
        users.add(user);
        return user;
    }

    /** feedback sent with CreateFeedback: the request fields */
    public final List<JsonObject> feedbacks = new ArrayList<>();
    /** numbers invited by SMS (UserGetPKe): "nodeid:phone" */
    public final List<String> smsInvites = new ArrayList<>();
    /** CAS app visits (AddFwfHis): "nodeid:casid" */
    public final List<String> casVisits = new ArrayList<>();

    public User user(int nodeid) {
        for (User user : users) {
            if (user.nodeid == nodeid) {
                return user;
            }
        }
        return null;
    }

    public static class User {
        public int nodeid;
        public String nodecode;
        public String mobile;
        public transient String password;
        public String name;
        public String email = "";
        public String photourl = "";
        public int gradeid = 1;
        public String gradename = "普通会员";
        public int stonegradeid;
        public int authstate;
        public boolean isregface;
        public boolean isfreezestatus;
        public String captain = "";
        public String captainname = "";
        public String authovertime = "";
        public double gdp;
        public double brightness;
    }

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
