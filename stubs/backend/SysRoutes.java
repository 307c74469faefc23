// Stand-in for PCN's own HTTP backend: configuration and ads.
package backend;

class SysRoutes {
    static void register(PcnBackend b) {
        b.route("/api/Sys/GetConfig", req -> b.state.config);
        b.route("/api/outside-service/ad2/pcn", req -> b.state.ads);
        b.route("/api/outside-service/ad/action", req -> {
            b.state.adActions.add(req.str("adNo") + ":" + req.str("action"));
            return null;
        });
    }
}
