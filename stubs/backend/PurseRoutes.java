// Stand-in for PCN's own HTTP backend: purses, gems, codes and payments.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.SecurityRoutes.checkPayPwd;
import static backend.SecurityRoutes.user;

class PurseRoutes {
    private static final String[] PURSE_NAMES = {"P币", "UV", "CV", "DOS"};

    static void register(PcnBackend b) {
        // purse types 1001 P币, 1002 UV, 1003 CV, 1004 DOS
        b.route("/api/Purse/GetPurses", req -> {
            State.User user = user(b, req);
            List<Map<String, Object>> purses = new ArrayList<>();
            for (int id = 1001; id <= 1004; id++) {
                Map<String, Object> purse = new HashMap<>();
                purse.put("id", id);
                purse.put("purseid", id);
                purse.put("pursetype", id);
                purse.put("pursename", PURSE_NAMES[id - 1001]);
                purse.put("balance", String.format("%.2f", user.purse(id)));
                purse.put("isshow", 1);
                purse.put("detailurl", b.url() + "/thunk/userdetail/" + id + "/");
                purses.add(purse);
            }
            return purses;
        });
        b.route("/api/PK/GetUserStone", req -> user(b, req).stones);
        // the users this user invited (their captain is this user)
        b.route("/api/PK/GetPbToPurse", req -> user(b, req).pbToPurse);
        b.route("/api/PK/Pb2Cv", req -> {
            State.User user = user(b, req);
            if (user.pbToPurse.status != 2) {
                throw new PcnBackend.Fail(0, "当前不可领取");
            }
            user.purses.put(1003, user.purse(1003) + Double.parseDouble(user.pbToPurse.amount));
            user.pbToPurse.status = 3;
            return null;
        });
        b.route("/api/PK/Pb2Dos", req -> {
            State.User user = user(b, req);
            if (user.pbToPurse.dosstatus != 2 || user.pbToPurse.isopendos != 1) {
                throw new PcnBackend.Fail(0, "当前不可领取");
            }
            user.purses.put(1004, user.purse(1004) + Double.parseDouble(user.pbToPurse.dos));
            user.pbToPurse.dosstatus = 3;
            return null;
        });
        // the DOS functions of My wealth need grade 2 and an opened DOS network
        b.route("/api/Enjoy/CheckEnjoyLimit", req -> {
            State.User user = user(b, req);
            if (user.gradeid < 2) {
                throw new PcnBackend.Fail(-2, "您的等级不足，请先升级");
            }
            if (user.pbToPurse.isopendos != 1) {
                throw new PcnBackend.Fail(-10, "您尚未开通多理主网");
            }
            return null;
        });
        b.route("/api/Enjoy/GetUeUserInfo", req -> {
            State.User user = user(b, req);
            if (user.ueAccount == null) {
                throw new PcnBackend.Fail(-15, "您尚未绑定UE账户");
            }
            Map<String, String> data = new HashMap<>();
            data.put("nodecode", user.ueAccount);
            return data;
        });
        b.route("/api/PK/UseUpCode", req -> {
            State.User user = user(b, req);
            checkPayPwd(b, user, req, "pwd", true, -4);
            State.UeCode code = b.state.upCodes.remove(req.str("code"));
            if (code == null) {
                throw new PcnBackend.Fail(0, "升级码无效");
            }
            grade(user, code);
            return null;
        });
        b.route("/api/PK/GetUEMyUpCode", req -> user(b, req).ueUpCodes);
        b.route("/api/Auth/GetMyUEAuthCode", req -> user(b, req).ueAuthCodes);
        b.route("/api/PK/UseUeUpCode", req -> {
            State.User user = user(b, req);
            checkPayPwd(b, user, req, "pwd", true, -4);
            State.UeCode code = user.ueUpCodes.stream().filter(c -> String.valueOf(c.ticketcode).equals(req.str("ticketcode"))).findFirst().orElse(null);
            if (code == null || !useUeCode(user.ueUpCodes, req.str("ticketcode"))) {
                throw new PcnBackend.Fail(0, "升级码数量不足");
            }
            grade(user, code);
            return null;
        });
        // an order for UV; the charge goes to the payment channel the app hands it to
        b.route("/api/Purse/Recharge", req -> {
            State.Order order = new State.Order();
            order.orderno = "UV" + (100000 + b.state.orders.size());
            order.nodeid = user(b, req).nodeid;
            order.amount = Double.parseDouble(req.str("amount"));
            order.channel = req.str("channel");
            b.state.orders.add(order);
            Map<String, Object> charge = new HashMap<>();
            charge.put("id", "ch_" + order.orderno);
            charge.put("order_no", order.orderno);
            charge.put("amount", Math.round(order.amount * 100));
            charge.put("channel", order.channel);
            charge.put("subject", "UV兑换");
            Map<String, String> data = new HashMap<>();
            data.put("orderno", order.orderno);
            data.put("charge", Base64.getEncoder().encodeToString(PcnBackend.GSON.toJson(charge).getBytes(StandardCharsets.UTF_8)));
            return data;
        });
        // pay ways of a CAS bill: the user's purses named by availablepaycode (e.g. "CV,DOS")
        b.route("/api/ExternalCas/GetCasUserPoint", req -> {
            State.User user = user(b, req);
            List<Map<String, Object>> ways = new ArrayList<>();
            for (String paycode : req.str("availablepaycode").split(",")) {
                int id = purseOf(paycode);
                if (id > 0) {
                    Map<String, Object> way = new HashMap<>();
                    way.put("accountid", id);
                    way.put("paycode", paycode);
                    way.put("pursename", PURSE_NAMES[id - 1001]);
                    way.put("balance", user.purse(id));
                    way.put("isenough", user.purse(id) >= Double.parseDouble(req.str("amount")));
                    ways.add(way);
                }
            }
            return ways;
        });
        b.route("/api/ExternalCas/CasPay", req -> {
            State.User user = user(b, req);
            checkPayPwd(b, user, req, "paypwd", true, -4);
            pay(user, req.integer("accountid"), req.str("amount"));
            b.state.casBills.add(req.str("billno"));
            return null;
        });
        // partner apps: nothing passes but a key the backend holds
        b.route("/api/ThridPay/ThirdPartyVerify", req -> {
            State.Partner partner = partner(b, req);
            Map<String, String> data = new HashMap<>();
            data.put("storename", partner.storename);
            data.put("logo", partner.logo);
            return data;
        });
        b.route("/api/ThridPay/GetThridPayType", req -> {
            partner(b, req);
            List<Map<String, Object>> types = new ArrayList<>();
            for (int id : new int[]{1003, 1001}) {
                Map<String, Object> type = new HashMap<>();
                type.put("typeid", id);
                type.put("typename", PURSE_NAMES[id - 1001]);
                types.add(type);
            }
            return types;
        });
        b.route("/api/ThridPay/ThridPartyPay", req -> {
            State.Partner partner = partner(b, req);
            State.User user = user(b, req);
            checkPayPwd(b, user, req, "pwd", true, -34);
            if (partner.paidOrders.contains(req.str("orderno"))) {
                throw new PcnBackend.Fail(0, "订单已支付");
            }
            pay(user, req.integer("paytype"), req.str("amount"));
            partner.paidOrders.add(req.str("orderno"));
            Map<String, String> data = new HashMap<>();
            data.put("orderno", req.str("orderno"));
            data.put("orderpcn", "PCN" + req.str("orderno"));
            return data;
        });
    }

    private static State.Partner partner(PcnBackend b, PcnBackend.Req req) {
        State.Partner partner = b.state.partners.get(req.str("secretkey"));
        if (partner == null) {
            throw new PcnBackend.Fail(0, "Key验证失败");
        }
        return partner;
    }

    private static void pay(State.User user, int purse, String amount) {
        double value = Double.parseDouble(amount);
        if (purse < 1001 || purse > 1004 || user.purse(purse) < value) {
            throw new PcnBackend.Fail(0, "余额不足");
        }
        user.purses.put(purse, user.purse(purse) - value);
    }

    private static int purseOf(String paycode) {
        switch (paycode.trim().toUpperCase()) {
            case "P": return 1001;
            case "UV": return 1002;
            case "CV": return 1003;
            case "DOS": return 1004;
            default: return 0;
        }
    }

    private static void grade(State.User user, State.UeCode code) {
        if (code.gradeid > user.gradeid) {
            user.gradeid = code.gradeid;
            user.gradename = code.gradename;
        }
    }

    /** uses one of the held UE codes with this ticket code */
    static boolean useUeCode(List<State.UeCode> codes, String ticketcode) {
        for (State.UeCode code : codes) {
            if (String.valueOf(code.ticketcode).equals(ticketcode) && code.num > 0) {
                if (--code.num == 0) {
                    codes.remove(code);
                }
                return true;
            }
        }
        return false;
    }
}
