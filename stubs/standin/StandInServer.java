// Stand-in for the app's backend server (AppUrls, app.net.api.ApiService), which can't be had: a plain HTTP
// server on 127.0.0.1 (okhttp's MockWebServer with a dispatcher) that answers the endpoints the app's jobs call,
// in the JSON shape of BaseHttpEntity ({code: "0" for success, message, data}). Catalogue data comes from
// seed.json beside it; what a job writes is kept in memory so the next read shows it. Each area's endpoints are
// registered by a *Routes class in this folder.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class StandInServer {
    /** The app's code for an expired or unknown login (HttpObserver clears the saved login on it). */
    public static final String LOGIN_EXPIRED = "10011";

    private static StandInServer running;

    public final Gson gson = new Gson();
    private final MockWebServer web = new MockWebServer();
    private final Map<String, Route> routes = new HashMap<>();
    /** WebSocket endpoints, by path prefix. */
    private final Map<String, okhttp3.WebSocketListener> sockets = new HashMap<>();
    private final List<RecordedRequest> received = new ArrayList<>();
    /** The catalogue and the state that jobs write, both read from seed.json at each reset. */
    public JsonObject data;
    /** token -> customer */
    public final Map<String, JsonObject> sessions = new HashMap<>();

    public interface Route {
        Object answer(Call call) throws Refusal;
    }

    /** An answer with a non-zero code and the server's message. */
    public static final class Refusal extends Exception {
        final String code;

        public Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its parameters (query and form fields, or a JSON body's fields) and headers. */
    public final class Call {
        public final RecordedRequest request;
        public final Map<String, String> params = new LinkedHashMap<>();

        Call(RecordedRequest request) {
            this.request = request;
            HttpUrl url = request.getRequestUrl();
            for (String name : url.queryParameterNames()) {
                params.put(name, url.queryParameter(name));
            }
            String body = request.getBody().clone().readUtf8();
            String type = request.getHeader("Content-Type");
            if (body.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } else if (!body.isEmpty() && (type == null || type.contains("form"))) {
                for (String pair : body.split("&")) {
                    int eq = pair.indexOf('=');
                    params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        /** A parameter as a whole number; otherwise when it is missing or not a number. */
        public int number(String name, int otherwise) {
            try {
                return params.get(name) == null ? otherwise : Integer.parseInt(params.get(name));
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        /** The page of a list that the request's page (from 1) and pageSize (or the default size) name. */
        public JsonArray page(Iterable<JsonElement> all, int defaultSize) {
            int size = number("pageSize", defaultSize);
            int first = (Math.max(1, number("page", 1)) - 1) * size;
            JsonArray part = new JsonArray();
            int i = 0;
            for (JsonElement e : all) {
                if (i >= first && i < first + size) {
                    part.add(e);
                }
                i++;
            }
            return part;
        }

        /** The logged-in customer that the request's token names; refused as an expired login otherwise. */
        public JsonObject customer() throws Refusal {
            JsonObject customer = sessions.get(request.getHeader("token"));
            if (customer == null) {
                throw new Refusal(LOGIN_EXPIRED, "登录已过期，请重新登录");
            }
            return customer;
        }
    }

    private StandInServer() {
        reset();
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        MeRoutes.register(this);
        ShopRoutes.register(this);
        ProductRoutes.register(this);
        CartRoutes.register(this);
        ServiceRoutes.register(this);
        OrderRoutes.register(this);
    }

    /** Starts the server once, on 127.0.0.1 at a free port, and points the app's URLs (AppUrls) at it. */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            StandInServer server = new StandInServer();
            server.web.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return server.dispatch(request);
                }
            });
            server.web.start(InetAddress.getByName("127.0.0.1"), 0);
            running = server;
        }
        String base = running.web.url("/").toString();
        System.setProperty("app.baseUrl", base);
        System.setProperty("app.mallUrl", base);
        System.setProperty("app.socketUrl", "ws://127.0.0.1:" + running.web.getPort() + "/server/user");
        return running;
    }

    /** Back to the seed: catalogue, accounts and everything written (seed.json and each area's seed-*.json). */
    public synchronized void reset() {
        data = new JsonObject();
        for (String seed : new String[] {"seed.json", "seed-home.json", "seed-me.json", "seed-shop.json",
                "seed-product.json", "seed-order.json"}) {
            try (InputStreamReader in = new InputStreamReader(
                    StandInServer.class.getResourceAsStream(seed), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(in).getAsJsonObject().entrySet()) {
                    data.add(e.getKey(), e.getValue());
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        sessions.clear();
        received.clear();
    }

    /** The first record in a list of the data whose field is the value (compared as text), or null. */
    public JsonObject first(String list, String field, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A WebSocket endpoint: every path that starts with the prefix is upgraded and talks to the listener. */
    public void socket(String pathPrefix, okhttp3.WebSocketListener listener) {
        sockets.put(pathPrefix, listener);
    }

    /** A request's parameters as the routes read them (query and form fields, or a JSON body's fields). */
    public Map<String, String> params(RecordedRequest request) {
        return new Call(request).params;
    }

    /** The requests received so far at a path, oldest first. */
    public synchronized List<RecordedRequest> received(String path) {
        List<RecordedRequest> found = new ArrayList<>();
        for (RecordedRequest r : received) {
            if (r.getRequestUrl().encodedPath().equals(path)) {
                found.add(r);
            }
        }
        return found;
    }

    private synchronized MockResponse dispatch(RecordedRequest request) {
        received.add(request);
        for (Map.Entry<String, okhttp3.WebSocketListener> socket : sockets.entrySet()) {
            if (request.getRequestUrl().encodedPath().startsWith(socket.getKey())) {
                return new MockResponse().withWebSocketUpgrade(socket.getValue());
            }
        }
        if (request.getRequestUrl().encodedPath().startsWith("/files/")) {
            return file(request.getRequestUrl().encodedPath().substring("/files/".length()));
        }
        Route route = routes.get(request.getRequestUrl().encodedPath());
        if (route == null) {
            return new MockResponse().setResponseCode(404);
        }
        JsonObject answer = new JsonObject();
        try {
            Object result = route.answer(new Call(request));
            answer.addProperty("code", "0");
            answer.addProperty("message", "成功");
            answer.add("data", gson.toJsonTree(result));
        } catch (Refusal refusal) {
            answer.addProperty("code", refusal.code);
            answer.addProperty("message", refusal.getMessage());
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(answer.toString());
    }

    /** The address at which the server serves a file it holds (files: name -> base64 content). */
    public String fileUrl(String name) {
        return web.url("/files/" + name).toString();
    }

    private MockResponse file(String name) {
        JsonObject files = data.getAsJsonObject("files");
        if (!files.has(name)) {
            return new MockResponse().setResponseCode(404);
        }
        byte[] bytes = java.util.Base64.getDecoder().decode(files.get(name).getAsString());
        return new MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(new okio.Buffer().write(bytes));
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
