// Stand-in for PCN's own HTTP backend: invitations, feedback and the other small calls.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MiscRoutes {
    static void register(PcnBackend b) {
        b.route("/api/User/GetPxinFriend", req -> usersAmong(b.state, req));
        b.route("/api/User/GetPKeFriend", req -> usersAmong(b.state, req));
        // invite by SMS: every number not yet a user is recorded as invited by the caller
        b.route("/api/User/UserGetPKe", req -> {
            for (String phone : req.str("phonestring").split("\\|")) {
                if (user(b.state, phone) == null) {
                    b.state.smsInvites.add(req.nodeid() + ":" + phone);
                }
            }
            return null;
        });
        // the users whose captain (inviter) is the caller, with a count per grade
        b.route("/api/PK/GetInvitationUser", req -> {
            String me = b.state.user(req.nodeid()).nodecode;
            Map<String, Integer> counts = new LinkedHashMap<>();
            List<Map<String, Object>> users = new ArrayList<>();
            int thisMonth = 0;
            for (State.User u : b.state.users) {
                if (me.equals(u.captain)) {
                    counts.merge(u.gradename, 1, Integer::sum);
                    thisMonth += u.createtime.startsWith(java.time.LocalDate.now().toString().substring(0, 7)) ? 1 : 0;
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("nodeid", u.nodeid);
                    row.put("nodecode", u.nodecode);
                    row.put("nodename", u.name);
                    row.put("mobileno", u.mobile);
                    row.put("createtime", u.createtime);
                    row.put("appphoto", u.photourl);
                    row.put("gradeid", u.gradeid);
                    row.put("gradename", u.gradename);
                    users.add(row);
                }
            }
            List<Map<String, Object>> grades = new ArrayList<>();
            counts.forEach((grade, count) -> {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("gradename", grade);
                g.put("count", count);
                grades.add(g);
            });
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("usercount", users.size());
            data.put("currentmonthusercount", thisMonth);
            data.put("eachgradecount", grades);
            data.put("userinfolist", users);
            return data;
        });
        b.route("/api/User/CreateFeedback", req -> {
            if (req.str("message").isEmpty()) {
                throw new PcnBackend.Fail(0, "反馈内容不能为空");
            }
            b.state.feedbacks.add(req.params);
            return null;
        });
        b.route("/api/Sys/AddFwfHis", req -> {
            b.state.casVisits.add(req.nodeid() + ":" + req.str("casid"));
            return null;
        });
    }

    /** the numbers of the "|"-joined phonestring that belong to the backend's users (other than the caller), as sent */
    private static List<Map<String, Object>> usersAmong(State state, PcnBackend.Req req) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (String phone : req.str("phonestring").split("\\|")) {
            State.User u = user(state, phone);
            if (u != null && u.nodeid != req.nodeid()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("name", u.name);
                row.put("phones", phone);
                row.put("photo", u.photourl);
                row.put("nodeid", String.valueOf(u.nodeid));
                row.put("gradename", u.gradename);
                found.add(row);
            }
        }
        return found;
    }

    /** the user of a phone-book number, which may hold spaces, dashes or +86 */
    private static State.User user(State state, String phone) {
        String mobile = phone.replaceAll("[\\s-]", "").replaceFirst("^\\+86", "");
        return state.users.stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
    }
}
