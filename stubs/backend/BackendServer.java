package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Plain stand-in for the app's back-end, which can't be had here: an HTTP server on loopback,
 * started by the app when its settings point the API at this machine. It answers each path that
 * the app calls with a JSON reply worked out from the request and its own state.
 */
public final class BackendServer {

    private static BackendServer instance;

    private final HttpServer server;
    /**
     * The operator's switch for the grey (mourning) style of the app's pages.
     */
    private volatile boolean greyStyle;
    /**
     * The toggles it serves to the toggle SDK, by name: {"allow": bool, "params": {...}}.
     */
    private final JSONObject toggles = new JSONObject();
    /**
     * Sign-in tickets whose driver has given an ID card number.
     */
    private final Set<String> verifiedTickets = ConcurrentHashMap.newKeySet();
    /**
     * The last status that the driver reported of each security call, by order id.
     */
    private final Map<String, String> callStatuses = new ConcurrentHashMap<>();
    /**
     * The driver's orders, by id: {"oid", "status"}.
     */
    private final Map<String, JSONObject> servingOrders = new ConcurrentHashMap<>();
    /**
     * The cards the operator has published for top-speed orders, by order id: a BroadOrder's
     * fields.
     */
    private final Map<String, JSONObject> orderCards = new ConcurrentHashMap<>();
    /**
     * The dynamic modules the operator has published, by download key: the files of each zip.
     */
    private final Map<String, Map<String, String>> modules = new ConcurrentHashMap<>();
    /**
     * How many requests each path has had.
     */
    private final Map<String, AtomicInteger> calls = new ConcurrentHashMap<>();
    /**
     * The parameters of each path's latest request.
     */
    private final Map<String, Map<String, String>> lastParams = new ConcurrentHashMap<>();
    /**
     * The dynamic cards the operator has published, by group code.
     */
    private final Map<String, JSONArray> cards = new ConcurrentHashMap<>();
    /**
     * The reminders the operator has set for drunk passengers, by order id.
     */
    private final Map<String, String> drunkReminders = new ConcurrentHashMap<>();
    /**
     * The items the operator has published on the home page, in order: {"type", "data"}.
     */
    private final JSONArray homeItems = new JSONArray();
    /**
     * The pay channels that each user (by token) has bound, by channel id: whether the user's
     * identity on it is verified.
     */
    private final Map<String, Map<String, Boolean>> payChannels = new ConcurrentHashMap<>();
    /**
     * The bytes of trip audio uploaded for each order.
     */
    private final Map<String, Integer> tripRecordings = new ConcurrentHashMap<>();
    /**
     * The comments drivers have posted on user-experience events, in posting order:
     * {"commentId", "eventId", "content", "greatCount"}; and the drivers (by token) who like each,
     * by comment id.
     */
    private final java.util.List<JSONObject> expComments = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final Map<String, Set<String>> expGreats = new ConcurrentHashMap<>();
    private static final int EXP_COMMENT_MAX_LENGTH = 140;
    /**
     * The newest version of each offline package the operator has published, by name.
     */
    private final Map<String, Integer> offlinePackages = new ConcurrentHashMap<>();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the server on the port (0: any free one) once per process; later calls return the
     * running one.
     */
    public static synchronized BackendServer start(int port) {
        if (instance == null) {
            try {
                instance = new BackendServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("back-end stand-in can't listen on port " + port, e);
            }
        }
        return instance;
    }

    public static synchronized BackendServer get() {
        return instance;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void setGreyStyle(boolean on) {
        greyStyle = on;
    }

    public void setToggle(String name, JSONObject toggle) throws JSONException {
        synchronized (toggles) {
            toggles.put(name, toggle);
        }
    }

    public void setServingOrder(String oid, int status) throws JSONException {
        servingOrders.put(oid, new JSONObject().put("oid", oid).put("status", status));
    }

    public void publishOrderCard(String oid, String text, String... tags) throws JSONException {
        orderCards.put(oid, new JSONObject().put("orderId", oid).put("status", 4).put("mPlayTxt", text)
                .put("tags", new JSONArray(tags)));
    }

    public void publishModule(String key, String fileName, String content) {
        modules.computeIfAbsent(key, k -> new ConcurrentHashMap<>()).put(fileName, content);
    }

    public String getCallStatus(String oid) {
        return callStatuses.get(oid);
    }

    public int getCalls(String path) {
        AtomicInteger count = calls.get(path);
        return count == null ? 0 : count.get();
    }

    public Map<String, String> getLastParams(String path) {
        return lastParams.get(path);
    }

    public void publishCard(String groupCode, String cardId) throws JSONException {
        cards.computeIfAbsent(groupCode, g -> new JSONArray()).put(new JSONObject().put("card_id", cardId).put("group_code", groupCode));
    }

    public void setDrunkReminder(String orderId, String content) {
        drunkReminders.put(orderId, content);
    }

    public void publishHomeItem(int type, String text) throws JSONException {
        synchronized (homeItems) {
            homeItems.put(new JSONObject().put("type", type).put("data", text));
        }
    }

    public int getTripRecordingSize(String oid) {
        return tripRecordings.getOrDefault(oid, 0);
    }

    public void publishOfflinePackage(String name, int version) {
        offlinePackages.put(name, version);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        if (path.startsWith("mait/module/")) {
            sendModule(exchange, path.substring("mait/module/".length()).replace(".zip", ""));
            return;
        }
        Map<String, String> params = params(exchange);
        calls.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
        lastParams.put(path, params);
        int status = 200;
        JSONObject reply = new JSONObject();
        try {
            switch (path) {
                case "getIndexGrayStyle":
                    reply.put("data", new JSONObject().put("needApplyGreyStyle", greyStyle));
                    break;
                case "apollo/toggles":
                    synchronized (toggles) {
                        reply.put("data", new JSONObject(toggles.toString()));
                    }
                    break;
                case "dCheckIdCardStatus/index":
                    status = require(params, "token");
                    reply.put("data", new JSONObject().put("verified", verifiedTickets.contains(params.getOrDefault("token", ""))));
                    break;
                case "dLogin/index":
                    status = require(params, "token");
                    String ticket = params.get("token");
                    if (status == 200 && !params.getOrDefault("id_card_no", "").isEmpty()) {
                        verifiedTickets.add(ticket);
                    }
                    if (status == 200 && !verifiedTickets.contains(ticket)) {
                        // an unverified driver is sent to the ID card page (ERRNO_JUMP_WEB)
                        reply.put("errno", 2172).put("errmsg", "ID card needed")
                                .put("data", new JSONObject().put("url", "https://driver.service.example/idcard"));
                    } else {
                        reply.put("data", new JSONObject().put("city_id", params.getOrDefault("city_id", "")));
                    }
                    break;
                case "dChangeTicket":
                    status = require(params, "sub_company_id");
                    reply.put("data", new JSONObject().put("ticket", UUID.randomUUID().toString())
                            .put("company_id", params.get("sub_company_id")));
                    break;
                case "dUploadCallStatus":
                    status = require(params, "oid");
                    if (status == 200) {
                        callStatuses.put(params.get("oid"), params.getOrDefault("status", ""));
                    }
                    break;
                case "dGetOrderList":
                    reply.put("data", new JSONObject().put("orders", new JSONArray(servingOrders.values())));
                    break;
                case "dCancelOrder":
                    status = require(params, "order_id");
                    JSONObject order = servingOrders.get(params.getOrDefault("order_id", ""));
                    if (order != null) {
                        order.put("status", 1025);
                    } else if (status == 200) {
                        reply.put("errno", 404).put("errmsg", "no such order");
                    }
                    break;
                case "dOrderCard":
                    status = require(params, "oid");
                    JSONObject card = orderCards.get(params.getOrDefault("oid", ""));
                    if (card != null) {
                        reply.put("data", card);
                    } else if (status == 200) {
                        reply.put("errno", 404).put("errmsg", "no such order");
                    }
                    break;
                case "passport/login/v5/pushTicket":
                    JSONObject q = new JSONObject(params.getOrDefault("q", "{}"));
                    if (q.optString("ticket").isEmpty()) {
                        reply.put("errno", 40001).put("errmsg", "no ticket to renew");
                    }
                    break;
                case "mait/urls":
                    JSONArray urls = new JSONArray();
                    for (String key : params.getOrDefault("keys", "").split(",")) {
                        if (modules.containsKey(key)) {
                            urls.put("http://" + exchange.getRequestHeaders().getFirst("Host") + "/mait/module/" + key + ".zip");
                        }
                    }
                    reply.put("data", urls);
                    break;
                case "golden/stat":
                    break;
                case "casper/cards":
                    JSONArray published = cards.get(params.getOrDefault("group_code", ""));
                    reply.put("data", published == null ? new JSONArray() : published);
                    break;
                case "dDrunkReminder":
                    status = require(params, "order_id");
                    reply.put("data", new JSONObject().putOpt("content", drunkReminders.get(params.getOrDefault("order_id", ""))));
                    break;
                case "dGetHomeItems":
                    JSONArray items = new JSONArray();
                    synchronized (homeItems) {
                        for (int i = 0; i < homeItems.length(); i++) {
                            JSONObject item = homeItems.getJSONObject(i);
                            if (!params.containsKey("type") || params.get("type").equals(item.optString("type"))) {
                                items.put(item);
                            }
                        }
                    }
                    reply.put("data", new JSONObject().put("items", items));
                    break;
                case "web_wallet/passenger/pay/channel/bind":
                    status = require(params, "token", "channel_id");
                    if (status == 200) {
                        payChannels(params).putIfAbsent(params.get("channel_id"), false);
                        reply.put("data", new JSONObject().put("channel_id", params.get("channel_id"))
                                .put("bind_url", "https://pay.service.example/web_wallet/passenger/pay/bind?channel_id=" + params.get("channel_id")));
                    }
                    break;
                case "web_wallet/passenger/pay/channel/identity/verify":
                case "web_wallet/passenger/pay/v2/channel/identity/verify":
                    status = require(params, "token", "channel_id");
                    if (status == 200) {
                        Map<String, Boolean> driverChannels = payChannels(params);
                        for (String credential : new String[]{"open_id", "auth_code", "open_key"}) {
                            if (!params.getOrDefault(credential, "").isEmpty()) {
                                driverChannels.put(params.get("channel_id"), true);
                            }
                        }
                        reply.put("data", new JSONObject().put("channel_id", params.get("channel_id"))
                                .put("verified", Boolean.TRUE.equals(driverChannels.get(params.get("channel_id")))));
                    }
                    break;
                case "web_wallet/passenger/pay/v2/channel/list":
                    JSONArray channels = new JSONArray();
                    for (Map.Entry<String, Boolean> channel : payChannels(params).entrySet()) {
                        channels.put(new JSONObject().put("channel_id", channel.getKey()).put("verified", channel.getValue()));
                    }
                    reply.put("data", new JSONObject().put("channels", channels));
                    break;
                case "webapp/platform/oauth2/code2UnionId":
                    status = require(params, "code", "app_id");
                    if (status == 200) {
                        reply.put("data", new JSONObject().put("union_id", UUID.nameUUIDFromBytes(
                                (params.get("app_id") + ":" + params.get("code")).getBytes("UTF-8")).toString()));
                    }
                    break;
                case "api/v1/driver/uploadTripRecord":
                    status = require(params, "order_id", "token", "audio");
                    if (status == 200) {
                        byte[] audio = android.util.Base64.decode(params.get("audio"), android.util.Base64.NO_WRAP);
                        tripRecordings.merge(params.get("order_id"), audio.length, Integer::sum);
                        reply.put("data", new JSONObject().put("size", audio.length));
                    }
                    break;
                case "exp/postComment":
                    status = require(params, "eventId", "content", "token");
                    if (status == 200 && params.get("content").length() > EXP_COMMENT_MAX_LENGTH) {
                        reply.put("errno", 413).put("errmsg", "comment too long");
                    } else if (status == 200) {
                        JSONObject comment = new JSONObject().put("commentId", UUID.randomUUID().toString())
                                .put("eventId", params.get("eventId")).put("content", params.get("content")).put("greatCount", 0);
                        expGreats.put(comment.getString("commentId"), ConcurrentHashMap.newKeySet());
                        expComments.add(comment);
                        reply.put("data", comment);
                    }
                    break;
                case "exp/addGreat":
                case "exp/delGreat":
                    status = require(params, "commentId", "token");
                    Set<String> greats = expGreats.get(params.getOrDefault("commentId", ""));
                    if (status == 200 && greats == null) {
                        reply.put("errno", 404).put("errmsg", "no such comment");
                    } else if (status == 200) {
                        if (path.equals("exp/addGreat")) greats.add(params.get("token")); else greats.remove(params.get("token"));
                        for (JSONObject comment : expComments) {
                            if (comment.getString("commentId").equals(params.get("commentId"))) {
                                reply.put("data", comment.put("greatCount", greats.size()));
                            }
                        }
                    }
                    break;
                case "exp/commentList":
                case "exp/commentConfig":
                case "exp/eventVoteDetail":
                    status = require(params, "eventId");
                    JSONArray eventComments = new JSONArray();
                    int greatCount = 0;
                    for (int i = expComments.size() - 1; i >= 0; i--) {
                        if (expComments.get(i).getString("eventId").equals(params.get("eventId"))) {
                            eventComments.put(expComments.get(i));
                            greatCount += expComments.get(i).getInt("greatCount");
                        }
                    }
                    reply.put("data", path.equals("exp/commentList") ? new JSONObject().put("comments", eventComments)
                            : path.equals("exp/commentConfig") ? new JSONObject().put("maxLength", EXP_COMMENT_MAX_LENGTH).put("commentCount", eventComments.length())
                            : new JSONObject().put("eventId", params.get("eventId")).put("commentCount", eventComments.length()).put("greatCount", greatCount));
                    break;
                case "pkgs/getUpdates":
                    Map<String, Integer> held = new HashMap<>();
                    for (String pkg : params.getOrDefault("pkgs", "").split(",")) {
                        if (pkg.matches(".+:\\d{1,9}")) {
                            held.put(pkg.substring(0, pkg.lastIndexOf(':')), Integer.parseInt(pkg.substring(pkg.lastIndexOf(':') + 1)));
                        }
                    }
                    JSONArray updates = new JSONArray();
                    for (Map.Entry<String, Integer> pkg : offlinePackages.entrySet()) {
                        if (pkg.getValue() > held.getOrDefault(pkg.getKey(), -1)) {
                            updates.put(new JSONObject().put("name", pkg.getKey()).put("version", pkg.getValue()));
                        }
                    }
                    reply.put("data", new JSONObject().put("pkgs", updates));
                    break;
                default:
                    status = 404;
            }
            if (!reply.has("errno")) {
                reply.put("errno", status == 200 ? 0 : status).put("errmsg", status == 200 ? "ok" : "bad request: " + path);
            }
        } catch (JSONException e) {
            status = 500;
        }
        byte[] body = reply.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The pay channels of the request's user (none without a token).
     */
    private Map<String, Boolean> payChannels(Map<String, String> params) {
        String token = params.getOrDefault("token", "");
        return token.isEmpty() ? new ConcurrentHashMap<>() : payChannels.computeIfAbsent(token, t -> new ConcurrentHashMap<>());
    }

    /**
     * 200 when the request has each of the parameters and none is empty, else 400.
     */
    private static int require(Map<String, String> params, String... names) {
        for (String name : names) {
            if (params.getOrDefault(name, "").isEmpty()) {
                return 400;
            }
        }
        return 200;
    }

    /**
     * The query's parameters and, for a form or JSON POST, the body's.
     */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            body = scanner.hasNext() ? scanner.next() : "";
        }
        Map<String, String> params = new HashMap<>();
        if (body.trim().startsWith("{")) {
            try {
                JSONObject json = new JSONObject(body);
                for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    params.put(key, String.valueOf(json.get(key)));
                }
            } catch (JSONException e) {
                throw new IOException(e);
            }
            body = "";
        }
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    /**
     * The module's files as a zip, or 404 for a key nobody published.
     */
    private void sendModule(HttpExchange exchange, String key) throws IOException {
        Map<String, String> files = modules.get(key);
        java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
        if (files != null) {
            try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
                for (Map.Entry<String, String> file : files.entrySet()) {
                    out.putNextEntry(new java.util.zip.ZipEntry(file.getKey()));
                    out.write(file.getValue().getBytes("UTF-8"));
                    out.closeEntry();
                }
            }
        }
        exchange.sendResponseHeaders(files == null ? 404 : 200, files == null ? -1 : zip.size());
        try (OutputStream out = exchange.getResponseBody()) {
            zip.writeTo(out);
        }
    }
}
