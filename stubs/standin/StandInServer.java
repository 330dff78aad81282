/*
 * Stand-in backend for this project. The app's real servers can't be had, so this one small HTTP server
 * answers every host and path the app's code names. It runs on this machine; the app reaches it through the
 * JVM's proxy settings (http.proxyHost/http.proxyPort), which OkHttp and HttpURLConnection follow, so the URLs in
 * the code stay as they are. Data comes from small JSON files in stubs/data; state (users, bookings, questions)
 * lives in memory for the life of one server.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soltebex.txutils.network.model.HttpResult;
import com.soltebex.txutils.util.CryptoUtils;
import com.sun.net.httpserver.HttpExchange;
import com.zalveno.shlyy.common.util.Encrpt;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

public class StandInServer {

    /** One request as the handlers see it: host, path, and every parameter from the query string and the form body. */
    public static class Request {
        public String method;
        public String host;
        public String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public byte[] body = new byte[0];

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int def) {
            String v = params.get(name);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** What a handler answers: a status, a content type and the bytes. */
    public static class Reply {
        final int status;
        final String type;
        final byte[] bytes;

        public Reply(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        public static Reply text(String s) {
            return new Reply(200, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply json(String s) {
            return new Reply(200, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }

    public interface Handler {
        /** Returns a Reply, a String (sent as JSON text) or any object (sent as Gson JSON). */
        Object handle(Request request) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().create();

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final List<String> log = new ArrayList<>();
    private HttpServer server;
    private final File dataDir;

    public StandInServer() {
        this(new File(System.getProperty("standin.data", "stubs/data")));
    }

    public StandInServer(File dataDir) {
        this.dataDir = dataDir;
        Routes.install(this);
    }

    /** Registers a handler for a host and path, e.g. route("api.service.example", "/v2/quest/quests", h). */
    public void route(String host, String path, Handler handler) {
        routes.put(host + path, handler);
    }

    /** Registers a handler for a whole URL as the code names it, e.g. Constant.LOGIN. */
    public void route(String url, Handler handler) {
        try {
            URL u = new URL(url);
            route(u.getHost(), u.getPath(), handler);
        } catch (java.net.MalformedURLException e) {
            throw new IllegalArgumentException(url, e);
        }
    }

    /** The current API's host (TxConfiguration base URL set in CustomApplication.initTxConfig). */
    public static final String CURRENT_HOST = "api.service.example";

    /**
     * A path of the current API (relative to its base URL http://api.service.example:18088/v2/). Its requests come
     * through SignInterceptor: the parameters as JSON, encrypted by CryptoUtils, in the form field "json"; they are
     * put into request.params. The answer goes back as the JSON of what the handler returns, encrypted the same way.
     */
    public void currentApi(String path, Handler handler) {
        encrypted(CURRENT_HOST, "/v2/" + path, handler);
    }

    /**
     * A host and path answered in the current API's encrypted form (see currentApi). A request whose token has
     * expired (UserRoutes.userByToken) is answered 20002, HttpResult.CODE_TOKEN_EXPIRED.
     */
    public void encrypted(String host, String path, Handler handler) {
        route(host, path, coded(CryptoUtils::decrypt, CryptoUtils::encrypt, true, request -> {
            try {
                return handler.handle(request);
            } catch (UserRoutes.TokenExpired e) {
                return error(HttpResult.CODE_TOKEN_EXPIRED, "登录已过期");
            }
        }));
    }

    /**
     * A URL of the older API (common/model/Constant), reached through common/util/HttpTool: form fields, where the
     * field "json" (if sent) holds the parameters as JSON encoded by common/util/Encrpt; they are put into
     * request.params. The answer goes back as Encrpt's encoding of its JSON, which HttpTool decodes.
     */
    public void olderApi(String url, Handler handler) {
        route(url, coded(Encrpt::decryptStr, Encrpt::encryptStr, true, handler));
    }

    /**
     * A handler for requests that may carry their parameters as JSON coded by decode in the form field "json" (put
     * into request.params). The answer goes back as encode's coding of its JSON; when the request came without
     * "json" and encodeAlways is false, as plain JSON.
     */
    static Handler coded(UnaryOperator<String> decode, UnaryOperator<String> encode, boolean encodeAlways, Handler handler) {
        return request -> {
            String json = request.params.get("json");
            if (json != null) {
                mergeJson(decode.apply(json), request.params);
            }
            Object answer = handler.handle(request);
            if (answer instanceof Reply || json == null && !encodeAlways) {
                return answer;
            }
            return Reply.text(encode.apply(answer instanceof String ? (String) answer : GSON.toJson(answer)));
        };
    }

    static void mergeJson(String json, Map<String, String> into) {
        JsonElement element = JsonParser.parseString(json);
        if (!element.isJsonObject()) {
            return;
        }
        for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
            JsonElement v = e.getValue();
            into.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
    }

    /** The current API's success envelope (HttpResult: errcode 0) with the given fields added. */
    public static Map<String, Object> ok(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("errcode", 0);
        map.put("errmsg", "ok");
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** The current API's error envelope (HttpResult) with the server's message. */
    public static Map<String, Object> error(int code, String message) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("errcode", code);
        map.put("errmsg", message);
        return map;
    }

    /** One page of a list: page numbers start at 1. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private final Map<String, List<JsonObject>> tables = new HashMap<>();

    /**
     * State kept in memory for the life of this server, shared by all route families: a named table of JSON
     * objects (e.g. "users", "bookings", "questions"). The list is synchronized.
     */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** Starts on a free port of the loopback address and returns the port. */
    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        return server.getAddress().getPort();
    }

    /** Starts the server and points this JVM's HTTP traffic at it. */
    public int startAsProxy() throws IOException {
        int port = start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("http.nonProxyHosts", "");
        return port;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** The requests served so far, as "host/path", for the start command's output. */
    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    /** Reads a data file of stubs/data as JSON. */
    public JsonElement data(String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("missing data file " + name, e);
        }
    }

    public byte[] dataBytes(String name) throws IOException {
        return Files.readAllBytes(new File(dataDir, name).toPath());
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        URI uri = exchange.getRequestURI();
        String host = uri.getHost();
        if (host == null) {
            host = exchange.getRequestHeaders().getFirst("Host");
            if (host != null && host.contains(":")) {
                host = host.substring(0, host.indexOf(':'));
            }
        }
        request.host = host;
        request.path = uri.getRawPath();
        parseForm(uri.getRawQuery(), request.params);
        request.body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(request.body, StandardCharsets.UTF_8), request.params);
        }
        synchronized (this) {
            log.add(host + request.path);
        }
        Reply reply;
        Handler handler = routes.get(host + request.path);
        if (handler == null) {
            reply = new Reply(404, "text/plain", ("no such path " + host + request.path).getBytes(StandardCharsets.UTF_8));
        } else {
            try {
                Object answer = handler.handle(request);
                if (answer instanceof Reply) {
                    reply = (Reply) answer;
                } else if (answer instanceof String) {
                    reply = Reply.json((String) answer);
                } else {
                    reply = Reply.json(GSON.toJson(answer));
                }
            } catch (Exception e) {
                e.printStackTrace();
                reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Starts the server alone, for trying the app's requests by hand: prints the port and waits. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        System.out.println("stand-in server on 127.0.0.1:" + server.start() + " (use it as the HTTP proxy)");
        Thread.currentThread().join();
    }
}
