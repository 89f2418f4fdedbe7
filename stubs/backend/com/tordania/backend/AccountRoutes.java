package com.tordania.backend;

import static com.tordania.backend.BackendServer.BAD_REQUEST;
import static com.tordania.backend.BackendServer.fail;
import static com.tordania.backend.BackendServer.obj;
import static com.tordania.backend.BackendServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Random;

/**
 * Accounts and the system calls of the backend stand-in: SMS codes, log-in by password or code,
 * register, reset, cancel, phone change, tokens, profile, push tokens, version, configs, files.
 */
final class AccountRoutes {
    private static final long CODE_TTL_MS = 5 * 60 * 1000;
    private final BackendServer s;
    private final Store db;
    private final Random random = new Random();

    private AccountRoutes(BackendServer s) {
        this.s = s;
        this.db = s.db;
    }

    static void register(BackendServer s) {
        new AccountRoutes(s).routes();
    }

    private void routes() {
        s.open("POST", "/userapi/users-anon/v1/verifycode", c -> sendCode(c.body(), false));
        s.open("POST", "/userapi/login/sms/send/_verify", c -> sendCode(c.body(), true));
        s.open("POST", "/uapi/login/pwd", c -> {
            JsonObject a = db.accounts.get(str(c.body(), "username"));
            if (a == null || !a.get("password").getAsString().equals(str(c.body(), "password"))) {
                throw fail(BAD_REQUEST, "用户名或密码错误");
            }
            return db.issueTokens(a);
        });
        s.open("POST", "/userapi/login/sms", c -> {
            String phone = str(c.body(), "mobile");
            checkCode(phone, str(c.body(), "verifyCode"));
            JsonObject a = db.accounts.get(phone);
            if (a == null) throw fail(BAD_REQUEST, "该手机号未注册");
            return db.issueTokens(a);
        });
        s.open("POST", "/userapi/users-anon/v2/register", c -> {
            String phone = str(c.body(), "phone"), password = str(c.body(), "password");
            if (db.accounts.containsKey(phone)) throw fail(BAD_REQUEST, "该手机号已注册");
            if (password == null || password.length() < 6) throw fail(BAD_REQUEST, "密码至少6位");
            checkCode(phone, str(c.body(), "verifyCode"));
            return db.newAccount(phone, password, null).get("id").getAsString();
        });
        s.open("PUT", "/userapi/users-anon/v2/users/password", c -> {
            String phone = str(c.body(), "phone"), password = str(c.body(), "password");
            JsonObject a = db.accounts.get(phone);
            if (a == null) throw fail(BAD_REQUEST, "该手机号未注册");
            if (password == null || password.length() < 6) throw fail(BAD_REQUEST, "密码至少6位");
            checkCode(phone, str(c.body(), "verifyCode"));
            a.addProperty("password", password);
            // a reset password ends the sessions that used the old one
            long id = a.get("id").getAsLong();
            db.tokens.values().removeIf(v -> v == id);
            db.refreshTokens.values().removeIf(v -> v == id);
            return phone;
        });
        s.auth("POST", "/userapi/users/cancel", c -> {
            if (!c.user.get("phone").getAsString().equals(str(c.body(), "phone"))
                    || !c.user.get("password").getAsString().equals(str(c.body(), "password"))) {
                throw fail(BAD_REQUEST, "手机号或密码错误");
            }
            db.dropAccount(c.user);
            return str(c.body(), "phone");
        });
        s.auth("PUT", "/userapi/v2/users/mobile", c -> {
            String phone = first(c.body(), "phone", "mobile", "newPhone", "newMobile");
            if (phone == null) throw fail(BAD_REQUEST, "请输入新手机号");
            if (db.accounts.containsKey(phone)) throw fail(BAD_REQUEST, "该手机号已注册");
            checkCode(phone, first(c.body(), "verifyCode", "code"));
            db.accounts.remove(c.user.get("phone").getAsString());
            c.user.addProperty("phone", phone);
            c.user.getAsJsonObject("profile").addProperty("phone", phone);
            db.accounts.put(phone, c.user);
            return phone;
        });
        s.open("GET", "/userapi/login/refreshToken", c -> {
            Long id = db.refreshTokens.remove(c.q("refreshToken"));
            if (id == null || !db.users.containsKey(id)) throw fail(BackendServer.BAD_REFRESH_TOKEN, "登录已过期，请重新登录");
            return db.issueTokens(db.users.get(id));
        });
        s.auth("GET", "/userapi/v1/users/getBaseInfo", c -> c.user.get("profile"));
        s.auth("GET", "/uapi/v2/users/getBaseInfo", c -> c.user.get("profile"));
        s.auth("POST", "/userapi/v1/users/saveBaseInfo", this::saveProfile);
        s.auth("POST", "/uapi/v2/users/saveBaseInfo", this::saveProfile);
        s.auth("GET", "/uapi/v1/users/check", c -> {
            JsonObject p = c.user.getAsJsonObject("profile");
            // true: the profile still lacks a required field (the app then prompts to complete it);
            // 0 is unset for a number such as height, but sex 0 is man
            for (JsonElement f : db.seed.getAsJsonArray("requiredProfileFields")) {
                String v = str(p, f.getAsString());
                if (v == null || v.isEmpty() || !f.getAsString().equals("sex") && v.equals("0")) return true;
            }
            return false;
        });

        s.auth("POST", "/pushapi/v1/register", c -> {
            JsonObject b = c.body();
            if (str(b, "token") == null || str(b, "token").isEmpty()) throw fail(BAD_REQUEST, "缺少推送token");
            b.addProperty("time", Store.now());
            return db.put(c.uid(), "pushTokens", "channelCode", b).get("id").getAsString();
        });
        s.open("GET", "/sysapi/v1/client/version", c -> {
            JsonObject best = null;
            for (JsonElement e : db.seedList("versions")) {
                JsonObject v = e.getAsJsonObject();
                if (c.qi("clientType", 0) == (int) BackendServer.num(v, "clientType")
                        && (best == null || BackendServer.num(v, "number") > BackendServer.num(best, "number"))) best = v;
            }
            if (best == null) throw fail(BackendServer.NOT_FOUND, "没有该客户端的版本");
            return obj("version", BackendServer.pick(best, "number", "version", "description", "downloadUrl", "mandatory"));
        });
        s.open("GET", "/sysapi/v1/configs", c -> obj("configs", db.seed.get("configs")));
        s.open("GET", "/sysapi/v1/ecustomers/{id}", c -> {
            JsonObject h = db.seedFind("hospitals", "id", c.p("id"));
            if (h == null) throw fail(BackendServer.NOT_FOUND, "机构不存在");
            return BackendServer.pick(h, "id", "name", "address", "phone");
        });

        s.auth("POST", "/fileapi/v1/files/upload", c -> {
            BackendServer.Bytes file = multipart(c);
            String id = String.valueOf(db.nextId());
            db.files.put(id, file);
            return obj("id", id, "url", "/fileapi/v1/files/download/" + id);
        });
        s.open("GET", "/fileapi/v1/files/download/{id}", c -> {
            BackendServer.Bytes f = db.files.get(c.p("id"));
            if (f == null) throw fail(BackendServer.NOT_FOUND, "文件不存在");
            return f;
        });
    }

    private Object saveProfile(BackendServer.Call c) {
        JsonObject p = c.user.getAsJsonObject("profile");
        for (Map.Entry<String, JsonElement> e : c.body().entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("userId") && !e.getKey().equals("phone") && !e.getValue().isJsonNull()) {
                p.add(e.getKey(), e.getValue());
            }
        }
        return true;
    }

    /**
     * Issues a 6-digit code to the phone (the SMS itself is printed), after checking the request's
     * signature md5(mobile + "," + salt + "," + factor) against the salts the app's screens use.
     */
    private String sendCode(JsonObject b, boolean forLogin) {
        String phone = str(b, "mobile"), factor = str(b, "factor"), key = str(b, "secretKey");
        if (phone == null || !phone.matches("1\\d{10}")) throw fail(BAD_REQUEST, "手机号格式错误");
        boolean signed = false;
        for (JsonElement salt : db.seed.getAsJsonArray("smsSignSalts")) {
            signed |= md5(phone + "," + salt.getAsString() + "," + factor).equalsIgnoreCase(String.valueOf(key));
        }
        if (!signed) throw fail(BAD_REQUEST, "签名错误");
        if (forLogin && !db.accounts.containsKey(phone)) throw fail(BAD_REQUEST, "该手机号未注册");
        JsonObject last = db.sms.get(phone);
        if (last != null && System.currentTimeMillis() - last.get("at").getAsLong() < 60_000) throw fail(BAD_REQUEST, "验证码发送过于频繁，请稍后再试");
        String code = String.format("%06d", random.nextInt(1_000_000));
        db.sms.put(phone, obj("code", code, "at", System.currentTimeMillis()));
        System.out.println("[backend] SMS to " + phone + ": 验证码 " + code);
        return "验证码已发送";
    }

    /** The code last sent to the phone, unexpired; it can be used once. */
    private void checkCode(String phone, String code) {
        JsonObject sms = phone == null ? null : db.sms.get(phone);
        if (sms == null || code == null || !code.equals(sms.get("code").getAsString())) throw fail(BAD_REQUEST, "验证码错误");
        if (System.currentTimeMillis() - sms.get("at").getAsLong() > CODE_TTL_MS) throw fail(BAD_REQUEST, "验证码已过期");
        db.sms.remove(phone);
    }

    private static String first(JsonObject b, String... keys) {
        for (String k : keys) {
            if (str(b, k) != null) return str(b, k);
        }
        return null;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The file part of a multipart body (the part with a file name), or the whole body when it is not multipart. */
    private static BackendServer.Bytes multipart(BackendServer.Call c) {
        String type = c.contentType;
        int b = type.indexOf("boundary=");
        if (b < 0) {
            if (c.raw.length == 0) throw fail(BAD_REQUEST, "文件为空");
            return new BackendServer.Bytes(type.isEmpty() ? "application/octet-stream" : type, c.raw);
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        String all = new String(c.raw, StandardCharsets.ISO_8859_1);
        for (int at = all.indexOf(boundary); at >= 0; ) {
            int head = all.indexOf("\r\n\r\n", at);
            int next = head < 0 ? -1 : all.indexOf("\r\n" + boundary, head + 4);
            if (next < 0) break;
            String headers = all.substring(at, head).toLowerCase();
            if (headers.contains("filename=")) {
                int ct = headers.indexOf("content-type:");
                String partType = ct < 0 ? "application/octet-stream" : headers.substring(ct + 13).split("\r\n")[0].trim();
                return new BackendServer.Bytes(partType, all.substring(head + 4, next).getBytes(StandardCharsets.ISO_8859_1));
            }
            at = next + 2;
        }
        throw fail(BAD_REQUEST, "文件为空");
    }
}
