/*
 * Stand-in for the school's API server, which can't be had here. Under /api/ it serves, from the
 * data file school-data.json, only what the app calls: the category tree of each kind of goods,
 * the VIP levels, and pages of classrooms, courses, item banks and open courses, filtered, sorted
 * and cut by offset and limit, with the total. It stores the threads the app publishes and the
 * images it uploads, and serves those images back. Errors come as {"error": {"code", "message"}}.
 *
 * Filters: categoryId matches that category and all below it, 0 is everything; vipLevelId 0 is
 * every level; course type "all" is every type; price 1 is every price, 2 free, 3 paid; replay 0
 * is live and replay, 1 live, 2 replay. A sort "field" is ascending, "-field" descending.
 *
 * Start: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=school.SchoolServer -Dexec.arguments=8080
 */
package school;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class SchoolServer {

    private static final String DATA_FILE = "stubs/server/school-data.json";

    private final HttpServer mServer;
    private final JsonObject mData;
    private final List<JsonObject> mThreads = new ArrayList<>();
    private final List<byte[]> mImages = new ArrayList<>();

    private SchoolServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
            mData = JsonParser.parseReader(reader).getAsJsonObject();
        }
        mServer = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        mServer.createContext("/api/", this::handle);
        mServer.start();
    }

    public static void main(String[] args) throws IOException {
        SchoolServer server = start(Integer.parseInt(args[0]));
        System.out.println("School server at " + server.getApiUrl());
    }

    /**
     * Starts on port, or on a free port when port is 0.
     */
    public static SchoolServer start(int port) throws IOException {
        return new SchoolServer(port);
    }

    public void stop() {
        mServer.stop(0);
    }

    /**
     * The base URL that the app's API URL setting takes.
     */
    public String getApiUrl() {
        return "http://localhost:" + mServer.getAddress().getPort() + "/api/";
    }

    /**
     * The threads published so far, each with targetId, targetType, type, title, content and the
     * URLs of its images.
     */
    public synchronized List<JsonObject> getThreads() {
        return new ArrayList<>(mThreads);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        String[] parts = path.split("/");
        Map<String, List<String>> params = parseForm(exchange.getRequestURI().getRawQuery());
        boolean get = "GET".equals(exchange.getRequestMethod());
        try {
            if (get && parts.length == 2 && parts[0].equals("categories")
                    && mData.getAsJsonObject("categories").has(parts[1])) {
                send(exchange, 200, mData.getAsJsonObject("categories").get(parts[1]));
            } else if (get && path.equals("plugins/vip/vip_levels")) {
                send(exchange, 200, mData.get("vipLevels"));
            } else if (get && path.equals("classrooms")) {
                sendPage(exchange, params, "classrooms", "classroom", byVipLevel(params), sorted(params));
            } else if (get && path.equals("courses")) {
                String type = first(params, "type", "all");
                sendPage(exchange, params, "courses", "course",
                        byVipLevel(params).and(r -> type.equals("all") || type.equals(r.get("type").getAsString())),
                        sorted(params));
            } else if (get && path.equals("item_bank_exercises")) {
                int price = Integer.parseInt(first(params, "price", "1"));
                sendPage(exchange, params, "itemBankExercises", "itemBankExercise",
                        r -> price == 1 || (price == 2) == (r.get("price").getAsDouble() == 0), sorted(params));
            } else if (get && path.equals("open_course")) {
                int replay = Integer.parseInt(first(params, "replay", "0"));
                sendPage(exchange, params, "openCourses", "openCourse",
                        r -> replay == 0 || (replay == 2) == r.get("replay").getAsBoolean(), null);
            } else if (!get && parts.length == 3 && parts[0].equals("courses") && parts[2].equals("threads")) {
                Map<String, List<String>> form = parseForm(readBody(exchange));
                JsonObject answer = new JsonObject();
                answer.addProperty("threadId", storeThread(Integer.parseInt(parts[1]), "course", form));
                send(exchange, 200, answer);
            } else if (!get && path.equals("threads")) {
                Map<String, List<String>> form = parseForm(readBody(exchange));
                JsonObject answer = new JsonObject();
                answer.addProperty("id", storeThread(Integer.parseInt(first(form, "targetId", "0")),
                        first(form, "targetType", null), form));
                send(exchange, 200, answer);
            } else if (!get && path.equals("files/images")) {
                byte[] image = exchange.getRequestBody().readAllBytes();
                int id;
                synchronized (this) {
                    mImages.add(image);
                    id = mImages.size();
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("message", getApiUrl() + "files/images/" + id);
                send(exchange, 200, answer);
            } else if (get && parts.length == 3 && path.startsWith("files/images/")
                    && parts[2].matches("\\d+") && Integer.parseInt(parts[2]) <= mImages.size()) {
                byte[] image;
                synchronized (this) {
                    image = mImages.get(Integer.parseInt(parts[2]) - 1);
                }
                exchange.getResponseHeaders().set("Content-Type", "image/*");
                exchange.sendResponseHeaders(200, image.length);
                try (OutputStream body = exchange.getResponseBody()) {
                    body.write(image);
                }
            } else {
                sendError(exchange, 404, "Not found: " + exchange.getRequestMethod() + " " + path);
            }
        } catch (IllegalArgumentException e) {
            sendError(exchange, 422, e.getMessage());
        }
    }

    private synchronized int storeThread(int targetId, String targetType, Map<String, List<String>> form) {
        JsonObject thread = new JsonObject();
        thread.addProperty("id", mThreads.size() + 1);
        thread.addProperty("targetId", targetId);
        thread.addProperty("targetType", targetType);
        for (String field : new String[]{"type", "title", "content"}) {
            String value = first(form, field, "");
            if (value.isEmpty()) {
                throw new IllegalArgumentException("Missing " + field);
            }
            thread.addProperty(field, value);
        }
        thread.add("images", new Gson().toJsonTree(form.getOrDefault("images[]", new ArrayList<>())));
        mThreads.add(thread);
        return mThreads.size();
    }

    /**
     * Answers the page of the records of key that match the category tree of group and filter.
     */
    private void sendPage(HttpExchange exchange, Map<String, List<String>> params, String key, String group,
                          Predicate<JsonObject> filter, Comparator<JsonObject> order) throws IOException {
        Set<Integer> categories = categoryAndBelow(
                mData.getAsJsonObject("categories").getAsJsonArray(group),
                Integer.parseInt(first(params, "categoryId", "0")), false);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement record : mData.getAsJsonArray(key)) {
            JsonObject row = record.getAsJsonObject();
            if ((categories == null || categories.contains(row.get("categoryId").getAsInt())) && filter.test(row)) {
                rows.add(row);
            }
        }
        if (order != null) {
            rows.sort(order);
        }
        int offset = Integer.parseInt(first(params, "offset", "0"));
        int limit = Integer.parseInt(first(params, "limit", "10"));
        JsonArray data = new JsonArray();
        rows.subList(Math.min(offset, rows.size()), Math.min(offset + limit, rows.size())).forEach(data::add);
        JsonObject paging = new JsonObject();
        paging.addProperty("offset", offset);
        paging.addProperty("limit", limit);
        paging.addProperty("total", rows.size());
        JsonObject page = new JsonObject();
        page.add("data", data);
        page.add("paging", paging);
        send(exchange, 200, page);
    }

    /**
     * The ids of category id and all below it in tree, or null (every category) for id 0.
     */
    private static Set<Integer> categoryAndBelow(JsonArray tree, int id, boolean inside) {
        if (id == 0) {
            return null;
        }
        Set<Integer> ids = new HashSet<>();
        for (JsonElement element : tree) {
            JsonObject category = element.getAsJsonObject();
            boolean match = inside || category.get("id").getAsInt() == id;
            if (match) {
                ids.add(category.get("id").getAsInt());
            }
            if (category.has("children")) {
                ids.addAll(categoryAndBelow(category.getAsJsonArray("children"), id, match));
            }
        }
        return ids;
    }

    private static Predicate<JsonObject> byVipLevel(Map<String, List<String>> params) {
        int vipLevelId = Integer.parseInt(first(params, "vipLevelId", "0"));
        return r -> vipLevelId == 0 || r.get("vipLevelId").getAsInt() == vipLevelId;
    }

    private static Comparator<JsonObject> sorted(Map<String, List<String>> params) {
        String sort = first(params, "sort", "recommendedSeq");
        String field = sort.startsWith("-") ? sort.substring(1) : sort;
        Comparator<JsonObject> order = Comparator.comparingDouble(r -> r.get(field).getAsDouble());
        return sort.startsWith("-") ? order.reversed() : order;
    }

    private static String first(Map<String, List<String>> params, String name, String fallback) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? fallback : values.get(0);
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, List<String>> parseForm(String form) {
        Map<String, List<String>> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                String[] nameValue = pair.split("=", 2);
                params.computeIfAbsent(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8), k -> new ArrayList<>())
                        .add(nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static void sendError(HttpExchange exchange, int code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject result = new JsonObject();
        result.add("error", error);
        send(exchange, code, result);
    }

    private static void send(HttpExchange exchange, int code, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
