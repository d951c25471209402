package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Replacement for the app's server (not served): answers the paths of BaseService on loopback from
 * a JSON data file (users, hosts' media urls, banners, the config flag, the newest version). Follows
 * and fan counts change for real; heartbeats are recorded. Replies are {code, msg, data}: code 1 ok,
 * 0 fail with msg, -1 the caller must log in.
 */
public class StubServer {
    /** Each heartbeat as {userId, time in ms}. */
    public final List<long[]> heartbeats = Collections.synchronizedList(new ArrayList<>());
    private final JsonObject data;
    private final Map<Long, JsonObject> users = new HashMap<>();
    private final Set<String> follows = new HashSet<>();
    private final HttpServer server;

    public StubServer(String dataFile, int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement user : data.getAsJsonArray("users"))
            users.put(user.getAsJsonObject().get("userId").getAsLong(), user.getAsJsonObject());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) params.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        JsonObject reply = answer(exchange.getRequestURI().getPath(), params);
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String path, Map<String, String> params) {
        long userId = Long.parseLong(params.getOrDefault("userId", "0"));
        switch (path) {
            case "/sys/config":
                return reply(1, null, data.get("config"));
            case "/sys/update":
                JsonObject version = data.getAsJsonObject("version");
                boolean newer = version.get("versionCode").getAsInt() > Integer.parseInt(params.getOrDefault("versionCode", "0"));
                return reply(1, null, newer ? version : null);
            case "/main/banner":
                return reply(1, null, data.get("banners"));
            case "/main/hot":
                JsonArray hosts = new JsonArray();
                for (JsonElement user : data.getAsJsonArray("users"))
                    if (user.getAsJsonObject().has("mediaUrl")) hosts.add(user);
                int size = Integer.parseInt(params.getOrDefault("pageSize", "10"));
                int from = (Integer.parseInt(params.getOrDefault("pageNo", "1")) - 1) * size;
                JsonArray page = new JsonArray();
                for (int i = Math.max(from, 0); i < Math.min(from + size, hosts.size()); i++) page.add(hosts.get(i));
                return reply(1, null, page);
            case "/user/heartbeat":
                heartbeats.add(new long[]{userId, System.currentTimeMillis()});
                return reply(1, null, null);
        }
        if (!users.containsKey(userId)) return reply(-1, "请先登录", null);
        long tUserId = Long.parseLong(params.getOrDefault("tUserId", "0"));
        JsonObject target = users.get(tUserId);
        if (target == null) return reply(0, "用户不存在", null);
        String key = userId + ">" + tUserId;
        switch (path) {
            case "/user/info":
                JsonObject wrap = new JsonObject();
                wrap.add("user", target);
                JsonObject ext = new JsonObject();
                ext.addProperty("isFollow", follows.contains(key));
                wrap.add("ext", ext);
                return reply(1, null, wrap);
            case "/user/atten":
                boolean follow = Boolean.parseBoolean(params.get("isFollow"));
                if (follow ? follows.add(key) : follows.remove(key)) {
                    int step = follow ? 1 : -1;
                    target.addProperty("fans", target.get("fans").getAsInt() + step);
                    JsonObject user = users.get(userId);
                    user.addProperty("follows", user.get("follows").getAsInt() + step);
                }
                return reply(1, null, target.get("fans"));
        }
        return reply(0, "未知接口 " + path, null);
    }

    private static JsonObject reply(int code, String msg, JsonElement payload) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("data", payload);
        return reply;
    }

    /** Arguments: the data file (default stubs/server-data.json) and the port (default 8090). */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? args[0] : "stubs/server-data.json", args.length > 1 ? Integer.parseInt(args[1]) : 8090);
        System.out.println("stub server on http://127.0.0.1:" + server.getPort() + "/");
    }
}
