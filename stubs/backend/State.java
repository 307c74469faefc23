// Stand-in for PCN's own HTTP backend: the data it holds, in memory.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class State {
    /** server configuration (GetConfig), key to value */
    public final JsonObject config = new JsonObject();
    /** ad positions of /api/outside-service/ad2/pcn */
    public final List<AdPosition> ads = new ArrayList<>();
    /** shows and clicks reported by the app: "adNo:action" */
    public final List<String> adActions = new ArrayList<>();
    /** registered users; field names are the keys of the login data the app stores */
    public final List<User> users = new ArrayList<>();

    /** identity-card photos the recognition service can read: image content (Base64) to the card */
    public final Map<String, IdCard> idCards = new HashMap<>();
    /** unused PCN activation codes for the real-name fee */
    public final Set<String> activationCodes = new HashSet<>();
    /** fee of the real-name authentication */
    public double authPrice = 30;
    /** uploaded files, by number: Base64 content */
    public final List<String> uploads = new ArrayList<>();
    /** unused PCN upgrade codes: code to the grade it gives */
    public final Map<String, UeCode> upCodes = new HashMap<>();
    /** UV recharge orders; an order is paid only by its payment channel, none of which answers here */
    public final List<Order> orders = new ArrayList<>();
    /** partner apps that may use PCN for login and payment: secret key to partner */
    public final Map<String, Partner> partners = new HashMap<>();
    /** bills paid in CAS pages (billno) */
    public final List<String> casBills = new ArrayList<>();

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
        public transient String paypwd = "";
        /** real-name state of /api/Auth/GetAuthStatus: 0 unpaid, 1 paid, 5 passed, 6 expired */
        public transient int authStatus;
        public transient IdCard idCard;
        /** the user's face key (OpenSafeCheck, devtypeid 3) */
        public transient String faceKey;
        /** device id to fingerprint key, for payment and for login */
        public final transient Map<String, String> payFingerKeys = new HashMap<>();
        public final transient Map<String, String> loginFingerKeys = new HashMap<>();
        public final transient List<Device> devices = new ArrayList<>();
        /** devices whose payment environment the backend marks unsafe */
        public final transient Set<String> unsafeDevices = new HashSet<>();
        /** UE password-free payment: the bound UE account, null when not open */
        public transient String noSecretAccount;
        /** purse id (1001 P, 1002 UV, 1003 CV, 1004 DOS) to balance */
        public final transient Map<Integer, Double> purses = new HashMap<>();
        /** UE codes the user holds: authorisation codes for the real-name fee, upgrade codes */
        public final transient List<UeCode> ueAuthCodes = new ArrayList<>();
        public final transient List<UeCode> ueUpCodes = new ArrayList<>();
        /** gems: stone type 1 green, 2 yellow, 3 red */
        public final transient List<Stone> stones = new ArrayList<>();
        /** this month's claim of gem earnings (field names of PbToPurseBean) */
        public final transient PbToPurse pbToPurse = new PbToPurse();
        /** the bound UE account, null when none */
        public transient String ueAccount;
        public transient String createtime = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');

        public double purse(int id) {
            return purses.getOrDefault(id, 0.0);
        }
    }

    public static class Device {
        public String deviceid;
        public String devicemodel;
        public String bindtime;

        public Device(String deviceid, String devicemodel, String bindtime) {
            this.deviceid = deviceid;
            this.devicemodel = devicemodel;
            this.bindtime = bindtime;
        }
    }

    public static class Stone {
        public int stonetype;
        /** added this month */
        public int mtotal;
        public int count;

        public Stone(int stonetype, int count, int mtotal) {
            this.stonetype = stonetype;
            this.count = count;
            this.mtotal = mtotal;
        }
    }

    /** status and dosstatus: 1 not started, 2 pending, 3 received, 4 expired */
    public static class PbToPurse {
        public String amount = "0";
        public int status = 1;
        public String dos = "0";
        public int dosstatus = 1;
        public int isopendos;
        public String opendosurl = "";
    }

    public static class Order {
        public String orderno;
        public int nodeid;
        public double amount;
        public String channel;
        public boolean paid;
    }

    public static class Partner {
        public String storename;
        public String logo;
        /** merchant orders paid through PCN: orderno */
        public final List<String> paidOrders = new ArrayList<>();

        public Partner(String storename, String logo) {
            this.storename = storename;
            this.logo = logo;
        }
    }

    /** a UE code (field names of UeCodeBean) */
    public static class UeCode {
        public int ticketcode;
        public String gradename;
        public int gradeid;
        public int num;
        public String imgurl = "";

        public UeCode(int ticketcode, String gradename, int gradeid, int num) {
            this.ticketcode = ticketcode;
            this.gradename = gradename;
            this.gradeid = gradeid;
            this.num = num;
        }
    }

    /** what the recognition service reads from an identity card (field names of UploadImgInfo.IdentcardBean) */
    public static class IdCard {
        public String name;
        public String id_card_number;
        public String gender = "男";
        public String race = "汉";
        public String birthday = "";
        public String address = "";
        public String issued_by = "";
        public String valid_date = "";

        public IdCard(String name, String id_card_number) {
            this.name = name;
            this.id_card_number = id_card_number;
        }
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
