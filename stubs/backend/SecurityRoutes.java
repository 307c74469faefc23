// Stand-in for PCN's own HTTP backend: security checks, devices, real-name and face.
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Registers handlers on PcnBackend for the security, device, upload, real-name, face and
 * password-free routes; each handler reads request fields and reads or changes the in-memory
 * State.User that user() finds by the request's nodeid, failing with code -1 when there is none.
 * Fingerprint and face keys are random UUIDs kept per device (face: per user) in the user's maps,
 * and later calls prove them with the lower-case MD5 hex of deviceid + nodeid + key + tm, compared
 * ignoring case in FaceReg and checkPayPwd. SubmitAuth takes an activation code, a UE code or the
 * CV purse (1003, through checkPayPwd) only while authStatus is not 1, then always sets it to 5
 * with an expiry one year ahead. Identity-card uploads succeed only when their content is a key of
 * State.idCards.
 */
class SecurityRoutes {
    static void register(PcnBackend b) {
        // fingerprint switches of this device (by nodecode when the app names one, e.g. before login)
        b.route("/api/Security/GetSafeCheckStatus", req -> {
            State.User user = req.str("nodecode").isEmpty() ? user(b, req) : byCode(b, req.str("nodecode"));
            Map<String, Integer> data = new HashMap<>();
            data.put("ischeckpaybyfingerprint", user != null && user.payFingerKeys.containsKey(req.str("deviceid")) ? 1 : 0);
            data.put("isloginbyfingerprint", user != null && user.loginFingerKeys.containsKey(req.str("deviceid")) ? 1 : 0);
            return data;
        });
        // devtypeid 3: the user's face key; devtypeid 2: fingerprint pay (pwdtypeid 2) or login (1) on/off
        b.route("/api/Security/OpenSafeCheck", req -> {
            State.User user = user(b, req);
            Map<String, String> data = new HashMap<>();
            if (req.integer("devtypeid") == 3) {
                if (user.faceKey == null) {
                    user.faceKey = UUID.randomUUID().toString();
                }
                data.put("privatekey", user.faceKey);
                return data;
            }
            boolean pay = req.integer("pwdtypeid") == 2;
            Map<String, String> keys = pay ? user.payFingerKeys : user.loginFingerKeys;
            if (req.integer("isopen") == 0) {
                keys.remove(req.str("deviceid"));
                return null;
            }
            String pwd = new String(Base64.getDecoder().decode(req.str("pwd")), StandardCharsets.UTF_8);
            if (!pwd.equals(pay ? user.paypwd : user.password)) {
                throw new PcnBackend.Fail(-4, pay ? "支付密码错误，请重新输入" : "登录密码错误，请重新输入");
            }
            String key = UUID.randomUUID().toString();
            keys.put(req.str("deviceid"), key);
            data.put("privatekey", key);
            return data;
        });
        b.route("/api/Security/CheckEnvIsSafe", req -> {
            Map<String, Integer> data = new HashMap<>();
            data.put("issafe", user(b, req).unsafeDevices.contains(req.str("deviceid")) ? 0 : 1);
            return data;
        });
        b.route("/api/Security/GetBindDeviceModelList", req -> user(b, req).devices);
        b.route("/api/Security/RemoveDevice", req -> {
            if (!user(b, req).devices.removeIf(d -> d.deviceid.equals(req.str("removedeviceid")))) {
                throw new PcnBackend.Fail(0, "设备不存在");
            }
            return null;
        });
        // photos: identity cards (imageactiontype 1 front, 2 back) are read by the recognition service
        b.route("/api/Sys/UploadFile", req -> {
            b.state.uploads.add(req.str("content"));
            Map<String, Object> data = new HashMap<>();
            data.put("fullurl", b.url() + "/upload/" + b.state.uploads.size() + "." + req.str("suffix"));
            int type = req.integer("imageactiontype");
            if (type == 1 || type == 2) {
                State.IdCard card = b.state.idCards.get(req.str("content"));
                if (card == null) {
                    throw new PcnBackend.Fail(0, "身份证识别失败，请重新拍摄");
                }
                if (type == 1) {
                    user(b, req).idCard = card;
                }
                data.put("identcard", card);
            }
            return data;
        });
        b.route("/api/Auth/GetAuthStatus", req -> {
            State.User user = user(b, req);
            Map<String, Object> data = new HashMap<>();
            data.put("status", user.authStatus);
            data.put("price", b.state.authPrice);
            data.put("cv", user.purse(1003));
            data.put("realname", user.idCard == null ? "" : user.idCard.name);
            data.put("idcard", user.idCard == null ? "" : user.idCard.id_card_number);
            data.put("expiredate", user.authovertime);
            return data;
        });
        // payment 0: CV purse (pay password or fingerprint key), 1: PCN activation code, 2: UE authorisation code
        b.route("/api/Auth/SubmitAuth", req -> {
            State.User user = user(b, req);
            if (user.authStatus != 1) {
                int payment = req.integer("payment");
                if (payment == 1 && !b.state.activationCodes.remove(req.str("activecode"))) {
                    throw new PcnBackend.Fail(0, "激活码无效");
                }
                if (payment == 2 && !PurseRoutes.useUeCode(user.ueAuthCodes, req.str("activecode"))) {
                    throw new PcnBackend.Fail(0, "授权码无效");
                }
                if (payment == 0) {
                    checkPayPwd(b, user, req, "paypwd", false, -4);
                    if (user.purse(1003) < b.state.authPrice) {
                        throw new PcnBackend.Fail(0, "CV余额不足");
                    }
                    user.purses.put(1003, user.purse(1003) - b.state.authPrice);
                }
            }
            user.authStatus = 5;
            user.authstate = 1;
            user.authovertime = LocalDate.now().plusYears(1).toString();
            return null;
        });
        b.route("/api/Auth/FaceReg", req -> {
            State.User user = user(b, req);
            if (user.faceKey == null || !md5(req.str("deviceid") + user.nodeid + user.faceKey + req.str("tm")).equalsIgnoreCase(req.str("pwd"))) {
                throw new PcnBackend.Fail(0, "人脸密钥校验失败");
            }
            user.isregface = true;
            return null;
        });
        b.route("/api/NoSecret/GetOpenStatus", req -> {
            State.User user = user(b, req);
            if (user.noSecretAccount == null) {
                throw new PcnBackend.Fail(0, "未开通免密支付");
            }
            Map<String, Object> data = new HashMap<>();
            data.put("status", 1);
            data.put("nodecode", user.noSecretAccount);
            return data;
        });
        b.route("/api/NoSecret/Close", req -> {
            State.User user = user(b, req);
            if (user.noSecretAccount == null) {
                throw new PcnBackend.Fail(0, "未开通免密支付");
            }
            user.noSecretAccount = null;
            return null;
        });
    }

    static State.User user(PcnBackend b, PcnBackend.Req req) {
        State.User user = b.state.user(req.nodeid());
        if (user == null) {
            throw new PcnBackend.Fail(-1, "请先登录");
        }
        return user;
    }

    private static State.User byCode(PcnBackend b, String nodecode) {
        for (State.User user : b.state.users) {
            if (user.nodecode.equals(nodecode)) {
                return user;
            }
        }
        return null;
    }

    /**
     * paymethod 0: the pay password (as typed or in Base64); 2: MD5(deviceid + nodeid + fingerprint pay key + tm);
     * 3: the SMS code sent to the user's mobile, used up
     */
    static void checkPayPwd(PcnBackend b, State.User user, PcnBackend.Req req, String field, boolean base64, int failCode) {
        String pwd = req.str(field);
        if (req.integer("paymethod") == 3) {
            UserRoutes.useCode(b.state, user.mobile, pwd);
            return;
        }
        boolean ok = req.integer("paymethod") == 2
                ? pwd.equalsIgnoreCase(md5(req.str("deviceid") + user.nodeid + user.payFingerKeys.get(req.str("deviceid")) + req.str("tm")))
                : req.integer("paymethod") == 0 && (base64 ? new String(Base64.getMimeDecoder().decode(pwd), StandardCharsets.UTF_8) : pwd).equals(user.paypwd);
        if (!ok) {
            throw new PcnBackend.Fail(failCode, "支付密码错误，请重新输入");
        }
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
