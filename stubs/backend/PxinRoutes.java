// Stand-in for PCN's own HTTP backend: P信: IM login, friends, groups, broadcasts and chat rooms.
package backend;

import android.net.Uri;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.message.ContactNotificationMessage;

/**
 * The IM token is the user's nodeid (the rule of the RongCloud stand-in). Requests reach the other
 * side the way the IM service delivers them: a SYSTEM ContactNotificationMessage from the asking
 * user ("addfriend" to the user asked, "addgroup" to a group's creator).
 */
class PxinRoutes {
    static void register(PcnBackend b) {
        b.route("/api/PXin/Login", req -> {
            State.User me = me(b, req);
            StringBuilder defaults = new StringBuilder();
            for (State.PublicService p : b.state.publicServices) {
                PublicServiceProfile profile = new PublicServiceProfile();
                profile.setTargetId(p.publicid);
                profile.setName(p.publicname);
                profile.setIntroduction(p.remarks);
                profile.setPortraitUri(Uri.parse(p.publiclogo));
                profile.setPublicServiceType(Conversation.ConversationType.APP_PUBLIC_SERVICE);
                RongIMClient.registerPublicService(profile);
                if (p.followedByDefault) defaults.append(defaults.length() == 0 ? "" : ",").append(p.publicid);
            }
            JsonObject data = PcnBackend.GSON.toJsonTree(userInfo(b, me, null)).getAsJsonObject();
            data.addProperty("token", String.valueOf(me.nodeid));
            data.addProperty("gradeid", me.gradeid);
            JsonObject config = new JsonObject();
            config.addProperty("defaultpublic", defaults.toString());
            data.add("config", config);
            return data;
        });

        // ---------------------------------------------------------------- friends
        b.route("/api/PXin/MyFriend", req -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (State.Friend f : b.state.friends) {
                if (f.owner == req.nodeid()) list.add(userInfo(b, b.state.user(f.friend), f));
            }
            return list;
        });
        b.route("/api/PXin/QueryUserInfo", req -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (String id : req.str("userids").split(",")) {
                State.User u = id.matches("\\d+") ? b.state.user(Integer.parseInt(id)) : null;
                if (u != null) list.add(userInfo(b, u, friend(b, req.nodeid(), u.nodeid)));
            }
            return list;
        });
        b.route("/api/PXin/QueryFriend", req -> {
            String key = req.str("key");
            List<Map<String, String>> list = new ArrayList<>();
            for (State.User u : b.state.users) {
                if (u.nodecode.equalsIgnoreCase(key) || u.mobile.equals(key) || u.name.contains(key)) {
                    list.add(userInfo(b, u, friend(b, req.nodeid(), u.nodeid)));
                }
            }
            return page(list);
        });
        b.route("/api/PXin/AddFriend", req -> {
            State.User me = me(b, req);
            State.User to = b.state.userByCode(req.str("usercode"));
            if (to == null) throw new PcnBackend.Fail(0, "用户不存在");
            if (to == me) throw new PcnBackend.Fail(0, "不能添加自己为好友");
            if (friend(b, me.nodeid, to.nodeid) != null) throw new PcnBackend.Fail(0, "对方已是您的好友");
            b.state.requests.add(new State.Request(me.nodeid, to.nodeid, 0));
            notice(to.nodeid, me, "addfriend", req.str("remarks"), PcnBackend.GSON.toJson(userInfo(b, me, null)));
            return null;
        });
        b.route("/api/PXin/AddFriendConfirm", req -> {
            State.User me = me(b, req);
            State.User from = b.state.userByCode(req.str("usercode"));
            State.Request request = from == null ? null : request(b, from.nodeid, me.nodeid, 0);
            if (request == null) throw new PcnBackend.Fail(0, "没有该好友请求");
            b.state.requests.remove(request);
            if (!"1".equals(req.str("status"))) return null;
            State.Friend mine = new State.Friend(me.nodeid, from.nodeid);
            mine.remarks = req.str("remarks");
            b.state.friends.add(mine);
            b.state.friends.add(new State.Friend(from.nodeid, me.nodeid));
            return userInfo(b, from, mine);
        });
        b.route("/api/PXin/DeleteFriend", req -> {
            State.User other = b.state.userByCode(req.str("usercode"));
            if (other == null || friend(b, req.nodeid(), other.nodeid) == null) throw new PcnBackend.Fail(0, "对方不是您的好友");
            b.state.friends.remove(friend(b, req.nodeid(), other.nodeid));
            b.state.friends.remove(friend(b, other.nodeid, req.nodeid()));
            return null;
        });
        b.route("/api/PXin/UpdateMyFriendInfo", req -> {
            State.User other = b.state.userByCode(req.str("usercode"));
            State.Friend f = other == null ? null : friend(b, req.nodeid(), other.nodeid);
            if (f == null) throw new PcnBackend.Fail(0, "对方不是您的好友");
            f.remarks = req.str("paramvalue");
            return null;
        });

        // ---------------------------------------------------------------- groups and broadcasts
        b.route("/api/PXin/MyGroup", req -> myGroups(b, req, false));
        b.route("/api/PXin/MyGroup3", req -> myGroups(b, req, true));
        b.route("/api/PXin/QueryGroup", req -> findGroups(b, req.str("key"), false));
        b.route("/api/PXin/QueryGroup3", req -> findGroups(b, req.str("key"), true));
        b.route("/api/PXin/CreateGroup", req -> createGroup(b, req, 0));
        b.route("/api/PXin/CreateGroup2", req -> createGroup(b, req, 1));
        b.route("/api/PXin/CreateGroup3", req -> {
            if (req.str("groupcode").isEmpty() || req.str("activecode").isEmpty()) throw new PcnBackend.Fail(0, "广播ID和广播号不能为空");
            for (State.Group g : b.state.groups) {
                if (g.groupcode.equalsIgnoreCase(req.str("groupcode"))) throw new PcnBackend.Fail(0, "广播ID已被使用");
            }
            return createGroup(b, req, 3);
        });
        b.route("/api/PXin/UploadPic", req -> {
            if (req.str("img").isEmpty()) throw new PcnBackend.Fail(0, "图片不能为空");
            Map<String, String> data = new HashMap<>();
            data.put("filepath", picture(b, req.str("img")));
            return data;
        });
        b.route("/api/PXin/UpdateGroup", req -> {
            State.Group g = ownGroup(b, req);
            g.groupname = req.str("groupname");
            g.descript = req.str("descript");
            if (!req.str("grouppic").isEmpty()) g.grouppic = req.str("grouppic");
            return groupInfo(b, g);
        });
        b.route("/api/PXin/QueryGroupUser", req -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (int id : group(b, req).members) list.add(userInfo(b, b.state.user(id), friend(b, req.nodeid(), id)));
            return page(list);
        });
        b.route("/api/PXin/JoinGroup", req -> {
            State.User me = me(b, req);
            State.Group g = group(b, req);
            if (g.members.contains(me.nodeid)) throw new PcnBackend.Fail(0, "您已在群中");
            if (g.grouptype == 3) {
                g.members.add(me.nodeid);
                return null;
            }
            if (request(b, me.nodeid, g.creater, g.id) == null) b.state.requests.add(new State.Request(me.nodeid, g.creater, g.id));
            JsonObject extra = new JsonObject();
            extra.add("questuser", PcnBackend.GSON.toJsonTree(userInfo(b, me, null)));
            extra.add("group", PcnBackend.GSON.toJsonTree(groupInfo(b, g)));
            notice(g.creater, me, "addgroup", req.str("remarks"), extra.toString());
            return null;
        });
        b.route("/api/PXin/JoinGroupConfirm", req -> {
            State.Group g = ownGroup(b, req);
            State.User from = b.state.userByCode(req.str("usercode"));
            State.Request request = from == null ? null : request(b, from.nodeid, req.nodeid(), g.id);
            if (request == null) throw new PcnBackend.Fail(0, "没有该入群申请");
            b.state.requests.remove(request);
            if ("1".equals(req.str("status")) && !g.members.contains(from.nodeid)) g.members.add(from.nodeid);
            return null;
        });
        b.route("/api/PXin/JoinGroupInvitation", req -> {
            State.Group g = group(b, req);
            if (!g.members.contains(req.nodeid())) throw new PcnBackend.Fail(0, "您不在该群中");
            for (String id : req.str("userids").split(",")) {
                if (id.matches("\\d+") && b.state.user(Integer.parseInt(id)) != null && !g.members.contains(Integer.parseInt(id))) {
                    g.members.add(Integer.parseInt(id));
                }
            }
            return null;
        });
        b.route("/api/PXin/RemoveGroupUser", req -> {
            State.Group g = ownGroup(b, req);
            State.User u = b.state.userByCode(req.str("usercode"));
            if (u == null || u.nodeid == g.creater || !g.members.remove(Integer.valueOf(u.nodeid))) throw new PcnBackend.Fail(0, "该用户不在群中");
            return null;
        });
        b.route("/api/PXin/QuitGroup", req -> {
            State.Group g = group(b, req);
            if (g.creater == req.nodeid()) throw new PcnBackend.Fail(0, "群主不能退出，请解散该群");
            if (!g.members.remove(Integer.valueOf(req.nodeid()))) throw new PcnBackend.Fail(0, "您不在该群中");
            return null;
        });
        b.route("/api/PXin/DismissGroup", req -> {
            b.state.groups.remove(ownGroup(b, req));
            return null;
        });
        b.route("/api/PXin/GoupAllowSendMsg", req -> {
            State.Group g = ownGroup(b, req);
            if (today().equals(g.lastsend)) throw new PcnBackend.Fail(0, "今天已发送过广播");
            return null;
        });
        b.route("/api/PXin/GoupSendMsgHis", req -> {
            ownGroup(b, req).lastsend = today();
            return null;
        });
        b.route("/api/PXin/QueryPublic", req -> {
            List<State.PublicService> list = new ArrayList<>();
            for (State.PublicService p : b.state.publicServices) {
                if (p.publicid.equalsIgnoreCase(req.str("key")) || p.publicname.contains(req.str("key"))) list.add(p);
            }
            return list;
        });

        // ---------------------------------------------------------------- chat rooms
        b.route("/api/PXin/CreateChatRoom2", req -> {
            if (req.str("roomname").isEmpty()) throw new PcnBackend.Fail(0, "聊天室名称不能为空");
            SecurityRoutes.checkPayPwd(b, me(b, req), req, "paypwd", false, -4);
            State.ChatRoom room = new State.ChatRoom();
            room.id = b.state.chatRooms.isEmpty() ? 1 : b.state.chatRooms.get(b.state.chatRooms.size() - 1).id + 1;
            room.roomname = req.str("roomname");
            room.pwd = req.str("roompwd");
            room.remarks = req.str("descript");
            room.roompic = picture(b, req.str("roompic"));
            room.creater = req.nodeid();
            b.state.chatRooms.add(room);
            return chatRoom(b, room);
        });
        b.route("/api/PXin/QueryChatRoom", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.ChatRoom room : b.state.chatRooms) {
                if (room.roomname.contains(req.str("key")) && (!"1".equals(req.str("myroom")) || room.creater == req.nodeid())) {
                    list.add(chatRoom(b, room));
                }
            }
            Map<String, Object> data = new HashMap<>();
            data.put("item", list);
            return data;
        });
        b.route("/api/PXin/JoinChatRoom", req -> {
            State.ChatRoom room = room(b, req);
            if (room.creater != req.nodeid() && !room.pwd.equals(req.str("roompwd"))) throw new PcnBackend.Fail(0, "聊天室密码错误");
            if (!room.members.contains(req.nodeid())) room.members.add(req.nodeid());
            return null;
        });
        b.route("/api/PXin/QuitChatRoom", req -> {
            room(b, req).members.remove(Integer.valueOf(req.nodeid()));
            return null;
        });
        b.route("/api/PXin/UpdateChatRoom", req -> {
            State.ChatRoom room = ownRoom(b, req);
            if (req.params.has("roomname")) room.roomname = req.str("roomname");
            if (req.params.has("descript")) room.remarks = req.str("descript");
            if (req.params.has("roompic")) room.roompic = picture(b, req.str("roompic"));
            return chatRoom(b, room);
        });
        b.route("/api/PXin/UpdateChatRoomPwd", req -> {
            State.ChatRoom room = ownRoom(b, req);
            if (!room.pwd.equals(req.str("oldpwd"))) throw new PcnBackend.Fail(0, "原密码错误");
            room.pwd = req.str("roompwd");
            return chatRoom(b, room);
        });
        b.route("/api/PXin/DestroyChatRoom", req -> {
            b.state.chatRooms.remove(ownRoom(b, req));
            return null;
        });
    }

    private static State.User me(PcnBackend b, PcnBackend.Req req) {
        State.User me = b.state.user(req.nodeid());
        if (me == null) throw new PcnBackend.Fail(0, "请先登录");
        return me;
    }

    private static State.Friend friend(PcnBackend b, int owner, int other) {
        for (State.Friend f : b.state.friends) {
            if (f.owner == owner && f.friend == other) return f;
        }
        return null;
    }

    private static State.Request request(PcnBackend b, int from, int to, int group) {
        for (State.Request r : b.state.requests) {
            if (r.from == from && r.to == to && r.group == group) return r;
        }
        return null;
    }

    /** what the IM service delivers to a user: a contact notice from the asking user */
    private static void notice(int to, State.User from, String operation, String message, String extra) {
        ContactNotificationMessage m = ContactNotificationMessage.obtain(operation, String.valueOf(from.nodeid), String.valueOf(to), message);
        m.setExtra(extra);
        RongIMClient.injectReceivedMessage(String.valueOf(to), Conversation.ConversationType.SYSTEM, String.valueOf(from.nodeid), String.valueOf(from.nodeid), m);
    }

    /** a user as the app's UserInfo / FriendInfo; remarks are the viewer's remark on a friend */
    private static Map<String, String> userInfo(PcnBackend b, State.User u, State.Friend f) {
        Map<String, String> m = new HashMap<>();
        m.put("nodeid", String.valueOf(u.nodeid));
        m.put("nodecode", u.nodecode);
        m.put("nodename", u.name);
        m.put("appphoto", u.photourl);
        m.put("gradeid", String.valueOf(u.gradeid));
        m.put("gradename", u.gradename);
        m.put("nickname", "");
        m.put("remarks", f == null ? "" : f.remarks);
        m.put("mobileno", f == null ? "" : u.mobile);
        return m;
    }

    private static Map<String, Object> page(List<?> items) {
        Map<String, Object> data = new HashMap<>();
        data.put("item", items);
        return data;
    }

    private static State.Group group(PcnBackend b, PcnBackend.Req req) {
        for (State.Group g : b.state.groups) {
            if (String.valueOf(g.id).equals(req.str("groupid"))) return g;
        }
        throw new PcnBackend.Fail(0, "群不存在");
    }

    private static State.Group ownGroup(PcnBackend b, PcnBackend.Req req) {
        State.Group g = group(b, req);
        if (g.creater != req.nodeid()) throw new PcnBackend.Fail(0, "只有群主才能操作");
        return g;
    }

    private static List<Map<String, String>> myGroups(PcnBackend b, PcnBackend.Req req, boolean broadcasts) {
        List<Map<String, String>> list = new ArrayList<>();
        for (State.Group g : b.state.groups) {
            if (g.members.contains(req.nodeid()) && (g.grouptype == 3) == broadcasts) list.add(groupInfo(b, g));
        }
        return list;
    }

    private static Map<String, Object> findGroups(PcnBackend b, String key, boolean broadcasts) {
        List<Map<String, String>> list = new ArrayList<>();
        for (State.Group g : b.state.groups) {
            if ((g.grouptype == 3) == broadcasts && (g.groupname.contains(key) || g.groupcode.equalsIgnoreCase(key) || String.valueOf(g.id).equals(key))) {
                list.add(groupInfo(b, g));
            }
        }
        return page(list);
    }

    private static Map<String, String> createGroup(PcnBackend b, PcnBackend.Req req, int type) {
        if (req.str("groupname").isEmpty()) throw new PcnBackend.Fail(0, "群名称不能为空");
        State.Group g = new State.Group();
        g.id = b.state.groups.isEmpty() ? 1 : b.state.groups.get(b.state.groups.size() - 1).id + 1;
        g.groupname = req.str("groupname");
        g.descript = req.str("descript");
        g.grouppic = picture(b, req.str("grouppic"));
        g.grouptype = type;
        g.groupcode = type == 3 ? req.str("groupcode") : String.valueOf(100000 + g.id);
        g.activecode = req.str("activecode");
        g.creater = me(b, req).nodeid;
        g.members.add(g.creater);
        b.state.groups.add(g);
        return groupInfo(b, g);
    }

    /** a group as the app's GroupInfo / BroadcastInfo; an uploaded picture is given by its path on this server */
    private static Map<String, String> groupInfo(PcnBackend b, State.Group g) {
        State.User creater = b.state.user(g.creater);
        Map<String, String> m = new HashMap<>();
        m.put("id", String.valueOf(g.id));
        m.put("groupname", g.groupname);
        m.put("descript", g.descript);
        m.put("creater", String.valueOf(g.creater));
        m.put("grouptype", String.valueOf(g.grouptype));
        m.put("personcount", String.valueOf(g.members.size()));
        m.put("groupstate", "1");
        m.put("createnodecode", creater.nodecode);
        m.put("createnodename", creater.name);
        m.put("grouppic", g.grouppic);
        m.put("grouppicfull", g.grouppic.startsWith("/") ? b.url() + g.grouppic : g.grouppic);
        m.put("groupcode", g.groupcode);
        return m;
    }

    private static State.ChatRoom room(PcnBackend b, PcnBackend.Req req) {
        for (State.ChatRoom room : b.state.chatRooms) {
            if (String.valueOf(room.id).equals(req.str("roomid"))) return room;
        }
        throw new PcnBackend.Fail(0, "聊天室不存在");
    }

    private static State.ChatRoom ownRoom(PcnBackend b, PcnBackend.Req req) {
        State.ChatRoom room = room(b, req);
        if (room.creater != req.nodeid()) throw new PcnBackend.Fail(0, "只有创建者才能操作");
        return room;
    }

    /** a chat room as the app's ChatRoomBean.ItemBean */
    private static Map<String, Object> chatRoom(PcnBackend b, State.ChatRoom room) {
        State.User creater = b.state.user(room.creater);
        Map<String, Object> m = new HashMap<>();
        m.put("id", room.id);
        m.put("roomname", room.roomname);
        m.put("roompic", room.roompic);
        m.put("remarks", room.remarks);
        m.put("haspwd", room.pwd.isEmpty() ? 0 : 1);
        m.put("personcount", room.members.size());
        m.put("creater", room.creater);
        m.put("createnodecode", creater.nodecode);
        m.put("createnodename", creater.name);
        return m;
    }

    /** keeps an uploaded Base64 picture; its path on this server, "" for none */
    private static String picture(PcnBackend b, String base64) {
        if (base64.isEmpty()) return "";
        String path = "/upload/pxin/" + (b.state.pictures.size() + 1) + ".jpg";
        b.state.pictures.put(path, base64);
        return path;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
