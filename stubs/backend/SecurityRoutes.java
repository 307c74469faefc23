// Stand-in for PCN's own HTTP backend: security checks, devices, real-name and face.
package backend;

import java.util.HashMap;
import java.util.Map;

class SecurityRoutes {
    static void register(PcnBackend b) {
        // 指纹登录/支付是否开启：按指纹登录记下的账号，否则按当前登录用户
        b.route("/api/Security/GetSafeCheckStatus", req -> {
            State.User user = req.str("nodecode").isEmpty() ? b.state.user(req.nodeid()) : b.state.user(req.str("nodecode"));
            Map<String, Object> data = new HashMap<>();
            data.put("isloginbyfingerprint", user == null ? 0 : user.isloginbyfingerprint);
            data.put("ischeckpaybyfingerprint", user == null ? 0 : user.ischeckpaybyfingerprint);
            return data;
        });
    }
}
