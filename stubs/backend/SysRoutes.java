// Stand-in for PCN's own HTTP backend: configuration, ads, weather and notices.
package backend;

class SysRoutes {
    static void register(PcnBackend b) {
        b.route("/api/Sys/GetConfig", req -> b.state.config);
        b.route("/api/outside-service/ad2/pcn", req -> b.state.ads);
        b.route("/api/outside-service/ad/action", req -> {
            b.state.adActions.add(req.str("adNo") + ":" + req.str("action"));
            return null;
        });
        b.route("/api/Sys/GetWeather", req -> {
            State.Weather weather = b.state.weather.get(req.str("cityname"));
            if (weather == null) {
                throw new PcnBackend.Fail(0, "暂无该城市的天气");
            }
            return weather;
        });
        b.route("/api/Desktop/GetNotices", req -> b.state.notices);
    }
}
