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
        // Bible text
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
        // Server pages, banners, popup images
        // The app's notification history and app activity: the rows for package_name, newest first.
        for (String list : new String[] {"notifications", "appactivity"}) {
            http.createContext("/" + list, exchange -> {
                JsonArray rows = new JsonArray();
                for (JsonElement row : data(list + ".json").getAsJsonArray()) {
                    if (row.getAsJsonObject().get("package_name").getAsString().equals(query(exchange).get("package_name"))) rows.add(row);
                }
                rows.asList().sort((a, b) -> b.getAsJsonObject().get("date").getAsString().compareTo(a.getAsJsonObject().get("date").getAsString()));
                answer(exchange, rows);
            });
        }
        // The commentary page of a verse. book, chapter and verse come as the app counts them,
        // from 0; the data counts them from 1.
        http.createContext("/commentary", exchange -> {
            Map<String, String> query = query(exchange);
            StringBuilder body = new StringBuilder();
            for (JsonElement element : data("commentary.json").getAsJsonArray()) {
                JsonObject note = element.getAsJsonObject();
                if (note.get("book").getAsInt() == Integer.parseInt(query.get("book")) + 1
                        && note.get("chapter").getAsInt() == Integer.parseInt(query.get("chapter")) + 1
                        && note.get("verse").getAsInt() == Integer.parseInt(query.get("verse")) + 1) {
                    body.append("<h1>").append(note.get("reference").getAsString()).append("</h1><p>")
                            .append(note.get("text").getAsString()).append("</p>");
                }
            }
            if (body.length() == 0) body.append("<p>Hakuna ufafanuzi wa mstari huu bado.</p>");
            send(exchange, "text/html; charset=utf-8", ("<!DOCTYPE html><html lang=\"sw\"><head><meta charset=\"utf-8\"></head><body>"
                    + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
        });
        // Quotes, wallpapers, verse images, videos
        // The categories of an app (app_id), and the images, text quotes and videos of a category.
        for (String[] list : new String[][] {{"/categories", "categories.json", "app_id"},
                {"/categoryimages", "categoryimages.json", "category_id"}, {"/textquotes", "textquotes.json", "category_id"},
                {"/videos", "videos.json", "category_id"}}) {
            http.createContext(list[0], exchange -> {
                JsonArray rows = new JsonArray();
                for (JsonElement row : data(list[1]).getAsJsonArray()) {
                    if (row.getAsJsonObject().get(list[2]).getAsString().equals(query(exchange).get(list[2]))) {
                        rows.add(onThisServer(exchange, row.getAsJsonObject()));
                    }
                }
                answer(exchange, rows);
            });
        }
        // Reading plans
        JsonObject readingPlans = data("readingplans.json").getAsJsonObject();
        Map<String, Integer> planHits = new HashMap<>();
        // The plans that pass the test, with their addresses on this server.
        BiFunction<HttpExchange, java.util.function.Predicate<JsonObject>, JsonArray> plansWhere = (exchange, test) -> {
            JsonArray found = new JsonArray();
            for (JsonElement plan : readingPlans.getAsJsonArray("plans")) {
                if (test.test(plan.getAsJsonObject())) found.add(onThisServer(exchange, plan.getAsJsonObject()));
            }
            return found;
        };
        // The plan categories of the app that packagename names.
        http.createContext("/readingplancategoryList", exchange -> {
            JsonArray categories = new JsonArray();
            for (JsonElement category : readingPlans.getAsJsonArray("categories")) {
                if (category.getAsJsonObject().get("package_name").getAsString().equals(query(exchange).get("packagename"))) categories.add(onThisServer(exchange, category.getAsJsonObject()));
            }
            answer(exchange, categories);
        });
        // number_of_days above 0 keeps the plans of at most that many days.
        http.createContext("/getplanslist", exchange -> {
            String days = query(exchange).getOrDefault("number_of_days", "");
            int most = days.matches("\\d+") ? Integer.parseInt(days) : 0;
            answer(exchange, plansWhere.apply(exchange, plan -> most == 0 || plan.get("planDaysCount").getAsInt() <= most));
        });
        http.createContext("/planbycategories", exchange -> {
            String category = query(exchange).get("categoryid");
            answer(exchange, plansWhere.apply(exchange, plan -> plan.get("categoryId").getAsString().equals(category)));
        });
        // Plans whose name or description holds the word, in any case.
        http.createContext("/plan_search", exchange -> {
            String word = query(exchange).getOrDefault("plan_search", "").trim().toLowerCase();
            answer(exchange, plansWhere.apply(exchange, plan -> !word.isEmpty()
                    && (plan.get("planName").getAsString() + " " + plan.get("planDescription").getAsString()).toLowerCase().contains(word)));
        });
        // The other plans of the plan's category.
        http.createContext("/api_for_reletedplan", exchange -> {
            String id = query(exchange).get("plan_id");
            JsonArray plan = plansWhere.apply(exchange, row -> row.get("planId").getAsString().equals(id));
            String category = plan.size() > 0 ? plan.get(0).getAsJsonObject().get("categoryId").getAsString() : "";
            answer(exchange, plansWhere.apply(exchange, row -> row.get("categoryId").getAsString().equals(category)
                    && !row.get("planId").getAsString().equals(id)));
        });
        // Records one visit of the plan and answers the plan's visits so far.
        http.createContext("/apiPlanHitcount", exchange -> {
            String id = query(exchange).get("plan_id");
            JsonObject hits = new JsonObject();
            hits.addProperty("plan_id", id);
            hits.addProperty("hit_count", planHits.merge(id, 1, Integer::sum));
            JsonArray data = new JsonArray();
            data.add(hits);
            answer(exchange, data);
        });
        // Stories and devotion
        // Bible stories come through quiz sets 1-5; each story app in stories.json names its set
        // (question_version). Stories marked read through quiz_update_* show as is_read in later
        // answers. Prayer requests and their comments (rows with a request_id) are kept while
        // this server runs; each row answers is_mine for the asking user and its comment count.
        class Devotion {
            final JsonObject stories = data("stories.json").getAsJsonObject();
            final JsonObject devotion = data("devotion.json").getAsJsonObject();
            final JsonArray posts = devotion.getAsJsonArray("prayerrequests");
            final java.util.Set<String> read = new java.util.HashSet<>();
            int lastPost = posts.size();

            Devotion() throws IOException {}

            /** Copies of the rows of list whose keys hold the given values (key, value, key, value…). */
            JsonArray rows(JsonObject from, String list, String... keysAndValues) {
                JsonArray found = new JsonArray();
                for (JsonElement element : from.getAsJsonArray(list)) {
                    JsonObject row = element.getAsJsonObject().deepCopy();
                    boolean match = true;
                    for (int i = 0; i < keysAndValues.length; i += 2) match &= row.get(keysAndValues[i]).getAsString().equals(keysAndValues[i + 1]);
                    if (!match) continue;
                    if (row.has("quiz_id")) row.addProperty("is_read", read.contains(row.get("quiz_id").getAsString()) ? "1" : "0");
                    found.add(row);
                }
                return found;
            }

            /** Categories of app_id, with the quiz set the app uses. */
            void categories(HttpExchange exchange) throws IOException {
                String app = query(exchange).get("app_id");
                JsonArray categories = rows(stories, "categories", "app_id", app);
                JsonArray apps = rows(stories, "apps", "app_id", app);
                JsonObject body = new JsonObject();
                body.addProperty("result", categories.size() > 0 ? "1" : "0");
                body.addProperty("question_version", apps.size() > 0 ? apps.get(0).getAsJsonObject().get("question_version").getAsString() : "");
                body.add("data", categories);
                send(exchange, "application/json", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
            }

            /** Stories of the app whose title or text holds the searched word, in any case. */
            void search(HttpExchange exchange, String appKey) throws IOException {
                Map<String, String> query = query(exchange);
                String word = query.get("search").toLowerCase();
                JsonArray found = new JsonArray();
                for (JsonElement story : rows(stories, "quizzes", "app_id", query.get(appKey))) {
                    JsonObject row = story.getAsJsonObject();
                    if ((row.get("title").getAsString() + " " + row.get("description").getAsString()).toLowerCase().contains(word)) found.add(row);
                }
                answer(exchange, found);
            }

            /** Marks quiz_id of app_id read; answers how many stories of its group (groupKey) are read. */
            void update(HttpExchange exchange, String groupKey, String groupParam) throws IOException {
                Map<String, String> query = query(exchange);
                String app = query.get("app_id"), group = query.get(groupParam), quiz = query.get("quiz_id");
                JsonArray progress = new JsonArray();
                if (rows(stories, "quizzes", "quiz_id", quiz, "app_id", app, groupKey, group).size() > 0) {
                    read.add(quiz);
                    JsonArray inGroup = rows(stories, "quizzes", "app_id", app, groupKey, group);
                    int readCount = 0;
                    for (JsonElement story : inGroup) if (read.contains(story.getAsJsonObject().get("quiz_id").getAsString())) readCount++;
                    JsonObject row = new JsonObject();
                    row.addProperty("quiz_id", quiz);
                    row.addProperty("read_count", String.valueOf(readCount));
                    row.addProperty("total_count", String.valueOf(inGroup.size()));
                    progress.add(row);
                }
                answer(exchange, progress);
            }

            /** Requests (request_id "") or the comments of one request, newest first. */
            void listPosts(HttpExchange exchange) throws IOException {
                Map<String, String> query = query(exchange);
                JsonArray oldestFirst = rows(devotion, "prayerrequests", "request_id", query.get("request_id")), found = new JsonArray();
                for (int i = oldestFirst.size() - 1; i >= 0; i--) {
                    JsonObject row = oldestFirst.get(i).getAsJsonObject();
                    row.addProperty("is_mine", row.remove("user_id").getAsString().equals(query.get("user_id")) ? "1" : "0");
                    row.addProperty("comments", String.valueOf(rows(devotion, "prayerrequests", "request_id", row.get("id").getAsString()).size()));
                    found.add(row);
                }
                answer(exchange, found);
            }

            /** A new post when id is "", else the new text of the user's own post id. */
            void savePost(HttpExchange exchange) throws IOException {
                Map<String, String> query = query(exchange);
                JsonArray saved = new JsonArray();
                if (!query.get("user_id").isEmpty() && !query.get("text").isBlank()) {
                    for (JsonElement post : posts) {
                        JsonObject row = post.getAsJsonObject();
                        if (row.get("id").getAsString().equals(query.get("id")) && row.get("user_id").getAsString().equals(query.get("user_id"))) {
                            row.addProperty("text", query.get("text"));
                            saved.add(row.deepCopy());
                        }
                    }
                    if (query.get("id").isEmpty()) {
                        JsonObject row = new JsonObject();
                        row.addProperty("id", String.valueOf(++lastPost));
                        row.addProperty("request_id", query.get("request_id"));
                        row.addProperty("user_id", query.get("user_id"));
                        row.addProperty("date", java.time.LocalDate.now().toString());
                        row.addProperty("text", query.get("text"));
                        posts.add(row);
                        saved.add(row.deepCopy());
                    }
                }
                answer(exchange, saved);
            }

            /** Removes the user's own post id and the comments on it; answers what was removed. */
            void deletePost(HttpExchange exchange) throws IOException {
                Map<String, String> query = query(exchange);
                String id = query.get("id");
                JsonArray removed = new JsonArray();
                if (rows(devotion, "prayerrequests", "id", id, "user_id", query.get("user_id")).size() > 0) {
                    for (int i = posts.size() - 1; i >= 0; i--) {
                        JsonObject row = posts.get(i).getAsJsonObject();
                        if (row.get("id").getAsString().equals(id) || row.get("request_id").getAsString().equals(id)) removed.add(posts.remove(i));
                    }
                }
                answer(exchange, removed);
            }

            /** A devotion list, filtered by one request parameter. */
            void list(String path, String list, String key, String param) {
                http.createContext(path, exchange -> answer(exchange, rows(devotion, list, key, query(exchange).get(param))));
            }
        }
        Devotion devotion = new Devotion();
        for (String set : new String[]{"1", "2", "3"}) http.createContext("/maincat_set" + set + "_api", devotion::categories);
        http.createContext("/subcat_set2_api", exchange -> answer(exchange, devotion.rows(devotion.stories, "subcategories", "category_id", query(exchange).get("category_id"))));
        http.createContext("/subcat_set3_api", exchange -> answer(exchange, devotion.rows(devotion.stories, "subcategories", "app_id", query(exchange).get("app_id"))));
        http.createContext("/quiz_set1_api", exchange -> {
            Map<String, String> query = query(exchange);
            answer(exchange, devotion.rows(devotion.stories, "quizzes", "app_id", query.get("app_id"), "category_id", query.get("category_id")));
        });
        http.createContext("/quiz_set2_api", exchange -> answer(exchange, devotion.rows(devotion.stories, "quizzes", "sub_category_id", query(exchange).get("sub_category_id"))));
        http.createContext("/quiz_set3_api", exchange -> {
            Map<String, String> query = query(exchange);
            answer(exchange, devotion.rows(devotion.stories, "quizzes", "category_id", query.get("category_id"), "sub_category_id", query.get("sub_category_id")));
        });
        http.createContext("/quiz_set4_api", exchange -> answer(exchange, devotion.rows(devotion.stories, "quizzes", "app_id", query(exchange).get("app_id"))));
        http.createContext("/set5_api", exchange -> answer(exchange, devotion.rows(devotion.stories, "quizzes", "sub_category_id", query(exchange).get("chapterid"))));
        for (String set : new String[]{"1", "2", "3", "4"}) {
            http.createContext("/quizid_set" + set + "_api", exchange -> answer(exchange, devotion.rows(devotion.stories, "quizzes", "quiz_id", query(exchange).get("quiz_id"))));
        }
        http.createContext("/search_api", exchange -> devotion.search(exchange, "appid"));
        http.createContext("/search_api_set1", exchange -> devotion.search(exchange, "appid"));
        http.createContext("/search_api_set3", exchange -> devotion.search(exchange, "app_id"));
        http.createContext("/search_api_set4", exchange -> devotion.search(exchange, "app_id"));
        http.createContext("/quiz_update_set1", exchange -> devotion.update(exchange, "category_id", "quiz_category_id"));
        http.createContext("/quiz_update_set2", exchange -> devotion.update(exchange, "sub_category_id", "sub_category_id"));
        http.createContext("/quiz_update_set3", exchange -> devotion.update(exchange, "sub_category_id", "sub_category_id"));
        http.createContext("/quiz_update_set4", exchange -> devotion.update(exchange, "app_id", "app_id"));
        devotion.list("/miracleprayers", "miracleprayers", "lang", "lang");
        devotion.list("/popularversecategories", "popularversecategories", "app_id", "app_id");
        devotion.list("/popularverses", "popularverses", "category_id", "category_id");
        devotion.list("/praisecategories", "praisecategories", "app_id", "app_id");
        devotion.list("/praises", "praises", "category_id", "category_id");
        http.createContext("/prayerrequests", devotion::listPosts);
        http.createContext("/saveprayerrequest", devotion::savePost);
        http.createContext("/deleteprayerrequest", devotion::deletePost);
        // Places, products, music, calendar
        // Page number (from 1; 1 when missing) of ten rows.
        BiFunction<JsonArray, String, JsonArray> page = (rows, number) -> {
            int first = ((number == null || number.isEmpty() ? 1 : Integer.parseInt(number)) - 1) * 10;
            JsonArray part = new JsonArray();
            for (int i = first; i < Math.min(rows.size(), first + 10); i++) part.add(rows.get(i));
            return part;
        };
        // Churches nearest first, each with its great-circle distance in km from latitude and
        // longitude; without them every distance is "0.0" and the order is the data's.
        http.createContext("/churches", exchange -> {
            Map<String, String> query = query(exchange);
            List<JsonObject> churches = new java.util.ArrayList<>();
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
        // The songs of the app that package_name names.
        http.createContext("/songs", exchange -> {
            JsonArray songs = new JsonArray();
            for (JsonElement song : data("songs.json").getAsJsonArray()) {
                if (song.getAsJsonObject().get("package_name").getAsString().equals(query(exchange).get("package_name"))) songs.add(onThisServer(exchange, song.getAsJsonObject()));
            }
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
            List<String> except = java.util.Arrays.asList(query.getOrDefault("except_product_ids", "").split(","));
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
        // Settings and account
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
