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
import java.util.Map;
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
        // B: Bible text (J5–J11)
        // C: server pages, banners, popup images (J12–J16)
        // D: quotes, wallpapers, verse images, videos (J17–J20)
        // E: reading plans (J21)
        // F: stories and devotion (J22–J26)
        // G: places, products, music, calendar (J27–J30)
        // H: settings and account (J31–J39)
        // A sign-in: the user recorded under this login type and account id; a new account is
        // recorded with the next free user_id.
        http.createContext("/sociallogin", exchange -> {
            Map<String, String> query = query(exchange);
            String socialId = query.getOrDefault("social_id", "");
            JsonArray found = new JsonArray();
            int nextId = 1;
            for (JsonElement row : users) {
                JsonObject user = row.getAsJsonObject();
                nextId = Math.max(nextId, user.get("user_id").getAsInt() + 1);
                // Users recorded without a social id are known by their mail.
                String known = (user.has("social_id") ? user.get("social_id") : user.get("email")).getAsString();
                if (known.equals(socialId)
                        && user.get("login_type").getAsString().equals(query.get("login_type"))) found.add(user);
            }
            if (found.size() == 0 && !socialId.isEmpty()) {
                JsonObject user = new JsonObject();
                user.addProperty("user_id", String.valueOf(nextId));
                for (String key : new String[] {"name", "email", "login_type"}) user.addProperty(key, query.getOrDefault(key, ""));
                user.addProperty("social_id", socialId);
                user.add("synced", new JsonArray());
                users.add(user);
                found.add(user);
            }
            answer(exchange, found);
        });
        // Feedback messages, kept as long as this server runs; an empty message is not recorded.
        JsonArray feedback = new JsonArray();
        http.createContext("/feedback", exchange -> {
            Map<String, String> query = query(exchange);
            JsonArray recorded = new JsonArray();
            if (!query.getOrDefault("message", "").isBlank()) {
                JsonObject row = gson.toJsonTree(query).getAsJsonObject();
                feedback.add(row);
                recorded.add(row);
            }
            answer(exchange, recorded);
        });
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
