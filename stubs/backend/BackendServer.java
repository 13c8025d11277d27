package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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
     * The dynamic cards the operator has published, by group code.
     */
    private final Map<String, JSONArray> cards = new ConcurrentHashMap<>();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the server on the port once per process; later calls return the running one.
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

    public void setGreyStyle(boolean on) {
        greyStyle = on;
    }

    public void publishCard(String groupCode, String cardId) throws JSONException {
        cards.computeIfAbsent(groupCode, g -> new JSONArray()).put(new JSONObject().put("card_id", cardId).put("group_code", groupCode));
    }

    private static String param(HttpExchange exchange, String name) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (URLDecoder.decode(kv[0], "UTF-8").equals(name)) {
                return kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
            }
        }
        return "";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        int status = 200;
        JSONObject reply = new JSONObject();
        try {
            switch (path) {
                case "getIndexGrayStyle":
                    reply.put("data", new JSONObject().put("needApplyGreyStyle", greyStyle));
                    break;
                case "casper/cards":
                    JSONArray published = cards.get(param(exchange, "group_code"));
                    reply.put("data", published == null ? new JSONArray() : published);
                    break;
                default:
                    status = 404;
            }
            reply.put("errno", status == 200 ? 0 : status).put("errmsg", status == 200 ? "ok" : "no such path: " + path);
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
}
