package com.tordania.backend;

import static com.tordania.backend.BackendServer.BAD_REQUEST;
import static com.tordania.backend.BackendServer.NOT_FOUND;
import static com.tordania.backend.BackendServer.arr;
import static com.tordania.backend.BackendServer.fail;
import static com.tordania.backend.BackendServer.obj;
import static com.tordania.backend.BackendServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * The device SDK's own cloud (com.calrovia lzsimplenetlibs requests: log-in, user, device id,
 * binding, settings, firmware, sync, time zone), answered in that SDK's code / msg / data form.
 * Its accounts are tied to the app's user id (the associated id the SDK logs in with).
 */
final class SdkRoutes {
    private final BackendServer s;
    private final Store db;

    private SdkRoutes(BackendServer s) {
        this.s = s;
        this.db = s.db;
    }

    static void register(BackendServer s) {
        new SdkRoutes(s).routes();
    }

    private void routes() {
        s.sdk("POST", "/sessions-rest/associatedBusiness/loginTenant", false, c -> {
            JsonObject p = params(c);
            // authCode: the app's user id the SDK account is tied to
            String associated = first(p, "authCode", "associatedId", "userId");
            if (associated == null || !db.users.containsKey(parseId(associated))) throw fail(BAD_REQUEST, "关联用户不存在");
            JsonObject app = db.users.get(parseId(associated));
            JsonObject sdkUser = sdkUser(app);
            JsonObject t = db.issueTokens(app);
            c.setCookie = "accessToken=" + str(t, "accessToken");
            return obj("userId", str(sdkUser, "id"), "accessToken", str(t, "accessToken"), "needInfo", !sdkUser.has("height"));
        });
        s.sdk("GET", "/user-rest/load/loadUserBaseInfo", true, c -> sdkUser(c.user));
        s.sdk("POST", "/user-rest/updateUser", true, c -> {
            JsonObject u = sdkUser(c.user);
            for (Map.Entry<String, JsonElement> e : params(c).entrySet()) {
                if (!e.getKey().equals("id") && !e.getKey().equals("userId")) u.add(e.getKey(), e.getValue());
            }
            return null;
        });
        s.sdk("POST", "/device-rest/device/applyDeviceId", true, c -> {
            JsonObject p = params(c);
            String mac = first(p, "mac", "macAddress");
            if (mac == null) throw fail(BAD_REQUEST, "缺少设备MAC");
            JsonObject d = db.put(c.uid(), "sdkDevices", "mac", sdkDevice(c, p, mac));
            return obj("deviceId", str(d, "id"));
        });
        s.sdk("POST", "/device-rest/device/bindByDeviceId", true, c -> {
            String id = first(params(c), "deviceId");
            JsonObject d = db.find(c.uid(), "sdkDevices", "id", id);
            if (d == null) throw fail(NOT_FOUND, "设备不存在");
            d.addProperty("userId", str(sdkUser(c.user), "id"));
            d.addProperty("updated", System.currentTimeMillis());
            return obj("device", d, "deviceSettings", arr(settings(c.uid(), id, 0)));
        });
        s.sdk("POST", "/device-rest/device/unBind", true, c -> {
            String id = first(params(c), "deviceId");
            if (!db.list(c.uid(), "sdkDevices").removeIf(d -> String.valueOf(id).equals(str(d, "id")))) throw fail(NOT_FOUND, "设备不存在");
            db.list(c.uid(), "sdkSettings").removeIf(x -> String.valueOf(id).equals(str(x, "deviceId")));
            return null;
        });
        s.sdk("POST", "/device-rest/device/uploadDeviceInformation", true, c -> {
            int n = 0;
            for (JsonElement e : BackendServer.list(params(c), "devices")) {
                JsonObject d = db.find(c.uid(), "sdkDevices", "id", str(e.getAsJsonObject(), "id"));
                if (d == null) throw fail(NOT_FOUND, "设备不存在");
                e.getAsJsonObject().entrySet().forEach(f -> d.add(f.getKey(), f.getValue()));
                d.addProperty("updated", System.currentTimeMillis());
                n++;
            }
            for (JsonElement e : BackendServer.list(params(c), "deviceSettings")) {
                JsonObject x = e.getAsJsonObject().deepCopy();
                x.addProperty("key", str(x, "deviceId") + ":" + str(x, "settingClass"));
                x.addProperty("updateTime", System.currentTimeMillis());
                x.addProperty("uploadFlag", true);
                db.put(c.uid(), "sdkSettings", "key", x);
                n++;
            }
            return obj("count", n);
        });
        s.sdk("POST", "/device-rest/device/setUnit", true, c -> {
            String unit = first(params(c), "unit", "weightUnit");
            if (unit == null) throw fail(BAD_REQUEST, "缺少单位");
            sdkUser(c.user).addProperty("weightUnit", unit);
            return null;
        });
        s.sdk("GET", "/device-rest/device/getLastFirmware", true, c -> {
            JsonObject p = params(c);
            JsonObject f = db.seedFind("firmware", "model", first(p, "model", "modelNumber"));
            if (f == null) throw fail(NOT_FOUND, "没有该型号的固件");
            String current = first(p, "version", "firmwareVersion");
            JsonObject out = f.deepCopy();
            out.addProperty("needUpgrade", current != null && current.compareTo(str(f, "version")) < 0);
            return out;
        });
        s.sdk("POST", "/device-rest/sync/download", true, c -> {
            long ts = (long) BackendServer.num(params(c), "ts");
            List<JsonObject> devices = db.list(c.uid(), "sdkDevices");
            return obj("ts", System.currentTimeMillis(), "devices", arr(devices.stream().filter(d -> BackendServer.num(d, "updated") >= ts).toList()),
                    "deviceSettings", arr(settings(c.uid(), null, ts)),
                    "records", arr(db.list(c.uid(), "sdkRecords").stream().filter(x -> BackendServer.num(x, "received") >= ts).toList()),
                    "user", sdkUser(c.user));
        });
        for (String path : UPLOADS) {
            // each upload (a bean's toUploadData()) is kept as sent, under its path
            s.sdk("POST", path, true, c -> {
                JsonObject record = obj("path", path, "data", params(c), "received", System.currentTimeMillis());
                db.add(c.uid(), "sdkRecords", record);
                return obj("count", db.list(c.uid(), "sdkRecords").stream().filter(r -> path.equals(str(r, "path"))).count());
            });
        }
        // the H5 module versions per tn, read by LSWebViewManager as plain JSON: {tn: {"modules": {module: version}}}
        s.open("GET", "/config/config.json", c -> {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> e : db.seed.getAsJsonObject("h5Config").entrySet()) {
                if (c.q("tn") == null || c.q("tn").equals(e.getKey())) out.add(e.getKey(), e.getValue());
            }
            if (out.size() == 0) throw fail(NOT_FOUND, "没有该租户的配置");
            return new BackendServer.Bytes("application/json;charset=UTF-8", out.toString().getBytes(StandardCharsets.UTF_8));
        });
        s.sdk("POST", "/sdk/timezone", true, c -> {
            JsonObject p = params(c);
            if (first(p, "zone") == null) throw fail(BAD_REQUEST, "缺少时区");
            db.put(c.uid(), "sdkTimeZones", "mac", p);
            return null;
        });
    }

    /** Where the SDK's measurement beans upload (their uploadUrl()). */
    private static final String[] UPLOADS = {"/bloodpressure_service/bp/add_bp_record", "/heartrate_service/heartrate/syncHeartRateToServer",
            "/heartrate_service/heartrate/syncSportHeartRateAnalysisToServer", "/sleep_service/multi/syncOriginRecordToServerV2",
            "/sport_service/sport/sport/uploadRunRecord", "/sport_service/sport/sport/syncRunCaloriesToServer",
            "/sport_service/run/uploadAerobics", "/sport_service/step/upload/uploadBindStep"};

    private JsonObject sdkDevice(BackendServer.Call c, JsonObject p, String mac) {
        JsonObject known = db.find(c.uid(), "sdkDevices", "mac", mac);
        // the Device form: id, name, mac, model, sn, versions, deviceType, productTypeCode
        JsonObject d = known == null ? new JsonObject() : known.deepCopy();
        BackendServer.pick(p, "name", "model", "sn", "hardwareVersion", "otaVersion", "deviceType", "productTypeCode").entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
        d.addProperty("mac", mac);
        d.addProperty("macConvert", mac.toUpperCase());
        if (p.has("softwareVersion")) d.add("otaVersion", p.get("softwareVersion"));
        d.addProperty("id", known != null ? str(known, "id") : Long.toHexString(db.nextId() * 7919L + 0x10000000L));
        d.addProperty("updated", System.currentTimeMillis());
        return d;
    }

    private List<JsonObject> settings(long uid, String deviceId, long since) {
        return db.list(uid, "sdkSettings").stream()
                .filter(x -> (deviceId == null || deviceId.equals(str(x, "deviceId"))) && BackendServer.num(x, "updateTime") >= since).toList();
    }

    /** The SDK's user record for an app account (name, height, weight... as the SDK sends them). */
    private JsonObject sdkUser(JsonObject account) {
        long id = account.get("id").getAsLong();
        List<JsonObject> l = db.list(id, "sdkUser");
        if (l.isEmpty()) {
            JsonObject p = account.getAsJsonObject("profile");
            l.add(obj("id", String.valueOf(id + 500000L), "userId", String.valueOf(id + 500000L), "associatedId", String.valueOf(id),
                    "name", str(p, "nickname")));
        }
        return l.get(0);
    }

    private static long parseId(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw fail(BAD_REQUEST, "关联用户不存在");
        }
    }

    /** The request's values: a JSON object body, a form body, or the query. */
    private static JsonObject params(BackendServer.Call c) {
        JsonObject p = new JsonObject();
        c.query.forEach((k, v) -> p.addProperty(k, v.get(0)));
        String body = new String(c.raw, StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            c.body().entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
        } else if (!body.isEmpty()) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) p.add(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        new JsonPrimitive(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8)));
            }
        }
        return p;
    }

    private static String first(JsonObject p, String... keys) {
        for (String k : keys) {
            if (str(p, k) != null) return str(p, k);
        }
        return null;
    }
}
