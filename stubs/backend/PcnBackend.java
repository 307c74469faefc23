// Stand-in for PCN's own HTTP backend, which can't be had here: a small in-memory server on a
// loopback port (JDK HttpServer + Gson). Each answer is computed from the request and the state.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The app converts every form POST to a JSON object (CommonParamInterceptor) and sends GET
 * parameters in the query; both arrive here as one {@link Req}. The answer is the app's envelope
 * {"result": n, "message": "...", "data": ...}: a route returns the data (result 1) or throws
 * {@link Fail} with a result of 0 or below and the message to show.
 */
public class PcnBackend {
    public interface Route {
        Object handle(Req req);
    }

    public static class Fail extends RuntimeException {
        final int result;
        final Object data;

        public Fail(int result, String message) {
            this(result, message, null);
        }

        /** a failure whose data the app reads (e.g. the tries left after a wrong password) */
        public Fail(int result, String message, Object data) {
            super(message);
            this.result = result;
            this.data = data;
        }
    }

    public static class Req {
        public final String path;
        public final JsonObject params;

        Req(String path, JsonObject params) {
            this.path = path;
            this.params = params;
        }

        public String str(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int integer(String key) {
            String s = str(key);
            return s.isEmpty() ? 0 : Integer.parseInt(s);
        }

        /** the signed-in user, from the nodeid every request carries */
        public int nodeid() {
            return integer("nodeid");
        }
    }

    private static PcnBackend sInstance;
    public static final Gson GSON = new Gson();
    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    public State state = new State();
    private int mActive;
    private long mLastAnswer;

    /** the one server of this JVM, started on first use */
    public static synchronized PcnBackend get() {
        if (sInstance == null) {
            try {
                sInstance = new PcnBackend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return sInstance;
    }

    private PcnBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        SysRoutes.register(this);
        UserRoutes.register(this);
        SecurityRoutes.register(this);
        PurseRoutes.register(this);
        DeskRoutes.register(this);
        PxinRoutes.register(this);
        MiscRoutes.register(this);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** forgets everything the backend holds */
    public synchronized void reset() {
        state = new State();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** true when no request is being served and none ended in the last quietMillis */
    public synchronized boolean quiet(long quietMillis) {
        return mActive == 0 && System.currentTimeMillis() - mLastAnswer >= quietMillis;
    }

    private void serve(HttpExchange exchange) throws IOException {
        synchronized (this) {
            mActive++;
        }
        try {
            answer(exchange);
        } finally {
            synchronized (this) {
                mActive--;
                mLastAnswer = System.currentTimeMillis();
            }
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject params = new JsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String body = read(exchange.getRequestBody());
        if (body.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
                params.add(e.getKey(), e.getValue());
            }
        }
        Route route = routes.get(path);
        int status = 200;
        JsonObject answer = new JsonObject();
        if (route == null) {
            status = 404;
            answer.addProperty("result", 0);
            answer.addProperty("message", "no such api: " + path);
        } else {
            try {
                Object data;
                synchronized (this) {
                    data = route.handle(new Req(path, params));
                }
                answer.addProperty("result", 1);
                answer.addProperty("message", "成功");
                answer.add("data", GSON.toJsonTree(data));
            } catch (Fail f) {
                answer.addProperty("result", f.result);
                answer.addProperty("message", f.getMessage());
                if (f.data != null) {
                    answer.add("data", GSON.toJsonTree(f.data));
                }
            }
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
