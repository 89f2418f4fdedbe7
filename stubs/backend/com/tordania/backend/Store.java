/*
 * Holds all of the backend's state in memory, starting from a seed JSON read from the path in the
 * backend.seed property (default stubs/backend/seed.json), or else from /seed.json on the class
 * path. The constructor passes each seed account through newAccount, which files the same object
 * under its phone in accounts and under its id in users; dropAccount removes it from both, along
 * with its collections and tokens. Account ids and generated item ids share one counter, which
 * hands out 1001 first. Per-user collections are created on first access by list, which add, put,
 * find and between all go through. between matches days as the first ten characters of a text,
 * with dots and slashes turned into dashes.
 */
package com.tordania.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The backend stand-in's state (part of {@link BackendServer}): accounts, tokens, SMS codes, the
 * per-user collections every upload and form lands in, uploaded files, and the seed catalogues.
 */
final class Store {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The app writes its times at +08:00 (DdDeviceManager); epoch values are read in that zone. */
    static final ZoneOffset ZONE = ZoneOffset.ofHours(8);

    final JsonObject seed;
    final Map<String, JsonObject> accounts = new HashMap<>();
    final Map<Long, JsonObject> users = new HashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, Long> refreshTokens = new HashMap<>();
    final Map<String, JsonObject> sms = new HashMap<>();
    final Map<String, BackendServer.Bytes> files = new HashMap<>();
    private final Map<Long, Map<String, List<JsonObject>>> data = new HashMap<>();
    private long ids = 1000;

    Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seedList("accounts")) {
            JsonObject a = e.getAsJsonObject();
            newAccount(a.get("phone").getAsString(), a.get("password").getAsString(), a.getAsJsonObject("profile"));
        }
    }

    /** stubs/backend/seed.json from the working directory, else from the class path. */
    static JsonObject readSeed() throws IOException {
        Path file = Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json"));
        if (Files.exists(file)) {
            return JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IOException("seed.json not found: " + file.toAbsolutePath());
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    long nextId() {
        return ++ids;
    }

    // ---- accounts ----

    JsonObject newAccount(String phone, String password, JsonObject profile) {
        long id = nextId();
        JsonObject p = profile == null ? new JsonObject() : profile.deepCopy();
        p.addProperty("id", id);
        p.addProperty("userId", id);
        p.addProperty("phone", phone);
        if (!p.has("nickname")) p.addProperty("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        JsonObject a = BackendServer.obj("id", id, "phone", phone, "password", password, "profile", p);
        accounts.put(phone, a);
        users.put(id, a);
        return a;
    }

    void dropAccount(JsonObject a) {
        accounts.remove(a.get("phone").getAsString());
        long id = a.get("id").getAsLong();
        users.remove(id);
        data.remove(id);
        tokens.values().removeIf(v -> v == id);
        refreshTokens.values().removeIf(v -> v == id);
    }

    JsonObject userByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** A new access / refresh token pair (LoginBean, RefreshTokenBean). */
    JsonObject issueTokens(JsonObject account) {
        long id = account.get("id").getAsLong();
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        tokens.put(access, id);
        refreshTokens.put(refresh, id);
        return BackendServer.obj("accessToken", access, "refreshToken", refresh, "userId", id);
    }

    // ---- per-user collections ----

    List<JsonObject> list(long uid, String coll) {
        return data.computeIfAbsent(uid, x -> new HashMap<>()).computeIfAbsent(coll, x -> new ArrayList<>());
    }

    /** Adds an item with a new id (field "id"). */
    JsonObject add(long uid, String coll, JsonObject item) {
        if (!item.has("id")) item.addProperty("id", String.valueOf(nextId()));
        list(uid, coll).add(item);
        return item;
    }

    /** Adds or replaces the item whose key field has the same value (a re-sent upload). */
    JsonObject put(long uid, String coll, String key, JsonObject item) {
        List<JsonObject> l = list(uid, coll);
        String v = BackendServer.str(item, key);
        for (int i = 0; i < l.size(); i++) {
            if (v != null && v.equals(BackendServer.str(l.get(i), key))) {
                if (!item.has("id") && l.get(i).has("id")) item.add("id", l.get(i).get("id"));
                l.set(i, item);
                return item;
            }
        }
        return add(uid, coll, item);
    }

    JsonObject find(long uid, String coll, String field, String value) {
        for (JsonObject o : list(uid, coll)) {
            if (value != null && value.equals(BackendServer.str(o, field))) return o;
        }
        return null;
    }


    /** All users' items of a collection that match (counts of likes / favourites). */
    int countAll(String coll, Predicate<JsonObject> match) {
        int n = 0;
        for (Map<String, List<JsonObject>> m : data.values()) {
            for (JsonObject o : m.getOrDefault(coll, List.of())) {
                if (match.test(o)) n++;
            }
        }
        return n;
    }

    /** Items whose field (a day or time text) falls on the days from..to (inclusive). */
    List<JsonObject> between(long uid, String coll, String field, String from, String to) {
        String f = day(from), t = day(to);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(uid, coll)) {
            String d = day(BackendServer.str(o, field));
            if (d != null && (f == null || d.compareTo(f) >= 0) && (t == null || d.compareTo(t) <= 0)) out.add(o);
        }
        out.sort((a, b) -> String.valueOf(BackendServer.str(a, field)).compareTo(String.valueOf(BackendServer.str(b, field))));
        return out;
    }

    // ---- seed ----

    JsonArray seedList(String key) {
        JsonElement e = seed.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    JsonObject seedFind(String key, String field, String value) {
        for (JsonElement e : seedList(key)) {
            if (value != null && value.equals(BackendServer.str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    String config(String key) {
        for (JsonElement e : seedList("configs")) {
            if (key.equals(BackendServer.str(e.getAsJsonObject(), "key"))) return BackendServer.str(e.getAsJsonObject(), "value");
        }
        return null;
    }

    // ---- dates ----

    /** The yyyy-MM-dd day of a date / time text ("2024-05-01", "2024-05-01 08:00:00", "2024.05.01"). */
    static String day(String s) {
        if (s == null || s.length() < 10) return null;
        return s.substring(0, 10).replace('.', '-').replace('/', '-');
    }

    static String now() {
        return LocalDateTime.now(ZONE).format(TIME);
    }

    static String today() {
        return LocalDate.now(ZONE).format(DAY);
    }
}
