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
        // C: server pages, banners, popup images (J12–J16)
        // D: quotes, wallpapers, verse images, videos (J17–J20)
        // E: reading plans (J21)
        // F: stories and devotion (J22–J26)
        // G: places, products, music, calendar (J27–J30)
        // Page number (from 1; 1 when missing) of ten rows.
        java.util.function.BiFunction<JsonArray, String, JsonArray> page = (rows, number) -> {
            int first = ((number == null || number.isEmpty() ? 1 : Integer.parseInt(number)) - 1) * 10;
            JsonArray part = new JsonArray();
            for (int i = first; i < Math.min(rows.size(), first + 10); i++) part.add(rows.get(i));
            return part;
        };
        // Churches nearest first, each with its great-circle distance in km from latitude and
        // longitude; without them every distance is "0.0" and the order is the data's.
        http.createContext("/churches", exchange -> {
            Map<String, String> query = query(exchange);
            java.util.List<JsonObject> churches = new java.util.ArrayList<>();
            boolean located = !query.getOrDefault("latitude", "").isEmpty() && !query.getOrDefault("longitude", "").isEmpty();
            for (JsonElement element : data("churches.json").getAsJsonArray()) {
                JsonObject church = element.getAsJsonObject().deepCopy();
                double km = 0;
                if (located) {
                    double lat1 = Math.toRadians(Double.parseDouble(query.get("latitude"))), lat2 = Math.toRadians(church.get("latitude").getAsDouble());
                    double dLon = Math.toRadians(church.get("longitude").getAsDouble() - Double.parseDouble(query.get("longitude")));
                    double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
                    km = 6371 * 2 * Math.asin(Math.sqrt(a));
                }
                church.addProperty("distance", String.format(java.util.Locale.US, "%.1f", km));
                churches.add(church);
            }
            churches.sort(java.util.Comparator.comparingDouble(church -> church.get("distance").getAsDouble()));
            JsonArray found = new JsonArray();
            churches.forEach(found::add);
            answer(exchange, found);
        });
        http.createContext("/songs", exchange -> {
            JsonArray songs = new JsonArray();
            for (JsonElement song : data("songs.json").getAsJsonArray()) songs.add(onThisServer(exchange, song.getAsJsonObject()));
            answer(exchange, songs);
        });
        // Festivals of one month (1-12) of one year: "MM-dd" ones come every year, "yyyy-MM-dd" ones once.
        http.createContext("/festivals", exchange -> {
            Map<String, String> query = query(exchange);
            String month = query.get("year") + "-" + String.format("%02d", Integer.parseInt(query.get("month"))) + "-";
            JsonArray found = new JsonArray();
            for (JsonElement festival : data("festivals.json").getAsJsonArray()) {
                String date = festival.getAsJsonObject().get("festival_date").getAsString();
                if (date.length() == 5) date = query.get("year") + "-" + date;
                if (date.startsWith(month)) {
                    JsonObject row = onThisServer(exchange, festival.getAsJsonObject());
                    row.addProperty("festival_date", date);
                    found.add(row);
                }
            }
            answer(exchange, found);
        });
        http.createContext("/productcategories", exchange -> {
            Map<String, String> query = query(exchange);
            JsonArray found = new JsonArray();
            for (JsonElement category : data("productcategories.json").getAsJsonArray()) {
                if (category.getAsJsonObject().get("app_id").getAsString().equals(query.get("app_id"))) found.add(category);
            }
            answer(exchange, page.apply(found, query.get("page")));
        });
        // Products of category_id less except_product_ids (comma-separated), page nxtpage; each
        // picture of product_image (comma-separated) is on this server.
        http.createContext("/products", exchange -> {
            Map<String, String> query = query(exchange);
            java.util.List<String> except = java.util.Arrays.asList(query.getOrDefault("except_product_ids", "").split(","));
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
            JsonArray found = new JsonArray();
            for (JsonElement product : data("products.json").getAsJsonArray()) {
                JsonObject row = product.getAsJsonObject();
                if (!row.get("category_id").getAsString().equals(query.get("category_id")) || except.contains(row.get("product_id").getAsString())) continue;
                row = onThisServer(exchange, row);
                row.addProperty("product_image", host + String.join("," + host, product.getAsJsonObject().get("product_image").getAsString().split(",")));
                found.add(row);
            }
            answer(exchange, page.apply(found, query.get("nxtpage")));
        });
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
