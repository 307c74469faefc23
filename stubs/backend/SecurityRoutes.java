// Stand-in for PCN's own HTTP backend: security checks, devices, real-name and face.
package backend;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class SecurityRoutes {
    static void register(PcnBackend b) {
        // opens (isopen 1) or closes a safe check of this device; an open one answers its new key
        b.route("/api/Security/OpenSafeCheck", req -> {
            if (b.state.user(req.nodeid()) == null) {
                throw new PcnBackend.Fail(-1, "请先登录");
            }
            String key = req.nodeid() + ":" + req.str("deviceid") + ":" + req.str("pwdtypeid");
            if (!"1".equals(req.str("isopen"))) {
                b.state.safeKeys.remove(key);
                return null;
            }
            String privatekey = UUID.randomUUID().toString().replace("-", "");
            b.state.safeKeys.put(key, privatekey);
            return Collections.singletonMap("privatekey", privatekey);
        });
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
