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

    public User userByCode(String nodecode) {
        for (User user : users) {
            if (user.nodecode.equalsIgnoreCase(nodecode)) {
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
