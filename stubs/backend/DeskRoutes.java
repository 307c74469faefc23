// Stand-in for PCN's own HTTP backend: news, desks, CAS apps and sign-ins.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

class DeskRoutes {
    static void register(PcnBackend b) {
        // news
        b.route("/api/News/GetUserSubscribe", req -> one("subscribes", channels(b.state, req.nodeid(), true)));
        b.route("/api/News/GetUserNoSubscribe", req -> one("channels", channels(b.state, req.nodeid(), false)));
        b.route("/api/News/UpdateUserSubscribe", req -> {
            List<String> ids = new ArrayList<>();
            for (JsonElement e : new JsonParser().parse(req.str("subscribes")).getAsJsonArray()) {
                ids.add(e.getAsJsonObject().get("id").getAsString());
            }
            b.state.subscribes.put(req.nodeid(), ids);
            return null;
        });
        b.route("/api/News/GetNews", req -> {
            List<State.News> news = new ArrayList<>();
            for (State.News n : b.state.news) {
                if (n.channelid.equals(req.str("channelid"))) {
                    news.add(n);
                }
            }
            return one("news", news);
        });

        // CAS apps
        b.route("/api/Desktop/GetCas", req -> {
            JsonArray all = new JsonArray();
            for (State.Cas cas : b.state.cas) {
                all.add(cas(b.state, req.nodeid(), cas));
            }
            return all;
        });
        b.route("/api/Desktop/CreateCas", req -> {
            State.Cas cas = findCas(b.state, req.integer("appid"));
            ids(b.state.casAdded, req.nodeid()).add(cas.id);
            return cas(b.state, req.nodeid(), cas);
        });
        b.route("/api/Desktop/BindCasUser", req -> {
            ids(b.state.casBound, req.nodeid()).add(findCas(b.state, req.integer("appid")).id);
            return null;
        });
        b.route("/api/Desktop/DeleteCas", req -> {
            ids(b.state.casAdded, req.nodeid()).remove(req.integer("appids"));
            return null;
        });

        // website desks
        b.route("/api/Desktop/GetDesktopRecommend", req -> b.state.recommend);
        b.route("/api/Desktop/GetDesktopMy", req -> desktops(b.state, req.nodeid()));
        b.route("/api/Desktop/EditDesktopMy", req -> {
            if (req.integer("desktopid") == 0) {
                return b.state.addDesktop(req.nodeid(), req.str("title"));
            }
            State.Desktop desktop = desktop(b.state, req);
            desktop.title = req.str("title");
            return desktop;
        });
        b.route("/api/Desktop/DeleteDesktopMy", req -> {
            State.Desktop desktop = desktop(b.state, req);
            b.state.desktops.remove(desktop);
            return desktop;
        });
        b.route("/api/Desktop/SwapDesktopOrderMy", req -> {
            List<State.Desktop> all = b.state.desktops;
            Collections.swap(all, all.indexOf(desktop(b.state, req.nodeid(), req.integer("desktopid1"))),
                    all.indexOf(desktop(b.state, req.nodeid(), req.integer("desktopid2"))));
            return null;
        });
        b.route("/api/Desktop/EditWebSiteMy", req -> {
            // a site of the user's desks is edited (and moved to the desk given); any other id adds a site
            State.Desktop target = desktop(b.state, req);
            State.Site site = null;
            State.Desktop from = null;
            for (State.Desktop d : desktops(b.state, req.nodeid())) {
                for (State.Site s : d.websites) {
                    if (s.websiteid == req.integer("websiteid")) {
                        site = s;
                        from = d;
                    }
                }
            }
            if (site == null) {
                site = new State.Site("", "");
                site.sysid = req.integer("websiteid");
                site.websiteid = ++b.state.lastId;
                target.websites.add(site);
            } else if (from != target) {
                from.websites.remove(site);
                target.websites.add(site);
            }
            site.title = req.str("title");
            site.address = req.str("address");
            site.iconurl = req.str("iconurl");
            JsonObject answer = PcnBackend.GSON.toJsonTree(site).getAsJsonObject();
            answer.addProperty("isaddmydesktop", true);
            return answer;
        });
        b.route("/api/Desktop/DeleleWebSiteMy", req -> {
            State.Desktop desktop = desktop(b.state, req);
            desktop.websites.remove(site(desktop, req.integer("websiteids")));
            return desktop.websites;
        });
        b.route("/api/Desktop/SwapWebSiteOrderMy", req -> {
            State.Desktop desktop = desktop(b.state, req);
            List<State.Site> sites = desktop.websites;
            Collections.swap(sites, sites.indexOf(site(desktop, req.integer("website1"))),
                    sites.indexOf(site(desktop, req.integer("website2"))));
            return null;
        });
        b.route("/api/Desktop/GetSystemSiteTypes", req -> b.state.siteTypes);
        b.route("/api/Desktop/GetSystemSites", req -> systemSites(b.state, req, s -> s.typeid == req.integer("typeid")));
        b.route("/api/Desktop/SearchSystemSites", req -> systemSites(b.state, req, s -> s.title.contains(req.str("keyword"))
                || s.address.contains(req.str("keyword"))));
        b.route("/api/Desktop/GetHotSearchKeys", req -> b.state.hotSearchKeys);

        // daily sign-in
        b.route("/api/User/SignedStatus", req -> signedStatus(b.state, req.nodeid()));
        b.route("/api/User/SignList", req -> {
            JsonObject answer = signDays(b.state, req.nodeid());
            answer.addProperty("signcount", days(b.state, req.nodeid()).size());
            answer.add("signdates", PcnBackend.GSON.toJsonTree(days(b.state, req.nodeid())));
            return answer;
        });
        b.route("/api/User/Sign", req -> {
            if (!days(b.state, req.nodeid()).add(LocalDate.now().toString())) {
                throw new PcnBackend.Fail(0, "今日已签到");
            }
            return signedStatus(b.state, req.nodeid());
        });
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    private static List<State.Channel> channels(State state, int nodeid, boolean subscribed) {
        List<String> ids = state.subscribes.getOrDefault(nodeid, Collections.emptyList());
        List<State.Channel> list = new ArrayList<>();
        for (String id : ids) {
            for (State.Channel channel : state.channels) {
                if (subscribed && channel.id.equals(id)) {
                    list.add(channel);
                }
            }
        }
        for (State.Channel channel : state.channels) {
            if (!subscribed && !ids.contains(channel.id)) {
                list.add(channel);
            }
        }
        return list;
    }

    private static Set<Integer> ids(Map<Integer, Set<Integer>> map, int nodeid) {
        return map.computeIfAbsent(nodeid, k -> new LinkedHashSet<>());
    }

    private static State.Cas findCas(State state, int id) {
        for (State.Cas cas : state.cas) {
            if (cas.id == id) {
                return cas;
            }
        }
        throw new PcnBackend.Fail(0, "应用不存在");
    }

    private static JsonObject cas(State state, int nodeid, State.Cas cas) {
        JsonObject bean = PcnBackend.GSON.toJsonTree(cas).getAsJsonObject();
        bean.addProperty("isaddhome", ids(state.casAdded, nodeid).contains(cas.id) ? 1 : 0);
        bean.addProperty("isbindaccount", ids(state.casBound, nodeid).contains(cas.id) ? 1 : 0);
        return bean;
    }

    private static List<State.Desktop> desktops(State state, int nodeid) {
        List<State.Desktop> list = new ArrayList<>();
        for (State.Desktop desktop : state.desktops) {
            if (desktop.owner == nodeid) {
                list.add(desktop);
            }
        }
        return list;
    }

    private static State.Desktop desktop(State state, PcnBackend.Req req) {
        return desktop(state, req.nodeid(), req.integer("desktopid"));
    }

    private static State.Desktop desktop(State state, int nodeid, int desktopid) {
        for (State.Desktop desktop : desktops(state, nodeid)) {
            if (desktop.desktopid == desktopid) {
                return desktop;
            }
        }
        throw new PcnBackend.Fail(0, "桌面不存在");
    }

    private static State.Site site(State.Desktop desktop, int websiteid) {
        for (State.Site site : desktop.websites) {
            if (site.websiteid == websiteid) {
                return site;
            }
        }
        throw new PcnBackend.Fail(0, "网址不存在");
    }

    private static JsonArray systemSites(State state, PcnBackend.Req req, Predicate<State.Site> match) {
        Set<Integer> added = new TreeSet<>();
        for (State.Desktop desktop : desktops(state, req.nodeid())) {
            for (State.Site site : desktop.websites) {
                added.add(site.sysid);
            }
        }
        JsonArray page = new JsonArray();
        int skip = (req.integer("pageindex") - 1) * req.integer("pagesize");
        for (State.Site site : state.systemSites) {
            if (match.test(site) && skip-- <= 0 && page.size() < req.integer("pagesize")) {
                JsonObject bean = PcnBackend.GSON.toJsonTree(site).getAsJsonObject();
                bean.addProperty("isaddmydesktop", added.contains(site.websiteid));
                page.add(bean);
            }
        }
        return page;
    }

    private static Set<String> days(State state, int nodeid) {
        return state.signDays.computeIfAbsent(nodeid, k -> new TreeSet<>());
    }

    /** each signed day with the number of days signed in a row up to it */
    private static JsonObject signDays(State state, int nodeid) {
        JsonArray list = new JsonArray();
        for (String day : days(state, nodeid)) {
            int row = 1;
            while (days(state, nodeid).contains(LocalDate.parse(day).minusDays(row).toString())) {
                row++;
            }
            JsonObject item = new JsonObject();
            item.addProperty("signdate", day);
            item.addProperty("dlj", row);
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("signdatedljdatas", list);
        return answer;
    }

    private static JsonObject signedStatus(State state, int nodeid) {
        JsonObject answer = signDays(state, nodeid);
        answer.addProperty("signstatus", days(state, nodeid).contains(LocalDate.now().toString()) ? 1 : 0);
        answer.addProperty("signedcount", days(state, nodeid).size());
        answer.addProperty("isfaceswiping", state.faceSign ? 0 : 1);
        State.User user = state.user(nodeid);
        answer.addProperty("isregface", user != null && user.isregface);
        answer.addProperty("islock", user != null && user.isfreezestatus);
        return answer;
    }
}
