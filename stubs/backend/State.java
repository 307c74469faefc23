// Stand-in for PCN's own HTTP backend: the data it holds, in memory.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class State {
    /** server configuration (GetConfig), key to value */
    public final JsonObject config = new JsonObject();
    /** ad positions of /api/outside-service/ad2/pcn */
    public final List<AdPosition> ads = new ArrayList<>();
    /** shows and clicks reported by the app: "adNo:action" */
    public final List<String> adActions = new ArrayList<>();
    /** registered users; field names are the keys of the login data the app stores */
    public final List<User> users = new ArrayList<>();
    /** the last SMS code sent to each mobile (RegValidateMobile, SendSms) */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** picture of the customer-service QR code shown after registering (GetPXiaomi) */
    public String pxiaomiPicurl = "";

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

    /** the user with this mobile or node code */
    public User user(String account) {
        for (User user : users) {
            if (account.equals(user.mobile) || account.equals(user.nodecode)) {
                return user;
            }
        }
        return null;
    }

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
        public boolean iscaptain;
        public int exceedcount;
        public String tip = "";
        public int isloginbyfingerprint;
        public int ischeckpaybyfingerprint;
        /** wrong passwords in a row, and the time the lock they caused ends */
        public transient int wrongPasswords;
        public transient long lockedUntil;
        /** devices (deviceuid) this account has logged in on */
        public transient List<String> devices = new ArrayList<>();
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
