/*
 * Drives the local BackendServer over real HTTP with the app's request paths and JSON field names.
 * Each test gets a server on a free port and stops it afterwards. call sends JSON, adds the
 * current token header when one is set, and parses the JSON envelope. ok additionally requires the
 * envelope code 200 and unwraps its body. JUnit builds a new instance for every test, so the token
 * and the cookie jar start empty each time.
 */
package com.tordania.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Drives the backend stand-in over HTTP, with the app's paths and bean field names. */
public class BackendServerTest {
    private BackendServer server;
    /**
     * The CookieManager keeps cookies the server sets and sends them on later calls; the device
     * SDK test relies on this, because it never sets a token.
     */
    private final HttpClient http = HttpClient.newBuilder().cookieHandler(new java.net.CookieManager()).build();
    /**
     * Null until a test logs in or forges one; while null, call sends no "token" header and
     * guarded paths answer 401.
     */
    private String token;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; server.url() then carries the real one.
        server = BackendServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The envelope is parsed whatever the outcome, so tests read failures from its "code" field
     * rather than the HTTP status; a null json sends an empty body, but the JSON content type is
     * always set.
     */
    private JsonObject call(String verb, String path, String json) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.url() + path))
                .method(verb, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json))
                .header("Content-Type", "application/json");
        if (token != null) b.header("token", token);
        return JsonParser.parseString(http.send(b.build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    private JsonElement ok(String verb, String path, String json) throws Exception {
        JsonObject r = call(verb, path, json);
        // The whole response is the failure message, so a refused call shows the server's own code
        // and message.
        assertEquals(r.toString(), 200, r.get("code").getAsInt());
        return r.get("body");
    }

    /**
     * Builds the secretKey the verify-code endpoints check: an MD5 over the phone, a fixed
     * separator and the factor, using the server's own AccountRoutes.md5 so both sides hash alike.
     */
    private static String sign(String phone, long factor) {
        return AccountRoutes.md5(phone + ",ddyk," + factor);
    }

    @Test
    public void registerWithSmsCodeThenLogInByPasswordAndByCode() throws Exception {
        String phone = "13912345678";
        // The factor sent in the request must be the same value that went into sign, or the server
        // refuses the request.
        long f = System.currentTimeMillis();
        ok("POST", "/userapi/users-anon/v1/verifycode", "{\"mobile\":\"" + phone + "\",\"factor\":" + f + ",\"secretKey\":\"" + sign(phone, f) + "\"}");
        // No SMS goes out, so the code the server generated for this phone is read back from it
        // directly.
        String code = server.smsCode(phone);
        // The wrong code is chosen so it can never equal the real one: "111111" when the real code
        // is "000000", otherwise "000000"; registration must answer 400.
        assertEquals(400, call("POST", "/userapi/users-anon/v2/register",
                "{\"phone\":\"" + phone + "\",\"password\":\"secret1\",\"verifyCode\":\"" + (code.equals("000000") ? "111111" : "000000") + "\"}").get("code").getAsInt());
        ok("POST", "/userapi/users-anon/v2/register", "{\"phone\":\"" + phone + "\",\"password\":\"secret1\",\"verifyCode\":\"" + code + "\"}");

        JsonObject login = ok("POST", "/uapi/login/pwd", "{\"username\":\"" + phone + "\",\"password\":\"secret1\"}").getAsJsonObject();
        // From here on every call carries this access token.
        token = login.get("accessToken").getAsString();
        assertEquals(phone, ok("GET", "/userapi/v1/users/getBaseInfo", null).getAsJsonObject().get("phone").getAsString());

        // the SMS log-in needs a fresh code; a used one is refused
        assertEquals(400, call("POST", "/userapi/login/sms", "{\"mobile\":\"" + phone + "\",\"verifyCode\":\"" + code + "\"}").get("code").getAsInt());
        // Exchanging the refresh token returns a new token pair.
        JsonObject refreshed = ok("GET", "/userapi/login/refreshToken?refreshToken=" + login.get("refreshToken").getAsString(), null).getAsJsonObject();
        // The same refresh token used a second time answers 1100, so each refresh token works
        // once.
        assertEquals(1100, call("GET", "/userapi/login/refreshToken?refreshToken=" + login.get("refreshToken").getAsString(), null).get("code").getAsInt());
        // Later calls use the refreshed access token, which proves it is valid.
        token = refreshed.get("accessToken").getAsString();
        // Saved under /userapi/v1 and read back under /uapi/v2, so both path families reach the
        // same user record.
        assertTrue(ok("POST", "/userapi/v1/users/saveBaseInfo", "{\"nickname\":\"张三\",\"height\":170}").getAsBoolean());
        assertEquals("张三", ok("GET", "/uapi/v2/users/getBaseInfo", null).getAsJsonObject().get("nickname").getAsString());
    }

    @Test
    public void wrongPasswordMissingTokenAndBadSignatureAnswerInTheErrorForm() throws Exception {
        // A failed call keeps the error form: code 400, success false, a message and a JSON-null
        // body.
        JsonObject r = call("POST", "/uapi/login/pwd", "{\"username\":\"13800000000\",\"password\":\"nope\"}");
        assertEquals(400, r.get("code").getAsInt());
        assertFalse(r.get("success").getAsBoolean());
        assertEquals("用户名或密码错误", r.get("message").getAsString());
        assertTrue(r.get("body").isJsonNull());

        // No token at all is refused with 401.
        assertEquals(401, call("GET", "/dailyapi/v1/device/_selectBindList?userId=1", null).get("code").getAsInt());
        token = "forged";
        // A token the server never issued is also 401.
        assertEquals(401, call("GET", "/userapi/v1/users/getBaseInfo", null).get("code").getAsInt());
        // The key is signed with factor 2 but the request sends factor 1, so the signature check
        // fails with 400.
        assertEquals(400, call("POST", "/userapi/login/sms/send/_verify",
                "{\"mobile\":\"13800000000\",\"factor\":1,\"secretKey\":\"" + sign("13800000000", 2) + "\"}").get("code").getAsInt());
    }

    @Test
    public void uploadsAreAnsweredByDayAndRangeStatistics() throws Exception {
        // The seeded account 13800000000 / 123456 exists on a fresh server.
        token = ok("POST", "/uapi/login/pwd", "{\"username\":\"13800000000\",\"password\":\"123456\"}").getAsJsonObject().get("accessToken").getAsString();
        // Three readings, each carrying blood pressure, heart rate, HRV and stress: two on May 1
        // and one on May 2.
        ok("POST", "/dailyapi/v1/bps/_upload", "{\"source\":1,\"list\":["
                + "{\"recordTime\":\"2024-05-01 08:00:00\",\"heartrate\":70,\"hrv\":40,\"maxValue\":150,\"minValue\":95,\"stress\":30},"
                + "{\"recordTime\":\"2024-05-01 20:00:00\",\"heartrate\":80,\"hrv\":30,\"maxValue\":120,\"minValue\":80,\"stress\":50},"
                + "{\"recordTime\":\"2024-05-02 08:00:00\",\"heartrate\":60,\"hrv\":50,\"maxValue\":118,\"minValue\":76,\"stress\":20}]}");
        // a re-sent reading replaces the one with the same time
        ok("POST", "/dailyapi/v1/heartrates/_upload", "{\"list\":[{\"recordTime\":\"2024-05-01 20:00:00\",\"heartrateDetails\":[90]}]}");

        // May 1 now has heart rates 70 and 90, because 90 replaced the 80, giving max 90, min 70
        // and two detail entries.
        JsonObject day = ok("GET", "/dailyapi/v1/heartrates/_statsByDay?userId=1&date=2024-05-01", null).getAsJsonObject();
        assertEquals(90, day.get("maxTrate").getAsInt());
        assertEquals(70, day.get("minTrate").getAsInt());
        assertEquals(2, day.getAsJsonArray("detailList").size());

        // Stress over the week is (30 + 50 + 20) / 3 = 33.33…, reported as 33.3; hrvList has one
        // entry per day with data, and May 1's entry averages (30 + 50) / 2 = 40.
        JsonObject week = ok("GET", "/dailyapi/v1/stress/queryByDate?userId=1&startTime=2024-04-29&endTime=2024-05-05", null).getAsJsonObject();
        assertEquals(33.3, week.get("avgStress").getAsDouble(), 0.001);
        assertEquals(2, week.getAsJsonArray("hrvList").size());
        assertEquals(40, week.getAsJsonArray("hrvList").get(0).getAsJsonObject().get("avgStress").getAsInt());

        JsonObject history = ok("GET", "/dailyapi/v1/bps/_selectHistory?userId=1&startTime=2024-05-01&endTime=2024-05-31", null).getAsJsonObject();
        // Index 1 holds May 1, whose systolic average is (150 + 120) / 2 = 135.
        JsonObject first = history.getAsJsonArray("list").get(1).getAsJsonObject();
        assertEquals(135, first.get("avgSbp").getAsInt());
        // The first detail of May 1 is the 150 reading; deleting it leaves only the 120 reading.
        String id = first.getAsJsonArray("detailList").get(0).getAsJsonObject().get("id").getAsString();
        ok("GET", "/dailyapi/v1/bps/_delete?idList=" + id, null);
        // Deleting the same id again finds nothing and answers 404.
        assertEquals(404, call("GET", "/dailyapi/v1/bps/_delete?idList=" + id, null).get("code").getAsInt());
        history = ok("GET", "/dailyapi/v1/bps/_selectHistory?userId=1&startTime=2024-05-01&endTime=2024-05-31", null).getAsJsonObject();
        assertEquals(120, history.getAsJsonArray("list").get(1).getAsJsonObject().get("avgSbp").getAsInt());

        ok("POST", "/dailyapi/v1/steps/_upload", "{\"list\":[{\"date\":\"2024-05-01\",\"step\":9000,\"distance\":6.1,\"calories\":\"310\"},"
                + "{\"date\":\"2024-05-02\",\"step\":3000,\"distance\":2,\"calories\":\"100\"}]}");
        // The average counts only days with data, (9000 + 3000) / 2 = 6000, and only one of the
        // two days reaches the goal. The daily list still has one entry for each of the 7 days
        // from May 1 to May 7. Counts come back as strings.
        JsonObject steps = ok("POST", "/dailyapi/v1/steps/_statistics", "{\"userId\":1,\"startTime\":\"2024-05-01\",\"endTime\":\"2024-05-07\"}").getAsJsonObject();
        assertEquals("6000", steps.get("avgStep").getAsString());
        assertEquals("1", steps.get("reachCount").getAsString());
        assertEquals(7, steps.getAsJsonArray("lxDailyStepNumbers").size());
    }

    @Test
    public void questionnaireIsScoredFromTheAnswersAndContractsKeepTheirStatus() throws Exception {
        token = ok("POST", "/uapi/login/pwd", "{\"username\":\"13800000000\",\"password\":\"123456\"}").getAsJsonObject().get("accessToken").getAsString();
        // The total of the two scored answers is 3, and the conclusion text begins with that
        // score.
        JsonObject result = ok("POST", "/surveyapi/v1/assesss/temp",
                "{\"catetoryId\":11,\"answers\":[{\"scoreRule\":\"PHQ-1\",\"value\":\"C\"},{\"scoreRule\":\"PHQ-2\",\"value\":\"B\"}]}").getAsJsonObject();
        assertTrue(result.get("conclusion").getAsString(), result.get("conclusion").getAsString().startsWith("得分3分"));
        // Category 11 with only one answer is refused with 400 instead of being scored.
        assertEquals(400, call("POST", "/surveyapi/v1/assesss/temp", "{\"catetoryId\":11,\"answers\":[{\"scoreRule\":\"PHQ-1\",\"value\":\"A\"}]}").get("code").getAsInt());

        // On a fresh server, user 1 has no contract yet.
        assertFalse(ok("GET", "/peisapi/v2/isSign/1", null).getAsJsonObject().get("isSign").getAsBoolean());
        ok("POST", "/peisapi/v1/sendSign", "{\"userId\":1,\"signTime\":365,\"signCompanyId\":\"201\",\"remark\":\"\"}");
        // A second contract for the same user is a conflict, 409.
        assertEquals(409, call("POST", "/peisapi/v1/sendSign", "{\"userId\":1,\"signTime\":365,\"signCompanyId\":\"201\"}").get("code").getAsInt());
        JsonObject sign = ok("GET", "/peisapi/v2/isSign/1", null).getAsJsonObject();
        assertTrue(sign.get("isSign").getAsBoolean());
        // Once signed, the status also carries the backend user attached to the contract, with
        // that user's nickname.
        assertEquals("王医生", sign.getAsJsonObject("mecBackendUser").get("nickname").getAsString());
    }

    @Test
    public void deviceSdkLogsInWithItsCookieAndKeepsBoundDevices() throws Exception {
        // The device SDK paths use a session cookie rather than the token header, and without one
        // they answer 401.
        assertEquals(401, call("GET", "/user-rest/load/loadUserBaseInfo", null).get("code").getAsInt());
        // Without appKey and appSecret the tenant log-in is refused with 400.
        assertEquals(400, call("POST", "/sessions-rest/associatedBusiness/loginTenant", "{\"authCode\":\"999\"}").get("code").getAsInt());
        // SDK answers wrap their payload in "data" instead of "body"; the session cookie set here
        // rides on every later call.
        JsonObject login = call("POST", "/sessions-rest/associatedBusiness/loginTenant", "{\"appKey\":\"k\",\"appSecret\":\"s\",\"authCode\":\"1001\"}");
        String sdkUser = login.getAsJsonObject("data").get("userId").getAsString();
        // The server issues a device id for the given MAC address and model.
        String id = call("POST", "/device-rest/device/applyDeviceId", "{\"mac\":\"C1:22:33:44:55:66\",\"model\":\"S1\"}")
                .getAsJsonObject("data").get("deviceId").getAsString();
        JsonObject bound = call("POST", "/device-rest/device/bindByDeviceId", "{\"deviceId\":\"" + id + "\",\"userId\":" + sdkUser + "}");
        assertEquals(sdkUser, bound.getAsJsonObject("data").getAsJsonObject("device").get("userId").getAsString());
        // A download from ts 0 lists every device bound to the session's user; after unBind the
        // list is empty.
        JsonObject sync = call("POST", "/device-rest/sync/download", "{\"ts\":0}").getAsJsonObject("data");
        assertEquals(id, sync.getAsJsonArray("devices").get(0).getAsJsonObject().get("id").getAsString());
        call("POST", "/device-rest/device/unBind", "{\"deviceId\":\"" + id + "\"}");
        assertEquals(0, call("POST", "/device-rest/sync/download", "{\"ts\":0}").getAsJsonObject("data").getAsJsonArray("devices").size());
    }
}
