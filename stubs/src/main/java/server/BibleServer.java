// Replacement for the app's servers: a small HTTP server for this machine. Its data are the JSON
// files in resources/server; each answer is computed from the request and has the form
// {"result":"1","data":[...]}. Web pages come from resources/server/pages; images are plain
// placeholders of one colour.
// Run: java -cp <stubs jar>:<gson jar> server.BibleServer [port]   (default 8080)
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import javax.imageio.ImageIO;

public class BibleServer {
    private final HttpServer http;
    private final Gson gson = new Gson();
    /** Signed-in users and their synced rows; deletions last as long as this server. */
    private final JsonArray users;

    public BibleServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        users = data("users.json").getAsJsonArray();
        http.createContext("/homebanner", exchange -> {
            Map<String, String> query = query(exchange);
            JsonArray banners = new JsonArray();
            for (JsonElement banner : data("homebanner.json").getAsJsonArray()) {
                if (banner.getAsJsonObject().get("lang").getAsString().equals(query.get("lang"))) {
                    banners.add(onThisServer(exchange, banner.getAsJsonObject()));
                }
            }
            answer(exchange, banners);
        });
        http.createContext("/appsettings", exchange -> {
            JsonElement settings = data("appsettings.json").getAsJsonObject().get(query(exchange).get("package_name"));
            JsonArray found = new JsonArray();
            if (settings != null) found.add(settings);
            answer(exchange, found);
        });
        // Removes the user with this user_id and everything synced for them; answers the removed
        // rows, so result is "0" when no such user was recorded.
        http.createContext("/deleteaccount", exchange -> {
            String userId = query(exchange).get("user_id");
            JsonArray removed = new JsonArray();
            for (int i = users.size() - 1; i >= 0; i--) {
                if (users.get(i).getAsJsonObject().get("user_id").getAsString().equals(userId)) removed.add(users.remove(i));
            }
            answer(exchange, removed);
        });
        http.createContext("/popupimages", exchange -> {
            JsonArray images = new JsonArray();
            for (JsonElement image : data("popupimages.json").getAsJsonArray()) {
                if (image.getAsJsonObject().get("app_id").getAsString().equals(query(exchange).get("app_id"))) {
                    images.add(onThisServer(exchange, image.getAsJsonObject()));
                }
            }
            answer(exchange, images);
        });
        // B: Bible text (J5–J11)
        // A signed-in user's synced rows: bookmarks (type 2), notes (3) and highlights (4), one of
        // each type a verse. Storing replaces the verse's row; both answer the rows they changed.
        BiFunction<Map<String, String>, Boolean, JsonArray> sync = (request, store) -> {
            JsonArray changed = new JsonArray();
            String type = Map.of("2", "bookmark", "3", "note", "4", "highlight").getOrDefault(request.get("type"), "");
            for (JsonElement user : users) {
                if (!user.getAsJsonObject().get("user_id").getAsString().equals(request.get("user_id"))) continue;
                JsonArray synced = user.getAsJsonObject().getAsJsonArray("synced");
                for (int i = synced.size() - 1; i >= 0; i--) {
                    JsonObject row = synced.get(i).getAsJsonObject();
                    boolean same = row.get("type").getAsString().equals(type);
                    for (String key : List.of("book", "chapter", "verse")) same &= row.get(key).getAsString().equals(request.get(key));
                    if (same && store) synced.remove(i);
                    else if (same) changed.add(synced.remove(i));
                }
                if (!store) continue;
                JsonObject row = new JsonObject();
                row.addProperty("type", type);
                for (String key : List.of("version_id", "book", "chapter", "verse", "color", "note")) row.addProperty(key, request.getOrDefault(key, ""));
                synced.add(row);
                changed.add(row);
            }
            return changed;
        };
        http.createContext("/socialservice", exchange -> answer(exchange, sync.apply(query(exchange), true)));
        http.createContext("/deletedata", exchange -> answer(exchange, sync.apply(query(exchange), false)));
        // C: server pages, banners, popup images (J12–J16)
        // D: quotes, wallpapers, verse images, videos (J17–J20)
        // E: reading plans (J21)
        // F: stories and devotion (J22–J26)
        // G: places, products, music, calendar (J27–J30)
        // H: settings and account (J31–J39)
        http.createContext("/images/", this::image);
        http.createContext("/pages/", this::page);
    }

    public int port() { return http.getAddress().getPort(); }

    public BibleServer start() { http.start(); return this; }

    public void stop() { http.stop(0); }

    private JsonElement data(String file) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(
                BibleServer.class.getResourceAsStream("/server/" + file), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, JsonElement.class);
        }
    }

    /** Addresses in the data that start with "/" are on this server. */
    private static JsonObject onThisServer(HttpExchange exchange, JsonObject row) {
        JsonObject copy = row.deepCopy();
        for (String key : row.keySet()) {
            String value = row.get(key).getAsString();
            if (value.startsWith("/")) copy.addProperty(key, "http://" + exchange.getRequestHeaders().getFirst("Host") + value);
        }
        return copy;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> values = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return values;
        for (String pair : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }

    /** result "1" when something was found, "0" when data is empty. */
    private void answer(HttpExchange exchange, JsonArray data) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("result", data.size() > 0 ? "1" : "0");
        body.add("data", data);
        send(exchange, "application/json", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** /pages/<name>.html: a web page from resources/server/pages, 404 when there is none. */
    private void page(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/pages/".length());
        try (var in = BibleServer.class.getResourceAsStream("/server/pages/" + name.replace("/", ""))) {
            if (in == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            send(exchange, "text/html; charset=utf-8", in.readAllBytes());
        }
    }

    /** /images/<name>.png: a 360x200 image of one colour, taken from the name. */
    private void image(HttpExchange exchange) throws IOException {
        String name = URI.create(exchange.getRequestURI().getPath()).getPath();
        BufferedImage picture = new BufferedImage(360, 200, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.55f);
        for (int x = 0; x < 360; x++) for (int y = 0; y < 200; y++) picture.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        send(exchange, "image/png", png.toByteArray());
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
    }

    public static void main(String[] args) throws IOException {
        BibleServer server = new BibleServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("Replacement server on http://127.0.0.1:" + server.port() + "/");
    }
}
