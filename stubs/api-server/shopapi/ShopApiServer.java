// Stand-in for the shop's API server, used by the tests and the start command. It serves the data file
// shop-data.json (class path root) on loopback under /api/, and filters, looks up and checks for real.
package shopapi;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;

public final class ShopApiServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final JsonObject data;
    private final Map<String, String> categoryLabels, brandLabels, serviceLabels;
    private final List<JsonObject> bookings = new ArrayList<>();

    private ShopApiServer(JsonObject data, HttpServer server) {
        this.data = data;
        this.server = server;
        categoryLabels = labels(data.getAsJsonArray("categories"));
        brandLabels = labels(data.getAsJsonArray("brands"));
        serviceLabels = labels(data.getAsJsonArray("service_types"));
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public static ShopApiServer start(int port) throws IOException {
        JsonObject data;
        try (InputStream in = ShopApiServer.class.getResourceAsStream("/shop-data.json")) {
            if (in == null) throw new IOException("shop-data.json not found on the class path");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        ShopApiServer api = new ShopApiServer(data, HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        api.server.start();
        return api;
    }

    /** The bound port, useful when started on port 0. */
    public int port() {
        return server.getAddress().getPort();
    }

    /** The bookings received so far, oldest first. */
    public List<JsonObject> bookings() {
        synchronized (bookings) {
            return new ArrayList<>(bookings);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ShopApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("http://127.0.0.1:" + api.port() + "/api/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String route = path.startsWith("/api/") ? path.substring(5).replaceAll("/+$", "") : "";
            if (!List.of("meta", "products", "bookings").contains(route) && !route.matches("products/[^/]+")) {
                error(ex, 404, "Not found.");
            } else if (!ex.getRequestMethod().equals(route.equals("bookings") ? "POST" : "GET")) {
                error(ex, 405, "Method not allowed.");
            } else switch (route) {
                case "meta" -> {
                    JsonObject meta = new JsonObject();
                    for (String key : List.of("categories", "brands", "service_types", "business")) meta.add(key, data.get(key));
                    send(ex, 200, meta);
                }
                case "products" -> send(ex, 200, products(ex));
                case "bookings" -> book(ex);
                default -> {
                    String id = route.substring("products/".length());
                    for (JsonElement p : data.getAsJsonArray("products")) {
                        if (id.equals(str(p, "id"))) { send(ex, 200, product(p.getAsJsonObject(), ex)); return; }
                    }
                    error(ex, 404, "Product not found.");
                }
            }
        } catch (RuntimeException e) {
            error(ex, 500, "Internal server error.");
        }
    }

    private JsonObject products(HttpExchange ex) {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String category = q.get("category"), condition = q.get("condition");
        String search = q.containsKey("search") ? q.get("search").toLowerCase(Locale.ROOT) : null;
        boolean featuredOnly = "true".equalsIgnoreCase(q.get("featured"));
        JsonArray out = new JsonArray();
        for (JsonElement p : data.getAsJsonArray("products")) {
            if (category != null && !category.equals(str(p, "category"))) continue;
            if (condition != null && !condition.equals(str(p, "condition"))) continue;
            if (search != null && !str(p, "name").toLowerCase(Locale.ROOT).contains(search)) continue;
            JsonObject product = product(p.getAsJsonObject(), ex);
            if (featuredOnly && !product.get("featured").getAsBoolean()) continue;
            out.add(product);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("count", out.size());
        reply.add("products", out);
        return reply;
    }

    /** The stored product plus labels, prices and absolute image URLs, in the model's key order. */
    private JsonObject product(JsonObject p, HttpExchange ex) {
        String category = str(p, "category"), brand = str(p, "brand");
        double price = p.get("price").getAsDouble();
        double discount = p.has("discount_percent") ? p.get("discount_percent").getAsDouble() : 0;
        BigDecimal finalPrice = BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(100 - discount))
                .movePointLeft(2).setScale(2, RoundingMode.HALF_UP);
        String host = ex.getRequestHeaders().getFirst("Host");
        String origin = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
        JsonArray images = new JsonArray();
        if (p.has("images")) p.getAsJsonArray("images").forEach(i -> images.add(origin + i.getAsString()));
        JsonObject o = new JsonObject();
        for (String key : List.of("id", "name")) o.add(key, p.get(key));
        o.addProperty("category", category);
        o.addProperty("category_label", categoryLabels.getOrDefault(category, category));
        o.addProperty("brand", brand);
        o.addProperty("brand_label", brandLabels.getOrDefault(brand, brand));
        o.add("condition", p.get("condition"));
        o.addProperty("price", price);
        o.addProperty("discount_percent", discount);
        o.addProperty("final_price", finalPrice.doubleValue());
        o.addProperty("has_discount", discount > 0);
        for (String key : List.of("warranty", "description", "specs")) o.add(key, p.get(key));
        o.add("images", images);
        o.addProperty("featured", p.has("featured") && p.get("featured").getAsBoolean());
        o.add("created_at", p.get("created_at"));
        return o;
    }

    private void book(HttpExchange ex) throws IOException {
        JsonElement body;
        try (InputStream in = ex.getRequestBody()) {
            body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (JsonParseException e) {
            error(ex, 400, "The request body is not valid JSON."); return;
        }
        if (!body.isJsonObject()) { error(ex, 400, "The request body must be a JSON object."); return; }
        String service = str(body, "service_type"), name = str(body, "name"), phone = str(body, "phone");
        List<String> missing = new ArrayList<>();
        if (service.isEmpty()) missing.add("service_type");
        if (name.isEmpty()) missing.add("name");
        if (phone.isEmpty()) missing.add("phone");
        if (!missing.isEmpty()) { error(ex, 400, "Missing required field(s): " + String.join(", ", missing) + "."); return; }
        if (!serviceLabels.containsKey(service)) { error(ex, 400, "Unknown service type \"" + service + "\"."); return; }

        JsonObject reply = new JsonObject();
        synchronized (bookings) {
            bookings.add(body.getAsJsonObject());
            reply.addProperty("id", String.format(Locale.ROOT, "BK-%04d", bookings.size()));
        }
        reply.addProperty("message", "Thanks " + name + ", we received your " + serviceLabels.get(service) + " request.");
        send(ex, 201, reply);
    }

    /** A field of a JSON object as trimmed text; "" when absent, null or not a plain value. */
    private static String str(JsonElement obj, String key) {
        JsonElement e = obj.getAsJsonObject().get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString().trim() : "";
    }

    private static Map<String, String> labels(JsonArray list) {
        Map<String, String> map = new LinkedHashMap<>();
        for (JsonElement e : list) map.put(str(e, "key"), str(e, "label"));
        return map;
    }

    /** Decoded, trimmed query parameters; empty values count as absent. */
    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8).trim();
            if (!value.isEmpty()) map.put(key, value);
        }
        return map;
    }

    private static void error(HttpExchange ex, int status, String message) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        send(ex, status, o);
    }

    private static void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
