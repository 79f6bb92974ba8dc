// Stand-in for the app's REST server (the real server cannot be had here): HTTP routing.
// Serves the paths of app.network.api.ApiEndpoints on 127.0.0.1 with the JDK's HTTP server,
// reads request bodies / writes response bodies in the JSON shapes of the app's
// rest.request / rest.response classes, and leaves the business rules to DataStore.
//
// Run:  mvn -q -f stubs/server/pom.xml compile exec:java -Dexec.args="--port 8080 --data stubs/server/data.json"
// Test: RouteLedServer s = RouteLedServer.start(0, path); s.port(); s.store().setMinSupportedVersion(1500); s.stop();
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import stubs.server.DataStore.ApiException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class RouteLedServer {

    static final String LOGIN_TOKEN_HEADER = "X-Integrity-Login-Token";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final DataStore store;
    private final List<Route> routes = new ArrayList<>();

    // ---------------------------------------------------------------- public API

    /** Starts the server on 127.0.0.1:port (0 = any free port) with its data in dataFile. */
    public static RouteLedServer start(int port, Path dataFile) throws IOException {
        return new RouteLedServer(port, DataStore.load(dataFile));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The data behind the server; its "Test API" methods change it in-process. */
    public DataStore store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = 8080;
        Path data = Path.of("stubs/server/data.json");
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--port" -> port = Integer.parseInt(args[++i]);
                case "--data" -> data = Path.of(args[++i]);
                default -> {
                    System.err.println("usage: RouteLedServer [--port 8080] [--data stubs/server/data.json]");
                    System.exit(2);
                }
            }
        }
        RouteLedServer server = start(port, data);
        System.out.println("RouteLedServer (stand-in) on http://127.0.0.1:" + server.port() + "/ data=" + data.toAbsolutePath());
        CountDownLatch stopped = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            server.stop();
            stopped.countDown();
        }));
        stopped.await();
    }

    // ---------------------------------------------------------------- routing

    private interface Handler {
        Object handle(Request r) throws IOException;
    }

    /** open = reachable without a login token (the two integrity endpoints). */
    private record Route(Set<String> methods, Pattern pattern, boolean open, Handler handler) {
    }

    private static final class Request {
        final String method;
        final List<String> params = new ArrayList<>();
        final Map<String, String> query;
        final HttpExchange exchange;
        final String body;

        Request(HttpExchange ex, String body) {
            this.exchange = ex;
            this.method = ex.getRequestMethod();
            this.query = parseQuery(ex.getRequestURI().getRawQuery());
            this.body = body;
        }
    }

    /** A response with a status and a JSON body (null body = no content). */
    private record Reply(int status, Object body) {
    }

    private static final Reply NO_CONTENT = new Reply(204, null);

    private void route(String methods, String template, boolean open, Handler handler) {
        String regex = Arrays.stream(template.split("/"))
                .map(seg -> seg.startsWith("{") ? "([^/]+)" : Pattern.quote(seg))
                .collect(Collectors.joining("/"));
        routes.add(new Route(Set.of(methods.split(",")), Pattern.compile(regex), open, handler));
    }

    private RouteLedServer(int port, DataStore store) throws IOException {
        this.store = store;
        // Paths as in app.network.api.ApiEndpoints; placeholders as in ParamNames.
        route("GET", "api/v1/integrity/nonce", true, r -> value(store.issueNonce()));
        route("GET,POST", "api/v1/integrity/android/token", true, this::loginToken);
        route("GET", "api/v1/system-parameters/android", false, r -> store.systemParameters());
        route("GET", "api/v1/sync_items", false, r -> store.syncItems());
        route("GET", "api/v1/countries/{syncTimestamp}", false, this::countries);
        route("GET", "api/v2/test_centers/{syncTimestamp}/{countryId}", false, this::testCentres);
        route("GET", "api/v2/test_routes/{syncTimestamp}/{centerId}", false, this::testRoutes);
        route("POST", "api/v1/purchases/android", false, this::androidPurchase);
        route("GET", "api/v1/purchases", false, this::findPurchases);
        route("GET", "api/v1/purchases/{user-id}", false,
                r -> purchasesJson(store.purchasesOfUser(pathInt(r, 0, "user-id"))));
        route("GET", "api/v1/purchases/{user-id}/user-is-subscribed", false,
                r -> store.isSubscribed(pathInt(r, 0, "user-id")));
        route("GET", "api/v1/user", false, this::findUser);
        route("GET", "api/v1/user/info", false, this::userInfo);
        route("POST,PUT", "api/v1/user/details", false, this::userDetails);
        route("GET", "api/v1/user/{userId}/details", false, r -> userJson(store.user(pathInt(r, 0, "userId"))));
        route("POST,PUT,DELETE", "api/v1/user/{user-id}/deregister", false, r -> {
            store.deregister(pathInt(r, 0, "user-id"));
            return NO_CONTENT;
        });
        route("PUT,POST", "api/v1/user/{user-id}/app/info", false, this::appInfo);
        route("POST", "api/v1/route_recording/{userId}", false, this::routeRecording);
        route("GET", "api/v1/route_recording/{userId}", false, r -> store.routeRecordings(pathInt(r, 0, "userId")));
        route("GET", "api/v1/leaderboard", false, this::leaderboard);
        route("POST", "api/v1/leaderboard/new-entry", false, r -> {
            store.addLeaderboardEntries(List.of(leaderboardEntry(objectBody(r))));
            return NO_CONTENT;
        });
        route("POST", "api/v1/leaderboard/new-entry/batch", false, r -> {
            List<DataStore.LeaderboardEntry> entries = new ArrayList<>();
            JsonArray array = arrayBody(r);
            for (int i = 0; i < array.size(); i++) {
                if (!array.get(i).isJsonObject()) throw bad("entry " + i + " is not an object");
                try {
                    entries.add(leaderboardEntry(array.get(i).getAsJsonObject()));
                } catch (ApiException e) {
                    throw bad("entry " + i + ": " + e.getMessage());
                }
            }
            store.addLeaderboardEntries(entries);
            return NO_CONTENT;
        });

        executor = Executors.newFixedThreadPool(8, task -> {
            Thread t = new Thread(task, "route-led-stub-http");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        http.start();
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String body;
            try (InputStream in = ex.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            reply = handle(ex, body);
        } catch (ApiException e) {
            reply = error(e.status, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = error(500, "internal error: " + e);
        }
        send(ex, reply);
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + reply.status);
    }

    private Reply handle(HttpExchange ex, String body) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.methods.contains(ex.getRequestMethod())) continue;
            if (!route.open && !store.isLoginTokenValid(ex.getRequestHeaders().getFirst(LOGIN_TOKEN_HEADER))) {
                return error(401, "missing or unknown " + LOGIN_TOKEN_HEADER);
            }
            Request r = new Request(ex, body);
            for (int i = 1; i <= m.groupCount(); i++) {
                r.params.add(URLDecoder.decode(m.group(i), StandardCharsets.UTF_8));
            }
            Object result = route.handler.handle(r);
            return result instanceof Reply reply ? reply : new Reply(200, result);
        }
        // Unknown paths are hidden from clients without a login token.
        if (!store.isLoginTokenValid(ex.getRequestHeaders().getFirst(LOGIN_TOKEN_HEADER))) {
            return error(401, "missing or unknown " + LOGIN_TOKEN_HEADER);
        }
        return pathKnown ? error(405, "method " + ex.getRequestMethod() + " not allowed here")
                : error(404, "no such endpoint: " + path);
    }

    private static void send(HttpExchange ex, Reply reply) throws IOException {
        if (reply.body == null) {
            ex.sendResponseHeaders(reply.status, -1);
            ex.close();
            return;
        }
        byte[] bytes = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Error body: {"code": status, "message": text} (the shape of BaseResponseItem2.ItemError). */
    private static Reply error(int status, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", status);
        m.put("message", message);
        return new Reply(status, m);
    }

    private static ApiException bad(String message) {
        return new ApiException(400, message);
    }

    // ---------------------------------------------------------------- handlers

    /** TextValueResponse / ValueResponse. */
    private static Map<String, Object> value(String v) {
        return Map.of("value", v);
    }

    /** integrityToken from the query, else from the body (JSON object, JSON string or form). */
    private Object loginToken(Request r) {
        String token = r.query.get("integrityToken");
        if (token == null && !r.body.isBlank()) {
            try {
                JsonElement e = JsonParser.parseString(r.body);
                if (e.isJsonObject() && e.getAsJsonObject().get("integrityToken") instanceof JsonPrimitive p && p.isString()) {
                    token = p.getAsString();
                } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
                    token = e.getAsString();
                }
            } catch (JsonSyntaxException notJson) {
                token = parseQuery(r.body).get("integrityToken");
            }
        }
        if (token == null || token.isBlank()) throw bad("integrityToken is required");
        return value(store.exchangeIntegrityToken(token));
    }

    /** A list of CountryResponseItem (RouteLedApi.getCountries); items carry both "iso_code" (CountryResponseItem) and "isoCode" (CountryResponseItem2). */
    private Object countries(Request r) {
        long since = pathLong(r, 0, "syncTimestamp");
        List<Map<String, Object>> items = new ArrayList<>();
        for (DataStore.Country c : store.countriesSince(since)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("name", c.name);
            m.put("iso_code", c.isoCode);
            m.put("isoCode", c.isoCode);
            m.put("lastUpdatedAt", c.lastUpdatedAt);
            m.put("error", null);
            items.add(m);
        }
        return items;
    }

    /** PaginatedResponse<TestCentreResponseItem>. */
    private Object testCentres(Request r) {
        long since = pathLong(r, 0, "syncTimestamp");
        int countryId = pathInt(r, 1, "countryId");
        List<Map<String, Object>> items = new ArrayList<>();
        for (DataStore.TestCentre c : store.testCentresSince(since, countryId)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("countryId", c.countryId);
            m.put("name", c.name);
            m.put("addressLine1", nz(c.addressLine1));
            m.put("addressLine2", nz(c.addressLine2));
            m.put("townCity", c.state == null || c.state.isBlank() ? nz(c.townCity) : nz(c.townCity) + ", " + c.state);
            m.put("state", c.state);
            m.put("postcode", nz(c.postcode));
            m.put("latitude", c.latitude);
            m.put("longitude", c.longitude);
            m.put("lastUpdatedAt", c.lastUpdatedAt);
            m.put("routesHeading", nz(c.routesHeading));
            m.put("routesSummary", nz(c.routesSummary));
            m.put("routesFootnotes", nz(c.routesFootnotes));
            m.put("status", c.status);
            items.add(m);
        }
        return page(r, items);
    }

    /** PaginatedResponse<TestRouteResponse>; coordinates as [{"lat":..,"lon":..}] (RouteCoordinate). */
    private Object testRoutes(Request r) {
        long since = pathLong(r, 0, "syncTimestamp");
        int centreId = pathInt(r, 1, "centerId");
        List<Map<String, Object>> items = new ArrayList<>();
        for (DataStore.TestRoute t : store.testRoutesSince(since, centreId)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t.id);
            m.put("testCentreId", t.testCentreId);
            m.put("orderIndex", t.orderIndex);
            m.put("name", t.name);
            m.put("distance", t.distance);
            m.put("status", t.status);
            m.put("lastUpdatedAt", t.lastUpdatedAt);
            m.put("coordinates", t.coordinates);
            items.add(m);
        }
        return page(r, items);
    }

    /** Spring-style page: number (0-based), size, totalElements, totalPages, content, first, last. */
    private static Map<String, Object> page(Request r, List<?> all) {
        int page = queryInt(r, "page", 0);
        int size = queryInt(r, "size", 20);
        if (page < 0) throw bad("page must be >= 0");
        if (size < 1 || size > 1000) throw bad("size must be 1..1000");
        int total = all.size();
        int totalPages = (total + size - 1) / size;
        int from = (int) Math.min((long) page * size, total);
        int to = Math.min(from + size, total);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("content", all.subList(from, to));
        m.put("number", page);
        m.put("size", size);
        m.put("numberOfElements", to - from);
        m.put("totalElements", total);
        m.put("totalPages", totalPages);
        m.put("first", page == 0);
        m.put("last", page >= totalPages - 1);
        return m;
    }

    /** AndroidPurchaseRequest -> PurchaseSuccessResponse {"userId"}. */
    private Object androidPurchase(Request r) {
        JsonObject o = objectBody(r);
        Integer userId = optInt(o, "userId");
        String currency = reqString(o, "currencyISOCode");
        if (!currency.matches("[A-Z]{3}")) throw bad("currencyISOCode must be a 3-letter ISO 4217 code");
        double amount = reqDouble(o, "amount");
        if (amount < 0) throw bad("amount must be >= 0");
        String referrer = optString(o, "referrerUrl");
        int id = store.recordPurchase(userId, reqInt(o, "testCentreId"), reqNonBlank(o, "playStoreProductId"),
                reqNonBlank(o, "purchaseToken"), currency, amount, referrer, reqInt(o, "appVersionCode"));
        return Map.of("userId", id);
    }

    /** GET api/v1/purchases?userId=&centerIds=1,2&subscription-token= (at least one filter). */
    private Object findPurchases(Request r) {
        Integer userId = r.query.containsKey("userId") ? queryInt(r, "userId", 0) : null;
        Set<Integer> centreIds = null;
        if (r.query.containsKey("centerIds")) {
            centreIds = new LinkedHashSet<>();
            for (String s : r.query.get("centerIds").split(",")) {
                if (!s.isBlank()) centreIds.add(parseInt(s.trim(), "centerIds"));
            }
        }
        String token = r.query.get("subscription-token");
        if (userId == null && centreIds == null && token == null) {
            throw bad("give at least one of userId, centerIds, subscription-token");
        }
        return purchasesJson(store.findPurchases(userId, centreIds, token));
    }

    /** List<UserPurchaseResponse>; purchaseTimestamp as ISO-8601 UTC (parsed by Gson into java.util.Date). */
    private static List<Map<String, Object>> purchasesJson(List<DataStore.Purchase> purchases) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (DataStore.Purchase p : purchases) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.id);
            m.put("purchaseTimestamp", Instant.ofEpochMilli(p.purchaseTimestamp).toString());
            m.put("userId", p.userId);
            m.put("testCentreId", p.testCentreId);
            out.add(m);
        }
        return out;
    }

    /** GET api/v1/user?email= or ?userId= -> UserDetailsResponse. */
    private Object findUser(Request r) {
        if (r.query.containsKey("email")) return userJson(store.userByEmail(r.query.get("email")));
        if (r.query.containsKey("userId")) return userJson(store.user(queryInt(r, "userId", 0)));
        throw bad("give email or userId");
    }

    /** UserDetailsResponse; the driving-instructor flag is "instructor". */
    private static Map<String, Object> userJson(DataStore.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("name", u.name);
        m.put("email", u.email);
        m.put("phoneNumber", u.phoneNumber);
        m.put("testDate", u.testDate);
        m.put("instructor", u.instructor);
        return m;
    }

    /** GET api/v1/user/info?androidPurchaseToken= -> SubscriptionResponse {id, subscriptionExpirationDate, error}. */
    private Object userInfo(Request r) {
        String token = r.query.get("androidPurchaseToken");
        if (token == null || token.isBlank()) throw bad("androidPurchaseToken is required");
        Map<String, Object> info = store.subscriptionInfo(token);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", info.get("userId"));
        m.put("subscriptionExpirationDate", info.get("subscriptionExpirationDate"));
        m.put("error", null);
        return m;
    }

    /** UserRequest -> the user's id as a bare JSON number; 409 if the e-mail belongs to another user. */
    private Object userDetails(Request r) {
        JsonObject o = objectBody(r);
        Integer id = optInt(o, "id");
        String name = reqNonBlank(o, "name");
        String email = reqNonBlank(o, "email");
        if (!email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw bad("email is not a valid e-mail address");
        String phone = reqString(o, "phoneNumber");
        LocalDate testDate = reqDate(o, "testDate");
        boolean instructor = reqBool(o, "instructor");
        return store.saveUser(id, name, email, phone, testDate, instructor);
    }

    /** AppInfoRequest -> 204. */
    private Object appInfo(Request r) {
        int userId = pathInt(r, 0, "user-id");
        JsonObject o = objectBody(r);
        DataStore.AppInfo info = new DataStore.AppInfo();
        info.appOs = reqNonBlank(o, "appOs");
        info.appVersionCode = reqInt(o, "appVersionCode");
        info.osVersionCode = reqInt(o, "osVersionCode");
        info.osVersionLabel = reqString(o, "osVersionLabel");
        info.deviceModel = reqString(o, "deviceModel");
        if (info.deviceModel.length() > 50) throw bad("deviceModel is longer than 50 characters");
        info.fcmToken = optString(o, "fcmToken");
        info.firebaseAppInstanceId = optString(o, "firebaseAppInstanceId");
        store.putAppInfo(userId, info);
        return NO_CONTENT;
    }

    /** RouteRecordingRequest -> 204; kept per user. */
    private Object routeRecording(Request r) {
        int userId = pathInt(r, 0, "userId");
        JsonObject o = objectBody(r);
        if (reqInt(o, "userId") != userId) throw bad("userId in the body differs from the path");
        DataStore.RouteRecording rec = new DataStore.RouteRecording();
        rec.userId = userId;
        LocalDateTime start = reqDateTime(o, "startTime"), end = reqDateTime(o, "endTime");
        reqDateTime(o, "uploadTime");
        if (end.isBefore(start)) throw bad("endTime is before startTime");
        rec.startTime = reqString(o, "startTime");
        rec.endTime = reqString(o, "endTime");
        rec.uploadTime = reqString(o, "uploadTime");
        if (!(o.get("points") instanceof JsonArray points) || points.isEmpty()) {
            throw bad("points must be a non-empty array");
        }
        for (int i = 0; i < points.size(); i++) {
            if (!points.get(i).isJsonObject()) throw bad("points[" + i + "] is not an object");
            JsonObject p = points.get(i).getAsJsonObject();
            DataStore.RoutePoint point = new DataStore.RoutePoint();
            try {
                point.latitude = reqDouble(p, "latitude");
                point.longitude = reqDouble(p, "longitude");
                point.timestamp = reqLong(p, "timestamp");
                point.horizontalAccuracy = optDouble(p, "horizontalAccuracy");
            } catch (ApiException e) {
                throw bad("points[" + i + "]: " + e.getMessage());
            }
            if (Math.abs(point.latitude) > 90 || Math.abs(point.longitude) > 180) {
                throw bad("points[" + i + "]: coordinates out of range");
            }
            if (point.horizontalAccuracy != null && point.horizontalAccuracy < 0) {
                throw bad("points[" + i + "]: horizontalAccuracy is negative");
            }
            rec.points.add(point);
        }
        store.addRouteRecording(rec);
        return NO_CONTENT;
    }

    /** LeaderboardNewEntryRequest (field names as in the Kotlin class; startDate/finishDate epoch ms). */
    private static DataStore.LeaderboardEntry leaderboardEntry(JsonObject o) {
        DataStore.LeaderboardEntry e = new DataStore.LeaderboardEntry();
        e.startDate = reqLong(o, "startDate");
        e.finishDate = reqLong(o, "finishDate");
        e.userId = reqInt(o, "userId");
        e.testCentreId = reqInt(o, "testCentreId");
        e.routeId = reqInt(o, "routeId");
        e.routeCompletePercentage = reqDouble(o, "routeCompletePercentage");
        e.routeDistanceMetres = reqDouble(o, "routeDistanceMetres");
        if (e.finishDate < e.startDate) throw bad("finishDate is before startDate");
        if (e.routeCompletePercentage < 0 || e.routeCompletePercentage > 100) {
            throw bad("routeCompletePercentage must be 0..100");
        }
        if (e.routeDistanceMetres < 0) throw bad("routeDistanceMetres must be >= 0");
        return e;
    }

    /** GET api/v1/leaderboard?testCentreId=&routeId=&userId=&limit= -> ranked rows. */
    private Object leaderboard(Request r) {
        Integer centre = r.query.containsKey("testCentreId") ? queryInt(r, "testCentreId", 0) : null;
        Integer route = r.query.containsKey("routeId") ? queryInt(r, "routeId", 0) : null;
        Integer user = r.query.containsKey("userId") ? queryInt(r, "userId", 0) : null;
        int limit = queryInt(r, "limit", 100);
        if (limit < 1 || limit > 1000) throw bad("limit must be 1..1000");
        return store.leaderboard(centre, route, user, limit);
    }

    // ---------------------------------------------------------------- parsing helpers

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            q.putIfAbsent(k, v);
        }
        return q;
    }

    private static int parseInt(String s, String name) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw bad(name + " must be an integer");
        }
    }

    private static int pathInt(Request r, int i, String name) {
        return parseInt(r.params.get(i), name);
    }

    private static long pathLong(Request r, int i, String name) {
        try {
            return Long.parseLong(r.params.get(i));
        } catch (NumberFormatException e) {
            throw bad(name + " must be an integer (epoch ms)");
        }
    }

    private static int queryInt(Request r, String name, int dflt) {
        String v = r.query.get(name);
        return v == null || v.isEmpty() ? dflt : parseInt(v, name);
    }

    private static JsonElement jsonBody(Request r) {
        if (r.body.isBlank()) throw bad("a JSON body is required");
        try {
            return JsonParser.parseString(r.body);
        } catch (JsonSyntaxException e) {
            throw bad("body is not valid JSON");
        }
    }

    private static JsonObject objectBody(Request r) {
        JsonElement e = jsonBody(r);
        if (!e.isJsonObject()) throw bad("body must be a JSON object");
        return e.getAsJsonObject();
    }

    private static JsonArray arrayBody(Request r) {
        JsonElement e = jsonBody(r);
        if (!e.isJsonArray()) throw bad("body must be a JSON array");
        return e.getAsJsonArray();
    }

    private static JsonPrimitive field(JsonObject o, String name, boolean required) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) {
            if (required) throw bad(name + " is required");
            return null;
        }
        if (!e.isJsonPrimitive()) throw bad(name + " has the wrong type");
        return e.getAsJsonPrimitive();
    }

    private static BigDecimal number(JsonObject o, String name, boolean required) {
        JsonPrimitive p = field(o, name, required);
        if (p == null) return null;
        if (!p.isNumber()) throw bad(name + " must be a number");
        return p.getAsBigDecimal();
    }

    private static Integer optInt(JsonObject o, String name) {
        BigDecimal n = number(o, name, false);
        try {
            return n == null ? null : n.intValueExact();
        } catch (ArithmeticException e) {
            throw bad(name + " must be an integer");
        }
    }

    private static int reqInt(JsonObject o, String name) {
        number(o, name, true);
        return optInt(o, name);
    }

    private static long reqLong(JsonObject o, String name) {
        try {
            return number(o, name, true).longValueExact();
        } catch (ArithmeticException e) {
            throw bad(name + " must be an integer");
        }
    }

    private static Double optDouble(JsonObject o, String name) {
        BigDecimal n = number(o, name, false);
        return n == null ? null : n.doubleValue();
    }

    private static double reqDouble(JsonObject o, String name) {
        return number(o, name, true).doubleValue();
    }

    private static String optString(JsonObject o, String name) {
        JsonPrimitive p = field(o, name, false);
        if (p == null) return null;
        if (!p.isString()) throw bad(name + " must be a string");
        return p.getAsString();
    }

    private static String reqString(JsonObject o, String name) {
        field(o, name, true);
        return optString(o, name);
    }

    private static String reqNonBlank(JsonObject o, String name) {
        String s = reqString(o, name);
        if (s.isBlank()) throw bad(name + " must not be blank");
        return s;
    }

    private static boolean reqBool(JsonObject o, String name) {
        JsonPrimitive p = field(o, name, true);
        if (!p.isBoolean()) throw bad(name + " must be true or false");
        return p.getAsBoolean();
    }

    private static LocalDate reqDate(JsonObject o, String name) {
        try {
            return LocalDate.parse(reqNonBlank(o, name));
        } catch (DateTimeParseException e) {
            throw bad(name + " must be an ISO date (yyyy-MM-dd)");
        }
    }

    private static LocalDateTime reqDateTime(JsonObject o, String name) {
        try {
            return LocalDateTime.parse(reqNonBlank(o, name));
        } catch (DateTimeParseException e) {
            throw bad(name + " must be an ISO local date-time (yyyy-MM-ddTHH:mm:ss)");
        }
    }
}
