// Stand-in for PCN's own HTTP backend: accounts, SMS codes and profiles.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import backend.PcnBackend.Fail;
import backend.PcnBackend.Req;
import backend.State.User;

class UserRoutes {
    /** wrong passwords in a row that lock an account, and for how long */
    static final int MAX_WRONG_PASSWORDS = 5;
    static final long LOCK_MILLIS = 3 * 3600_000L;
    private static final Random RANDOM = new Random();

    static void register(PcnBackend b) {
        b.route("/api/User/RegValidateMobile", req -> {
            if (b.state.user(req.str("mobileno")) != null) {
                throw new Fail(0, "该手机号已注册");
            }
            return sendCode(b.state, req);
        });
        b.route("/api/Sys/SendSms", req -> sendCode(b.state, req));
        b.route("/api/Sys/CheckVerificationCode", req -> {
            checkCode(b.state, req.str("mobileno"), req.str("code"));
            return null;
        });
        b.route("/api/User/Register", req -> {
            String mobile = req.str("mobileno");
            if (b.state.user(mobile) != null) {
                throw new Fail(0, "该手机号已注册");
            }
            useCode(b.state, mobile, req.str("smscode"));
            // 登录密码由系统生成，随短信发给用户
            User user = b.state.addUser(mobile, "pcn" + (100000 + RANDOM.nextInt(900000)));
            return single("nodecode", user.nodecode);
        });
        b.route("/api/User/Login", req -> login(b.state, req));
        b.route("/api/User/ValidAccount", req -> {
            User user = b.state.user(req.str("nodecode"));
            Map<String, Object> data = new HashMap<>();
            data.put("isexist", user != null);
            if (user != null) {
                data.put("nodecode", user.nodecode);
                data.put("isauth", user.authstate == 1);
                data.put("isregface", user.isregface);
            }
            return data;
        });
        // type 1: the login password, 2: the payment password
        b.route("/api/User/ForgetPwd", req -> {
            int type = req.integer("type");
            if (type != 1 && type != 2) {
                throw new Fail(0, "请先完成人脸验证");
            }
            User user = b.state.user(req.str("mobileno"));
            if (user == null) {
                throw new Fail(0, "账号不存在");
            }
            useCode(b.state, user.mobile, req.str("smscode"));
            if (type == 2) {
                user.paypwd = decode(req.str("newpwd"));
                return null;
            }
            user.password = decode(req.str("newpwd"));
            user.wrongPasswords = 0;
            user.lockedUntil = 0;
            return null;
        });
        b.route("/api/User/ChangePwd", req -> {
            User user = me(b.state, req);
            int type = req.integer("type");
            String old = type == 1 ? user.password : type == 2 ? user.paypwd : null;
            if (old == null || !old.equals(decode(req.str("oldpwd")))) {
                throw new Fail(0, "原密码错误");
            }
            if (type == 2) {
                user.paypwd = decode(req.str("newpwd"));
            } else {
                user.password = decode(req.str("newpwd"));
            }
            return null;
        });
        b.route("/api/User/BindMobile", req -> {
            User user = me(b.state, req);
            String mobile = req.str("mobileno");
            if (b.state.user(mobile) != null) {
                throw new Fail(0, "该手机号已被其他账号绑定");
            }
            useCode(b.state, mobile, req.str("smscode"));
            user.mobile = mobile;
            return null;
        });
        b.route("/api/User/GetUserInfoFull", req -> me(b.state, req));
        b.route("/api/User/UpdateCaptainName", req -> {
            me(b.state, req).captain = req.str("name");
            return null;
        });
        b.route("/api/Sys/GetPXiaomi", req -> single("picurl", b.state.pxiaomiPicurl));
    }

    /**
     * logintype 0: password (Base64), 7: SMS code, 8: fingerprint, MD5(deviceuid + nodecode + the device's login key + tm);
     * an account that has devices accepts a new one only by SMS code
     */
    private static User login(State state, Req req) {
        User user = state.user(req.str("nodecode"));
        if (user == null) {
            throw new Fail(0, "账号不存在");
        }
        String type = req.str("logintype");
        if ("7".equals(type)) {
            useCode(state, user.mobile, req.str("authcode"));
        } else if ("8".equals(type)) {
            String key = user.loginFingerKeys.get(req.str("deviceuid"));
            if (key == null || !SecurityRoutes.md5(req.str("deviceuid") + req.str("nodecode") + key + req.str("tm")).equalsIgnoreCase(req.str("password"))) {
                throw new Fail(0, "指纹校验失败，请使用其他方式登录");
            }
        } else if ("0".equals(type)) {
            long now = System.currentTimeMillis();
            if (user.lockedUntil > now) {
                throw locked(user.lockedUntil - now);
            }
            if (!user.password.equals(decode(req.str("password")))) {
                if (++user.wrongPasswords >= MAX_WRONG_PASSWORDS) {
                    user.lockedUntil = now + LOCK_MILLIS;
                    throw locked(LOCK_MILLIS);
                }
                throw new Fail(-4, "密码错误", single("errorcount", MAX_WRONG_PASSWORDS - user.wrongPasswords));
            }
            user.wrongPasswords = 0;
            if (!user.devices.isEmpty() && !knows(user, req.str("deviceuid"))) {
                throw new Fail(-5, "当前设备不是常用设备，请验证手机号", single("mobile", user.mobile));
            }
        } else {
            throw new Fail(0, "暂不支持该登录方式");
        }
        if (!knows(user, req.str("deviceuid"))) {
            user.devices.add(new State.Device(req.str("deviceuid"), req.str("devicetype"),
                    java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ')));
        }
        return user;
    }

    private static boolean knows(User user, String deviceuid) {
        return user.devices.stream().anyMatch(d -> d.deviceid.equals(deviceuid));
    }

    private static Fail locked(long millis) {
        long minutes = (millis + 59_999) / 60_000;
        Map<String, Object> data = new HashMap<>();
        data.put("hourlock", minutes / 60);
        data.put("minutelock", minutes % 60);
        return new Fail(-3, "账号已锁定", data);
    }

    /** the signed-in user; a frozen account is refused with -1001 (the app logs it out) */
    static User me(State state, Req req) {
        User user = state.user(req.nodeid());
        if (user == null) {
            throw new Fail(0, "请先登录");
        }
        if (user.isfreezestatus) {
            throw new Fail(-1001, "您的账号存在异常，已被限制登录，请联系客服");
        }
        return user;
    }

    private static Object sendCode(State state, Req req) {
        String mobile = req.str("mobileno");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail(0, "手机号格式不正确");
        }
        state.smsCodes.put(mobile, String.valueOf(100000 + RANDOM.nextInt(900000)));
        return null;
    }

    private static void checkCode(State state, String mobile, String code) {
        if (code.isEmpty() || !code.equals(state.smsCodes.get(mobile))) {
            throw new Fail(0, "验证码错误");
        }
    }

    /** a code is good for one registration, login, reset, binding or payment */
    static void useCode(State state, String mobile, String code) {
        checkCode(state, mobile, code);
        state.smsCodes.remove(mobile);
    }

    private static String decode(String base64) {
        return new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
    }

    private static Map<String, Object> single(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
