// Stand-in for the app's REST server (the real server cannot be had here): the data store.
// Holds everything the server knows in memory, applies the business rules, and writes the whole
// state back to one JSON file after every change, so a restart keeps it. Also the test API
// (methods marked "Test API") that tests use to change data in-process.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.ToLongFunction;
import java.util.stream.Collectors;

public final class DataStore {

    /** A request the server refuses; RouteLedServer turns it into an HTTP error with this status. */
    public static final class ApiException extends RuntimeException {
        public final int status;

        public ApiException(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    // ---------------------------------------------------------------- model (= data file keys)

    public static final class SystemParameters {
        public int minSupportedVersion;
        public List<Integer> disabledAppVersions = new ArrayList<>();
        public String startRecordingTime = "07:30";
        public String endRecordingTime = "19:30";
        public int recordingIntervalSeconds = 10;
        public int minRecordingDistance = 7;
        public List<PromoCode> promoCodes = new ArrayList<>();
    }

    public static final class PromoCode {
        public String code;
        public String playStoreOfferId;

        public PromoCode() {
        }

        public PromoCode(String code, String playStoreOfferId) {
            this.code = code;
            this.playStoreOfferId = playStoreOfferId;
        }
    }

    /** A Play Store product the server accepts purchases of. type is SUBSCRIPTION or ONE_TIME. */
    public static final class Product {
        public String playStoreProductId;
        public String type;
        public Integer subscriptionPeriodDays;
    }

    public static final class Country {
        public int id;
        public String name;
        public String isoCode;
        public long lastUpdatedAt;
    }

    public static final class TestCentre {
        public int id;
        public int countryId;
        public String name;
        public String addressLine1 = "";
        public String addressLine2 = "";
        public String townCity = "";
        /** US/Canada only; sent appended to townCity, because the app filters states on townCity. */
        public String state;
        public String postcode = "";
        public double latitude;
        public double longitude;
        public long lastUpdatedAt;
        public String routesHeading = "";
        public String routesSummary = "";
        public String routesFootnotes = "";
        /** EntityStatus: ENABLED, DISABLED or ARCHIVED (ARCHIVED = deleted). */
        public String status = "ENABLED";
    }

    public static final class Coordinate {
        public double lat;
        public double lon;

        public Coordinate() {
        }

        public Coordinate(double lat, double lon) {
            this.lat = lat;
            this.lon = lon;
        }
    }

    public static final class TestRoute {
        public int id;
        public int testCentreId;
        public int orderIndex;
        public String name;
        /** Metres along the coordinates; recomputed by the server whenever a route changes. */
        public double distance;
        /** EntityStatus or null (null counts as enabled in the app). */
        public String status = "ENABLED";
        public long lastUpdatedAt;
        public List<Coordinate> coordinates = new ArrayList<>();
    }

    public static final class AppInfo {
        public String appOs;
        public int appVersionCode;
        public int osVersionCode;
        public String osVersionLabel;
        public String deviceModel;
        public String fcmToken;
        public String firebaseAppInstanceId;
        public long updatedAt;
    }

    public static final class User {
        public int id;
        public String name;
        public String email;
        public String phoneNumber;
        /** ISO date, e.g. 2025-03-14. */
        public String testDate;
        public Boolean instructor;
        public long createdAt;
        public long updatedAt;
        public boolean deregistered;
        public Long deregisteredAt;
        public AppInfo appInfo;
    }

    public static final class Purchase {
        public long id;
        public int userId;
        public int testCentreId;
        public String playStoreProductId;
        public String purchaseToken;
        public String currencyISOCode;
        public double amount;
        public String referrerUrl;
        public int appVersionCode;
        public long purchaseTimestamp;
        /** Epoch ms; null for one-time products. */
        public Long subscriptionExpiresAt;
    }

    public static final class RoutePoint {
        public double latitude;
        public double longitude;
        /** As the app sends it: epoch seconds. */
        public long timestamp;
        public Double horizontalAccuracy;
    }

    public static final class RouteRecording {
        public long id;
        public int userId;
        public String startTime;
        public String endTime;
        public String uploadTime;
        public long receivedAt;
        public List<RoutePoint> points = new ArrayList<>();
    }

    public static final class LeaderboardEntry {
        public long id;
        public int userId;
        public int testCentreId;
        public int routeId;
        public long startDate;
        public long finishDate;
        public double routeCompletePercentage;
        public double routeDistanceMetres;
        public long receivedAt;
    }

    static final class Data {
        SystemParameters systemParameters = new SystemParameters();
        List<Product> products = new ArrayList<>();
        List<Country> countries = new ArrayList<>();
        List<TestCentre> testCentres = new ArrayList<>();
        List<TestRoute> testRoutes = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Purchase> purchases = new ArrayList<>();
        List<RouteRecording> routeRecordings = new ArrayList<>();
        List<LeaderboardEntry> leaderboardEntries = new ArrayList<>();
        /** nonce -> issued at (epoch ms); a nonce is removed when used. */
        Map<String, Long> nonces = new LinkedHashMap<>();
        /** login token -> issued at (epoch ms). */
        Map<String, Long> loginTokens = new LinkedHashMap<>();
    }

    // ---------------------------------------------------------------- state and persistence

    static final long NONCE_TTL_MS = 10 * 60 * 1000L;
    private static final Set<String> STATUSES = Set.of("ENABLED", "DISABLED", "ARCHIVED");
    private static final Gson FILE_GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    private final Path file;
    private final Data data;
    private final SecureRandom random = new SecureRandom();
    private volatile Clock clock = Clock.systemUTC();

    private DataStore(Path file, Data data) {
        this.file = file;
        this.data = data;
    }

    /** Reads the data file; a missing file starts an empty store and creates the file. */
    public static DataStore load(Path file) throws IOException {
        Data data;
        boolean created = false;
        if (Files.exists(file)) {
            try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                data = FILE_GSON.fromJson(r, Data.class);
            } catch (JsonParseException e) {
                throw new IOException("data file " + file + " is not valid: " + e.getMessage(), e);
            }
            if (data == null) data = new Data();
        } else {
            data = new Data();
            created = true;
        }
        normalise(data);
        DataStore store = new DataStore(file, data);
        if (created) store.save();
        return store;
    }

    private static void normalise(Data d) {
        if (d.systemParameters == null) d.systemParameters = new SystemParameters();
        if (d.systemParameters.disabledAppVersions == null) d.systemParameters.disabledAppVersions = new ArrayList<>();
        if (d.systemParameters.promoCodes == null) d.systemParameters.promoCodes = new ArrayList<>();
        if (d.products == null) d.products = new ArrayList<>();
        if (d.countries == null) d.countries = new ArrayList<>();
        if (d.testCentres == null) d.testCentres = new ArrayList<>();
        if (d.testRoutes == null) d.testRoutes = new ArrayList<>();
        if (d.users == null) d.users = new ArrayList<>();
        if (d.purchases == null) d.purchases = new ArrayList<>();
        if (d.routeRecordings == null) d.routeRecordings = new ArrayList<>();
        if (d.leaderboardEntries == null) d.leaderboardEntries = new ArrayList<>();
        if (d.nonces == null) d.nonces = new LinkedHashMap<>();
        if (d.loginTokens == null) d.loginTokens = new LinkedHashMap<>();
        for (TestRoute r : d.testRoutes) {
            if (r.coordinates == null) r.coordinates = new ArrayList<>();
            r.distance = lengthMetres(r.coordinates);
        }
    }

    /** Writes the whole state to a temporary file and moves it over the data file. */
    private void save() {
        try {
            Path dir = file.toAbsolutePath().getParent();
            if (dir != null) Files.createDirectories(dir);
            Path tmp = Files.createTempFile(dir, file.getFileName().toString(), ".tmp");
            try (Writer w = Files.newBufferedWriter(tmp, StandardCharsets.UTF_8)) {
                FILE_GSON.toJson(data, w);
                w.write('\n');
            }
            Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write data file " + file, e);
        }
    }

    private long now() {
        return clock.millis();
    }

    /** A new lastUpdatedAt: now, but always later than floor so "changed since" sees the change. */
    private long stamp(long floor) {
        return Math.max(now(), floor + 1);
    }

    private String randomToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static <T> T copy(T value, Class<T> type) {
        return value == null ? null : FILE_GSON.fromJson(FILE_GSON.toJsonTree(value), type);
    }

    private static <T> List<T> copyAll(List<T> values, Class<T> type) {
        return values.stream().map(v -> copy(v, type)).collect(Collectors.toList());
    }

    static double lengthMetres(List<Coordinate> cs) {
        double total = 0;
        for (int i = 1; i < cs.size(); i++) {
            Coordinate a = cs.get(i - 1), b = cs.get(i);
            double la1 = Math.toRadians(a.lat), la2 = Math.toRadians(b.lat);
            double dLa = la2 - la1, dLo = Math.toRadians(b.lon - a.lon);
            double h = Math.pow(Math.sin(dLa / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
            total += 2 * 6371000.0 * Math.asin(Math.sqrt(h));
        }
        return Math.round(total * 10) / 10.0;
    }

    private static <T> long maxOf(List<T> items, ToLongFunction<T> f) {
        return items.stream().mapToLong(f).max().orElse(0L);
    }

    // ---------------------------------------------------------------- integrity login

    public synchronized String issueNonce() {
        long now = now();
        data.nonces.values().removeIf(issued -> now - issued > NONCE_TTL_MS);
        String nonce = randomToken(24);
        data.nonces.put(nonce, now);
        save();
        return nonce;
    }

    /** Accepts "integrity:" + a nonce that was issued, is unused and not expired; returns a new login token. */
    public synchronized String exchangeIntegrityToken(String integrityToken) {
        String prefix = "integrity:";
        if (integrityToken == null || !integrityToken.startsWith(prefix)) {
            throw new ApiException(403, "integrity token rejected: expected \"integrity:<nonce>\"");
        }
        String nonce = integrityToken.substring(prefix.length());
        Long issued = data.nonces.remove(nonce);
        if (issued == null) {
            throw new ApiException(403, "integrity token rejected: nonce unknown or already used");
        }
        if (now() - issued > NONCE_TTL_MS) {
            save();
            throw new ApiException(403, "integrity token rejected: nonce expired");
        }
        String token = randomToken(32);
        data.loginTokens.put(token, now());
        save();
        return token;
    }

    public synchronized boolean isLoginTokenValid(String token) {
        return token != null && data.loginTokens.containsKey(token);
    }

    // ---------------------------------------------------------------- system parameters

    public synchronized SystemParameters systemParameters() {
        return copy(data.systemParameters, SystemParameters.class);
    }

    // ---------------------------------------------------------------- sync: countries, centres, routes

    /** One SyncStatusResponse per table/collection: COUNTRIES, TEST_CENTRES per country, TEST_ROUTES per centre. */
    public synchronized List<Map<String, Object>> syncItems() {
        List<Map<String, Object>> items = new ArrayList<>();
        items.add(syncItem("COUNTRIES", null, maxOf(data.countries, c -> c.lastUpdatedAt)));
        data.countries.stream().sorted(Comparator.comparingInt(c -> c.id)).forEach(country -> items.add(
                syncItem("TEST_CENTRES", country.id, maxOf(centresOf(country.id), c -> c.lastUpdatedAt))));
        data.testCentres.stream().sorted(Comparator.comparingInt(c -> c.id)).forEach(centre -> items.add(
                syncItem("TEST_ROUTES", centre.id, maxOf(routesOf(centre.id), r -> r.lastUpdatedAt))));
        return items;
    }

    private static Map<String, Object> syncItem(String tableType, Integer collectionId, long lastUpdatedAt) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tableType", tableType);
        m.put("collectionId", collectionId);
        m.put("lastUpdatedAt", lastUpdatedAt);
        return m;
    }

    private List<TestCentre> centresOf(int countryId) {
        return data.testCentres.stream().filter(c -> c.countryId == countryId).collect(Collectors.toList());
    }

    private List<TestRoute> routesOf(int centreId) {
        return data.testRoutes.stream().filter(r -> r.testCentreId == centreId).collect(Collectors.toList());
    }

    public synchronized long countriesLastUpdatedAt() {
        return maxOf(data.countries, c -> c.lastUpdatedAt);
    }

    /** Countries with lastUpdatedAt after syncTimestamp, by id. */
    public synchronized List<Country> countriesSince(long syncTimestamp) {
        return copyAll(data.countries.stream().filter(c -> c.lastUpdatedAt > syncTimestamp)
                .sorted(Comparator.comparingInt(c -> c.id)).collect(Collectors.toList()), Country.class);
    }

    /** Test centres of a country changed after syncTimestamp (archived ones included), by id. */
    public synchronized List<TestCentre> testCentresSince(long syncTimestamp, int countryId) {
        findCountry(countryId);
        return copyAll(centresOf(countryId).stream().filter(c -> c.lastUpdatedAt > syncTimestamp)
                .sorted(Comparator.comparingInt(c -> c.id)).collect(Collectors.toList()), TestCentre.class);
    }

    /** Test routes of a centre changed after syncTimestamp (archived ones included), by order then id. */
    public synchronized List<TestRoute> testRoutesSince(long syncTimestamp, int centreId) {
        findCentre(centreId);
        return copyAll(routesOf(centreId).stream().filter(r -> r.lastUpdatedAt > syncTimestamp)
                .sorted(Comparator.comparingInt((TestRoute r) -> r.orderIndex).thenComparingInt(r -> r.id))
                .collect(Collectors.toList()), TestRoute.class);
    }

    private Country findCountry(int id) {
        return data.countries.stream().filter(c -> c.id == id).findFirst()
                .orElseThrow(() -> new ApiException(404, "country " + id + " not found"));
    }

    private TestCentre findCentre(int id) {
        return data.testCentres.stream().filter(c -> c.id == id).findFirst()
                .orElseThrow(() -> new ApiException(404, "test centre " + id + " not found"));
    }

    private TestRoute findRoute(int id) {
        return data.testRoutes.stream().filter(r -> r.id == id).findFirst()
                .orElseThrow(() -> new ApiException(404, "test route " + id + " not found"));
    }

    // ---------------------------------------------------------------- users

    private User findUser(int id, boolean allowDeregistered) {
        return data.users.stream().filter(u -> u.id == id && (allowDeregistered || !u.deregistered)).findFirst()
                .orElseThrow(() -> new ApiException(404, "user " + id + " not found"));
    }

    /**
     * Creates (id == null) or updates a user and returns its id. An e-mail held by another active
     * user gives 409 Conflict; an unknown or deregistered id gives 404.
     */
    public synchronized int saveUser(Integer id, String name, String email, String phoneNumber,
                                     LocalDate testDate, boolean instructor) {
        String mail = email.trim();
        boolean taken = data.users.stream().anyMatch(u -> !u.deregistered && u.email != null
                && u.email.equalsIgnoreCase(mail) && (id == null || u.id != id));
        if (taken) throw new ApiException(409, "e-mail address is already used by another user");
        User user;
        if (id == null) {
            user = new User();
            user.id = (int) maxOf(data.users, u -> u.id) + 1;
            user.createdAt = now();
            data.users.add(user);
        } else {
            user = findUser(id, false);
        }
        user.name = name.trim();
        user.email = mail;
        user.phoneNumber = phoneNumber;
        user.testDate = testDate.toString();
        user.instructor = instructor;
        user.updatedAt = now();
        save();
        return user.id;
    }

    public synchronized User user(int id) {
        return copy(findUser(id, false), User.class);
    }

    public synchronized User userByEmail(String email) {
        String mail = email.trim();
        return copy(data.users.stream().filter(u -> !u.deregistered && u.email != null && u.email.equalsIgnoreCase(mail))
                .findFirst().orElseThrow(() -> new ApiException(404, "no user with that e-mail")), User.class);
    }

    /** Marks the user deregistered and removes the personal details; purchases stay on record. */
    public synchronized void deregister(int id) {
        User user = findUser(id, false);
        user.deregistered = true;
        user.deregisteredAt = now();
        user.name = null;
        user.email = null;
        user.phoneNumber = null;
        user.testDate = null;
        user.instructor = null;
        user.appInfo = null;
        save();
    }

    public synchronized void putAppInfo(int userId, AppInfo info) {
        User user = findUser(userId, false);
        info.updatedAt = now();
        user.appInfo = info;
        save();
    }

    // ---------------------------------------------------------------- purchases

    /**
     * Records an Android purchase and returns the purchasing user's id. A null userId creates a new
     * (anonymous) user. Posting the same purchase token again returns the same user (idempotent
     * retry); the same token for a different user or centre gives 409.
     */
    public synchronized int recordPurchase(Integer userId, int testCentreId, String productId, String purchaseToken,
                                           String currencyISOCode, double amount, String referrerUrl,
                                           int appVersionCode) {
        Product product = data.products.stream().filter(p -> p.playStoreProductId.equals(productId)).findFirst()
                .orElseThrow(() -> new ApiException(400, "unknown playStoreProductId \"" + productId + "\""));
        TestCentre centre = findCentre(testCentreId);
        Purchase existing = data.purchases.stream().filter(p -> p.purchaseToken.equals(purchaseToken))
                .findFirst().orElse(null);
        if (existing != null) {
            if ((userId == null || userId == existing.userId) && existing.testCentreId == testCentreId
                    && existing.playStoreProductId.equals(productId)) {
                return existing.userId;
            }
            throw new ApiException(409, "purchase token already recorded for another purchase");
        }
        if (!"ENABLED".equals(centre.status)) {
            throw new ApiException(400, "test centre " + testCentreId + " is not on sale (" + centre.status + ")");
        }
        User user;
        if (userId == null) {
            user = new User();
            user.id = (int) maxOf(data.users, u -> u.id) + 1;
            user.createdAt = now();
            user.updatedAt = user.createdAt;
            data.users.add(user);
        } else {
            user = findUser(userId, false);
        }
        Purchase p = new Purchase();
        p.id = maxOf(data.purchases, x -> x.id) + 1;
        p.userId = user.id;
        p.testCentreId = testCentreId;
        p.playStoreProductId = productId;
        p.purchaseToken = purchaseToken;
        p.currencyISOCode = currencyISOCode;
        p.amount = amount;
        p.referrerUrl = referrerUrl;
        p.appVersionCode = appVersionCode;
        p.purchaseTimestamp = now();
        if ("SUBSCRIPTION".equals(product.type)) {
            int days = product.subscriptionPeriodDays == null ? 30 : product.subscriptionPeriodDays;
            p.subscriptionExpiresAt = p.purchaseTimestamp + days * 24L * 60 * 60 * 1000;
        }
        data.purchases.add(p);
        save();
        return user.id;
    }

    /** All purchases of a known user (deregistered users included), oldest first. */
    public synchronized List<Purchase> purchasesOfUser(int userId) {
        findUser(userId, true);
        return copyAll(data.purchases.stream().filter(p -> p.userId == userId)
                .sorted(Comparator.comparingLong(p -> p.id)).collect(Collectors.toList()), Purchase.class);
    }

    /** Purchases matching every given filter (null = no filter on that field). */
    public synchronized List<Purchase> findPurchases(Integer userId, Set<Integer> centreIds, String purchaseToken) {
        return copyAll(data.purchases.stream()
                .filter(p -> userId == null || p.userId == userId)
                .filter(p -> centreIds == null || centreIds.contains(p.testCentreId))
                .filter(p -> purchaseToken == null || p.purchaseToken.equals(purchaseToken))
                .sorted(Comparator.comparingLong(p -> p.id)).collect(Collectors.toList()), Purchase.class);
    }

    /** True while any subscription purchase of the user has not expired. */
    public synchronized boolean isSubscribed(int userId) {
        findUser(userId, true);
        long now = now();
        return data.purchases.stream().anyMatch(p -> p.userId == userId
                && p.subscriptionExpiresAt != null && p.subscriptionExpiresAt > now);
    }

    /**
     * For a purchase token: the user id and the subscription expiry date (UTC) – of that purchase
     * if it is a subscription, else the user's latest subscription. 404 if none.
     */
    public synchronized Map<String, Object> subscriptionInfo(String purchaseToken) {
        Purchase p = data.purchases.stream().filter(x -> x.purchaseToken.equals(purchaseToken)).findFirst()
                .orElseThrow(() -> new ApiException(404, "unknown purchase token"));
        Long expiry = p.subscriptionExpiresAt;
        if (expiry == null) {
            expiry = data.purchases.stream().filter(x -> x.userId == p.userId && x.subscriptionExpiresAt != null)
                    .map(x -> x.subscriptionExpiresAt).max(Long::compare)
                    .orElseThrow(() -> new ApiException(404, "no subscription for this purchase token"));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", p.userId);
        m.put("subscriptionExpirationDate", Instant.ofEpochMilli(expiry).atZone(ZoneOffset.UTC).toLocalDate().toString());
        return m;
    }

    // ---------------------------------------------------------------- route recordings

    public synchronized long addRouteRecording(RouteRecording recording) {
        findUser(recording.userId, false);
        recording.id = maxOf(data.routeRecordings, r -> r.id) + 1;
        recording.receivedAt = now();
        data.routeRecordings.add(recording);
        save();
        return recording.id;
    }

    public synchronized List<RouteRecording> routeRecordings(int userId) {
        findUser(userId, true);
        return copyAll(data.routeRecordings.stream().filter(r -> r.userId == userId).collect(Collectors.toList()),
                RouteRecording.class);
    }

    // ---------------------------------------------------------------- leaderboard

    /** Adds all entries or none: each must name an active user and a route of the named centre. */
    public synchronized List<Long> addLeaderboardEntries(List<LeaderboardEntry> entries) {
        for (int i = 0; i < entries.size(); i++) {
            LeaderboardEntry e = entries.get(i);
            String at = entries.size() > 1 ? "entry " + i + ": " : "";
            if (data.users.stream().noneMatch(u -> u.id == e.userId && !u.deregistered)) {
                throw new ApiException(400, at + "user " + e.userId + " does not exist");
            }
            if (data.testCentres.stream().noneMatch(c -> c.id == e.testCentreId)) {
                throw new ApiException(400, at + "test centre " + e.testCentreId + " does not exist");
            }
            if (data.testRoutes.stream().noneMatch(r -> r.id == e.routeId && r.testCentreId == e.testCentreId)) {
                throw new ApiException(400, at + "route " + e.routeId + " is not a route of test centre " + e.testCentreId);
            }
        }
        long nextId = maxOf(data.leaderboardEntries, e -> e.id) + 1;
        List<Long> ids = new ArrayList<>();
        for (LeaderboardEntry e : entries) {
            e.id = nextId++;
            e.receivedAt = now();
            data.leaderboardEntries.add(e);
            ids.add(e.id);
        }
        save();
        return ids;
    }

    /**
     * Leaderboard rows, best first: higher routeCompletePercentage, then shorter time, then earlier
     * start. Filters are optional (null = all).
     */
    public synchronized List<Map<String, Object>> leaderboard(Integer testCentreId, Integer routeId, Integer userId, int limit) {
        List<LeaderboardEntry> sorted = data.leaderboardEntries.stream()
                .filter(e -> testCentreId == null || e.testCentreId == testCentreId)
                .filter(e -> routeId == null || e.routeId == routeId)
                .filter(e -> userId == null || e.userId == userId)
                .sorted(Comparator.comparingDouble((LeaderboardEntry e) -> -e.routeCompletePercentage)
                        .thenComparingLong(e -> e.finishDate - e.startDate)
                        .thenComparingLong(e -> e.startDate)
                        .thenComparingLong(e -> e.id))
                .limit(limit).collect(Collectors.toList());
        List<Map<String, Object>> rows = new ArrayList<>();
        int rank = 1;
        for (LeaderboardEntry e : sorted) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("rank", rank++);
            m.put("id", e.id);
            m.put("userId", e.userId);
            m.put("userName", data.users.stream().filter(u -> u.id == e.userId).map(u -> u.name)
                    .filter(Objects::nonNull).findFirst().orElse(null));
            m.put("testCentreId", e.testCentreId);
            m.put("routeId", e.routeId);
            m.put("startDate", e.startDate);
            m.put("finishDate", e.finishDate);
            m.put("durationMs", e.finishDate - e.startDate);
            m.put("routeCompletePercentage", e.routeCompletePercentage);
            m.put("routeDistanceMetres", e.routeDistanceMetres);
            rows.add(m);
        }
        return rows;
    }

    // ---------------------------------------------------------------- Test API

    /** Test API: the clock used for timestamps, nonce expiry and subscription expiry. */
    public void setClock(Clock clock) {
        this.clock = Objects.requireNonNull(clock);
    }

    /** Test API. */
    public synchronized void setMinSupportedVersion(int version) {
        data.systemParameters.minSupportedVersion = version;
        save();
    }

    /** Test API. */
    public synchronized void setDisabledAppVersions(List<Integer> versions) {
        data.systemParameters.disabledAppVersions = new ArrayList<>(versions);
        save();
    }

    /** Test API: times as HH:mm (or HH:mm:ss). */
    public synchronized void setTrackerWindow(String startRecordingTime, String endRecordingTime) {
        LocalTime.parse(startRecordingTime);
        LocalTime.parse(endRecordingTime);
        data.systemParameters.startRecordingTime = startRecordingTime;
        data.systemParameters.endRecordingTime = endRecordingTime;
        save();
    }

    /** Test API. */
    public synchronized void setRecordingParameters(int recordingIntervalSeconds, int minRecordingDistance) {
        data.systemParameters.recordingIntervalSeconds = recordingIntervalSeconds;
        data.systemParameters.minRecordingDistance = minRecordingDistance;
        save();
    }

    /** Test API. */
    public synchronized void setPromoCodes(List<PromoCode> promoCodes) {
        data.systemParameters.promoCodes = copyAll(promoCodes, PromoCode.class);
        save();
    }

    /** Test API: changes a country (name, isoCode) and bumps its lastUpdatedAt; returns the new stamp. */
    public synchronized long updateCountry(int id, Consumer<Country> change) {
        Country c = findCountry(id);
        change.accept(c);
        c.id = id;
        c.lastUpdatedAt = stamp(maxOf(data.countries, x -> x.lastUpdatedAt));
        save();
        return c.lastUpdatedAt;
    }

    /** Test API: adds an ENABLED test centre and returns its id. */
    public synchronized int addTestCentre(int countryId, String name, String addressLine1, String townCity,
                                          String postcode, double latitude, double longitude) {
        findCountry(countryId);
        TestCentre c = new TestCentre();
        c.id = (int) maxOf(data.testCentres, x -> x.id) + 1;
        c.countryId = countryId;
        c.name = name;
        c.addressLine1 = addressLine1;
        c.townCity = townCity;
        c.postcode = postcode;
        c.latitude = latitude;
        c.longitude = longitude;
        c.lastUpdatedAt = stamp(maxOf(centresOf(countryId), x -> x.lastUpdatedAt));
        data.testCentres.add(c);
        save();
        return c.id;
    }

    /**
     * Test API: changes a test centre (any field but id, e.g. name or status = "ARCHIVED") and bumps
     * its lastUpdatedAt; returns the new stamp.
     */
    public synchronized long updateTestCentre(int id, Consumer<TestCentre> change) {
        TestCentre c = findCentre(id);
        int oldCountry = c.countryId;
        TestCentre changed = copy(c, TestCentre.class);
        change.accept(changed);
        changed.id = id;
        findCountry(changed.countryId);
        if (!STATUSES.contains(changed.status)) throw new IllegalArgumentException("bad status " + changed.status);
        long floor = Math.max(maxOf(centresOf(oldCountry), x -> x.lastUpdatedAt),
                maxOf(centresOf(changed.countryId), x -> x.lastUpdatedAt));
        changed.lastUpdatedAt = stamp(floor);
        data.testCentres.set(data.testCentres.indexOf(c), changed);
        save();
        return changed.lastUpdatedAt;
    }

    /** Test API: sets ENABLED / DISABLED / ARCHIVED. */
    public long setTestCentreStatus(int id, String status) {
        return updateTestCentre(id, c -> c.status = status);
    }

    /** Test API: adds an ENABLED route at the end of a centre's list; returns its id. */
    public synchronized int addTestRoute(int testCentreId, String name, List<Coordinate> coordinates) {
        findCentre(testCentreId);
        TestRoute r = new TestRoute();
        r.id = (int) maxOf(data.testRoutes, x -> x.id) + 1;
        r.testCentreId = testCentreId;
        r.orderIndex = routesOf(testCentreId).stream().mapToInt(x -> x.orderIndex + 1).max().orElse(0);
        r.name = name;
        r.coordinates = copyAll(coordinates, Coordinate.class);
        r.distance = lengthMetres(r.coordinates);
        r.lastUpdatedAt = stamp(maxOf(routesOf(testCentreId), x -> x.lastUpdatedAt));
        data.testRoutes.add(r);
        touchCentre(testCentreId);
        save();
        return r.id;
    }

    /**
     * Test API: changes a route (name, orderIndex, coordinates, status – "ARCHIVED" deletes it);
     * bumps the route's and its centre's lastUpdatedAt; returns the route's new stamp.
     */
    public synchronized long updateTestRoute(int id, Consumer<TestRoute> change) {
        TestRoute r = findRoute(id);
        TestRoute changed = copy(r, TestRoute.class);
        change.accept(changed);
        changed.id = id;
        changed.testCentreId = r.testCentreId;
        if (changed.status != null && !STATUSES.contains(changed.status)) {
            throw new IllegalArgumentException("bad status " + changed.status);
        }
        changed.distance = lengthMetres(changed.coordinates);
        changed.lastUpdatedAt = stamp(maxOf(routesOf(r.testCentreId), x -> x.lastUpdatedAt));
        data.testRoutes.set(data.testRoutes.indexOf(r), changed);
        touchCentre(r.testCentreId);
        save();
        return changed.lastUpdatedAt;
    }

    private void touchCentre(int centreId) {
        TestCentre c = findCentre(centreId);
        c.lastUpdatedAt = stamp(maxOf(centresOf(c.countryId), x -> x.lastUpdatedAt));
    }

    /** Test API: a login token without the integrity exchange. */
    public synchronized String issueLoginToken() {
        String token = randomToken(32);
        data.loginTokens.put(token, now());
        save();
        return token;
    }

    /** Test API: returns whether the token was known. */
    public synchronized boolean revokeLoginToken(String token) {
        boolean known = data.loginTokens.remove(token) != null;
        save();
        return known;
    }

    /** Test API: every client gets 401 on its next call. */
    public synchronized void revokeAllLoginTokens() {
        data.loginTokens.clear();
        save();
    }

    /** Test API: sets when a recorded subscription purchase expires. */
    public synchronized void setSubscriptionExpiry(String purchaseToken, Instant expiresAt) {
        Purchase p = data.purchases.stream().filter(x -> x.purchaseToken.equals(purchaseToken)).findFirst()
                .orElseThrow(() -> new ApiException(404, "unknown purchase token"));
        p.subscriptionExpiresAt = expiresAt.toEpochMilli();
        save();
    }

    /** Test API: copies of the stored records. */
    public synchronized List<User> users() {
        return copyAll(data.users, User.class);
    }

    /** Test API. */
    public synchronized List<Purchase> purchases() {
        return copyAll(data.purchases, Purchase.class);
    }

    /** Test API. */
    public synchronized List<RouteRecording> allRouteRecordings() {
        return copyAll(data.routeRecordings, RouteRecording.class);
    }

    /** Test API. */
    public synchronized List<LeaderboardEntry> leaderboardEntries() {
        return copyAll(data.leaderboardEntries, LeaderboardEntry.class);
    }

    /** Test API. */
    public synchronized TestCentre testCentre(int id) {
        return copy(findCentre(id), TestCentre.class);
    }

    /** Test API. */
    public synchronized TestRoute testRoute(int id) {
        return copy(findRoute(id), TestRoute.class);
    }

    /** Test API. */
    public synchronized Country country(int id) {
        return copy(findCountry(id), Country.class);
    }
}
