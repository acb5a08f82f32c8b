// Stand-in for the GeoNames web service (its JSON place search, GET searchJSON): a small HTTP
// server on 127.0.0.1 that searches a short list of real places it ships. The app reaches it by
// setting the system property "geonames.base.url" to getBaseUrl().
package org.geonames.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Answers GET /searchJSON?q=&maxRows=&username= as the service does:
 * {"totalResultsCount":n,"geonames":[{"name":..,"lat":"..","lng":".."}]}, lat and lng as text.
 * A place matches when its name contains q, ignoring case; at most maxRows (default 100) are
 * listed, in the order of the list. A blank q matches nothing. A call without a username gets the
 * service's status object instead of a list.
 */
public final class GeoNamesServer {

    /** name, latitude, longitude */
    private static final String[][] PLACES = {
            {"Paris", "48.85341", "2.3488"},
            {"Paris", "33.66094", "-95.55551"},
            {"London", "51.50853", "-0.12574"},
            {"London", "42.98339", "-81.23304"},
            {"New York City", "40.71427", "-74.00597"},
            {"Berlin", "52.52437", "13.41053"},
            {"Rome", "41.89193", "12.51133"},
            {"Madrid", "40.4165", "-3.70256"},
            {"Tokyo", "35.6895", "139.69171"},
            {"Sydney", "-33.86785", "151.20732"},
            {"Eiffel Tower", "48.85826", "2.2945"},
            {"Statue of Liberty", "40.68925", "-74.0445"},
            {"Big Ben", "51.50073", "-0.12463"},
            {"Colosseum", "41.89021", "12.49223"},
            {"Golden Gate Bridge", "37.81993", "-122.47825"},
            {"Taj Mahal", "27.17501", "78.04216"},
    };

    private static final int DEFAULT_MAX_ROWS = 100;

    private final HttpServer server;

    private GeoNamesServer(HttpServer server) {
        this.server = server;
    }

    /** Starts serving on 127.0.0.1 at the given port; 0 picks a free one. */
    public static GeoNamesServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/searchJSON", GeoNamesServer::handle);
        server.start();
        return new GeoNamesServer(server);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:port/", the base URL the app's clients take. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"/searchJSON".equals(exchange.getRequestURI().getPath())) {
                send(exchange, 404, status("page not found", 0));
            } else if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, status("method not allowed", 0));
            } else {
                send(exchange, 200, search(parseQuery(exchange.getRequestURI().getRawQuery())));
            }
        } finally {
            exchange.close();
        }
    }

    private static JsonObject search(Map<String, String> params) {
        String username = params.get("username");
        if (username == null || username.trim().isEmpty()) {
            return status("Please add a username to each call in order for geonames to be able"
                    + " to identify the calling application and count the credits usage.", 10);
        }
        String q = params.get("q");
        q = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        int maxRows = DEFAULT_MAX_ROWS;
        String rows = params.get("maxRows");
        if (rows != null) {
            try {
                maxRows = Integer.parseInt(rows.trim());
            } catch (NumberFormatException e) {
                // not a number: the service's default
            }
        }

        JsonArray geonames = new JsonArray();
        int total = 0;
        if (!q.isEmpty()) {
            for (String[] place : PLACES) {
                if (place[0].toLowerCase(Locale.ROOT).contains(q)) {
                    total++;
                    if (geonames.size() < maxRows) {
                        JsonObject entry = new JsonObject();
                        entry.addProperty("name", place[0]);
                        entry.addProperty("lat", place[1]);
                        entry.addProperty("lng", place[2]);
                        geonames.add(entry);
                    }
                }
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("totalResultsCount", total);
        body.add("geonames", geonames);
        return body;
    }

    private static JsonObject status(String message, int value) {
        JsonObject status = new JsonObject();
        status.addProperty("message", message);
        status.addProperty("value", value);
        JsonObject body = new JsonObject();
        body.add("status", status);
        return body;
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        if (rawQuery == null) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    private static void send(HttpExchange exchange, int code, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
