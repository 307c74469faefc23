// Stand-in for PCN's own HTTP backend: P信: IM login, friends, groups, broadcasts and chat rooms.
package backend;

import java.util.HashMap;
import java.util.Map;

class PxinRoutes {
    static void register(PcnBackend b) {
        // the IM stand-in's token is the user's nodeid
        b.route("/api/PXin/Login", req -> {
            State.User user = b.state.user(req.nodeid());
            if (user == null) {
                throw new PcnBackend.Fail(-1, "请先登录");
            }
            Map<String, Object> login = new HashMap<>();
            login.put("token", String.valueOf(user.nodeid));
            login.put("gtclientid", req.str("gtclientid"));
            login.put("nodeid", user.nodeid);
            login.put("nodecode", user.nodecode);
            login.put("nodename", user.name);
            login.put("gradeid", user.gradeid);
            login.put("gradename", user.gradename);
            Map<String, Object> config = new HashMap<>();
            config.put("defaultpublic", String.join(",", b.state.defaultPublic));
            login.put("config", config);
            return login;
        });
    }
}
