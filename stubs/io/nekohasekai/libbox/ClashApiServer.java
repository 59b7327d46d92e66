// Stand-in: sing-box's clash API, the two endpoints the app reads (/connections, /proxies/{name}) on loopback.
package io.nekohasekai.libbox;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ClashApiServer {
    private final HttpServer server;
    private final String secret;
    private final Map<String, JSONObject> outbounds = new HashMap<>();
    private final AtomicLong uploaded;

    /** Listens on `address` until stop(); a non-empty secret is required as a Bearer token. */
    ClashApiServer(InetSocketAddress address, String secret, JSONArray outbounds, AtomicLong uploaded) throws IOException {
        this.secret = secret;
        this.uploaded = uploaded;
        for (int i = 0; i < outbounds.length(); i++) {
            JSONObject outbound = outbounds.optJSONObject(i);
            if (outbound != null && !outbound.optString("tag").isEmpty()) {
                this.outbounds.put(outbound.optString("tag"), outbound);
            }
        }
        try {
            server = HttpServer.create(address, 0);
        } catch (IOException e) {
            throw new IOException("clash api: listen " + address + ": " + e.getMessage(), e);
        }
        server.createContext("/", this::handle);
        server.start();
    }

    /** `host:port` of experimental.clash_api.external_controller; an empty host listens on all. */
    static InetSocketAddress address(String controller) {
        int colon = controller.lastIndexOf(':');
        try {
            String host = controller.substring(0, colon).replace("[", "").replace("]", "");
            int port = Integer.parseInt(controller.substring(colon + 1));
            return host.isEmpty() ? new InetSocketAddress(port) : new InetSocketAddress(host, port);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("clash api: invalid external_controller '" + controller + "'");
        }
    }

    /** Frees the port at once. */
    void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String body;
        try {
            JSONObject answer;
            if (!secret.isEmpty() && !("Bearer " + secret).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                status = 401;
                answer = new JSONObject().put("message", "Unauthorized");
            } else if (!"GET".equals(exchange.getRequestMethod())) {
                // Every method but GET gets 405, so a selector can't be switched here, unlike
                // sing-box's clash API, which takes a PUT on /proxies/{name} to change a
                // selector's choice.
                status = 405;
                answer = new JSONObject().put("message", "Method not allowed");
            } else if (path.equals("/connections")) {
                // Nothing is forwarded, so only the bytes read from the tun count, as upload.
                answer = new JSONObject()
                    .put("downloadTotal", 0L)
                    .put("uploadTotal", uploaded.get())
                    .put("connections", new JSONArray())
                    .put("memory", 0);
            } else if (path.startsWith("/proxies/") && outbounds.containsKey(path.substring(9))) {
                // Only /connections and /proxies/{tag} are served; other sing-box clash API routes
                // such as /version or the full /proxies list get 404 here, and each answer's now
                // is rebuilt from the config, so it never reflects a live selection.
                answer = proxy(outbounds.get(path.substring(9)));
            } else {
                status = 404;
                answer = new JSONObject().put("message", "Resource not found");
            }
            body = answer.toString();
        } catch (JSONException e) {
            status = 500;
            body = "{\"message\":\"internal error\"}";
        }
        reply(exchange, status, body);
    }

    /** A group's `now` is its `default`, else its first member. */
    private static JSONObject proxy(JSONObject outbound) throws JSONException {
        String type = outbound.optString("type");
        JSONObject info = new JSONObject()
            .put("type", type.equals("selector") ? "Selector" : type.equals("urltest") ? "URLTest" : type)
            .put("name", outbound.optString("tag"))
            .put("history", new JSONArray());
        JSONArray members = outbound.optJSONArray("outbounds");
        if (members != null) {
            String now = outbound.optString("default");
            info.put("now", now.isEmpty() ? members.optString(0, "") : now).put("all", members);
        }
        return info;
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        try {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
        } finally {
            exchange.close();
        }
    }
}
