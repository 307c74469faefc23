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
    /** weather by city name (GetWeather) */
    public final Map<String, Weather> weather = new HashMap<>();
    /** notices of the home page (GetNotices), in the order shown */
    public final List<Notice> notices = new ArrayList<>();
    /** registered users; field names are the keys of the login data the app stores */
    public final List<User> users = new ArrayList<>();
    /** the last SMS code sent to each mobile (RegValidateMobile, SendSms) */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** picture of the customer-service QR code shown after registering (GetPXiaomi) */
    public String pxiaomiPicurl = "";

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
    /** P信: friendships, one entry per direction; open friend and group requests */
    public final List<Friend> friends = new ArrayList<>();
    public final List<Request> requests = new ArrayList<>();
    /** groups (grouptype 0 common, 1 default, 3 broadcast), chat rooms, public service accounts */
    public final List<Group> groups = new ArrayList<>();
    public final List<ChatRoom> chatRooms = new ArrayList<>();
    public final List<PublicService> publicServices = new ArrayList<>();
    /** uploaded pictures: file path to Base64 content */
    public final Map<String, String> pictures = new HashMap<>();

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

    public User userByCode(String nodecode) {
        for (User user : users) {
            if (user.nodecode.equalsIgnoreCase(nodecode)) {
                return user;
            }
        }
        return null;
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


    // ---- home content (DeskRoutes) ----
    /** news channels; a user's subscribed channel ids, in the user's order */
    public final List<Channel> channels = new ArrayList<>();
    public final Map<Integer, List<String>> subscribes = new HashMap<>();
    public final List<News> news = new ArrayList<>();
    /** CAS apps; the ids each user put on the home grid or bound an account to */
    public final List<Cas> cas = new ArrayList<>();
    public final Map<Integer, Set<Integer>> casAdded = new HashMap<>();
    public final Map<Integer, Set<Integer>> casBound = new HashMap<>();
    /** navigation for guests, and every user's desk labels (each with its sites), in order */
    public final List<Desktop> recommend = new ArrayList<>();
    public final List<Desktop> desktops = new ArrayList<>();
    public final List<SiteType> siteTypes = new ArrayList<>();
    public final List<Site> systemSites = new ArrayList<>();
    public final List<String> hotSearchKeys = new ArrayList<>();
    /** days each user signed in on ("yyyy-MM-dd"); sign-in needs a face check when faceSign */
    public final Map<Integer, Set<String>> signDays = new HashMap<>();
    public boolean faceSign;
    int lastId = 1000;

    public Desktop addDesktop(int owner, String title, Site... sites) {
        Desktop desktop = new Desktop(++lastId, title);
        desktop.owner = owner;
        for (Site site : sites) {
            site.websiteid = ++lastId;
            desktop.websites.add(site);
        }
        desktops.add(desktop);
        return desktop;
    }

    public static class Channel {
        public String id;
        public String name;

        public Channel(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public static class News {
        public transient String channelid;
        public String title;
        public String sourcename;
        public String sourcelink;
        public String publishdate;
        public List<String> imageurls = new ArrayList<>();

        public News(String channelid, String title, String sourcelink) {
            this.channelid = channelid;
            this.title = title;
            this.sourcename = "PCN";
            this.sourcelink = sourcelink;
            this.publishdate = "2024-01-01 08:00:00";
        }
    }

    public static class Cas {
        public int id;
        public String title;
        public String logo = "";
        public String homeurl;
        public String introduction = "";
        public String sid = "";
        public String startappident = "";

        public Cas(int id, String title, String homeurl) {
            this.id = id;
            this.title = title;
            this.homeurl = homeurl;
        }
    }

    public static class Desktop {
        public transient int owner;
        public int desktopid;
        public String title;
        public List<Site> websites = new ArrayList<>();

        public Desktop(int desktopid, String title) {
            this.desktopid = desktopid;
            this.title = title;
        }
    }

    public static class Site {
        public int websiteid;
        public String title;
        public String address;
        public String iconurl = "";
        public String iconcolor = "";
        public transient int typeid;
        /** the system site a desk site was added from */
        public transient int sysid;

        public Site(String title, String address) {
            this.title = title;
            this.address = address;
        }
    }

    public static class SiteType {
        public int typeid;
        public int parentid;
        public String typename;

        public SiteType(int typeid, int parentid, String typename) {
            this.typeid = typeid;
            this.parentid = parentid;
            this.typename = typename;
        }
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
        /** wrong passwords in a row, and the time the lock they caused ends */
        public transient int wrongPasswords;
        public transient long lockedUntil;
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

    public static class Weather {
        public String cityname;
        public String temperature;
        public String weathertype;

        public Weather(String cityname, String temperature, String weathertype) {
            this.cityname = cityname;
            this.temperature = temperature;
            this.weathertype = weathertype;
        }
    }

    public static class Notice {
        public String title;
        public String url;
        public String picurl = "";
        public String createtime;

        public Notice(String title, String url, String createtime) {
            this.title = title;
            this.url = url;
            this.createtime = createtime;
        }
    }

    public static class Friend {
        public int owner;
        public int friend;
        public String remarks = "";

        public Friend(int owner, int friend) {
            this.owner = owner;
            this.friend = friend;
        }
    }

    /** from asks to become to's friend (group 0) or to join a group */
    public static class Request {
        public int from;
        public int to;
        public int group;

        public Request(int from, int to, int group) {
            this.from = from;
            this.to = to;
            this.group = group;
        }
    }

    public static class Group {
        public int id;
        public String groupname;
        public String descript = "";
        public String grouppic = "";
        public int grouptype;
        public String groupcode = "";
        public String activecode = "";
        public int creater;
        /** nodeids in joining order, the creator first */
        public final List<Integer> members = new ArrayList<>();
        /** a broadcast's creator may send one message until the next day */
        public String lastsend = "";
    }

    public static class ChatRoom {
        public int id;
        public String roomname;
        public String pwd = "";
        public String remarks = "";
        public String roompic = "";
        public int creater;
        public final List<Integer> members = new ArrayList<>();
    }

    public static class PublicService {
        public String publicid;
        public String publicname;
        public String publiclogo = "";
        public String remarks = "";
        /** followed by every user at P信 login */
        public transient boolean followedByDefault;

        public PublicService(String publicid, String publicname) {
            this.publicid = publicid;
            this.publicname = publicname;
        }
    }
}
