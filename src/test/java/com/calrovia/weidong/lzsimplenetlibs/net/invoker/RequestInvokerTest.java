/*
 * Runs real HTTP round trips between the network library and a JDK HttpServer on a free loopback
 * port. startServer creates the server before each test and stores its address in base, which
 * EchoRequest uses as its domain. Each request is logged in requests for later checks, and
 * stopServer closes the server after each test. Answer and await turn the asynchronous callbacks
 * into a value the test can wait on, draining the main looper while they poll. The tests cover the
 * web config load and its reuse from memory, the JSON envelope's success and error codes, and a
 * POST with no domain.
 */
package com.calrovia.weidong.lzsimplenetlibs.net.invoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;


import com.calrovia.weidong.lswebview.webview.LSWebViewManager;
import com.calrovia.weidong.lzsimplenetlibs.base.BaseRequest;
import com.calrovia.weidong.lzsimplenetlibs.common.ApplicationHolder;
import com.calrovia.weidong.lzsimplenetlibs.net.callback.IRequestCallBack;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestInvokerTest {
    private HttpServer server;
    private String base;
    private final List<String> requests = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into base after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            // The handler runs on a server thread, so additions to the shared list are
            // synchronised.
            synchronized (requests) {
                // Each entry is method, URI with query, and body, joined by single spaces; a GET
                // with no body ends in a trailing space.
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
            }
            int status = 200;
            String answer;
            // /config/config.json returns config keyed by tn, /user/echo echoes the posted name in
            // a code 200 envelope, /user/denied sends code 401 inside an HTTP 200, and any other
            // path gets HTTP 500 with a body that is not JSON.
            if (path.equals("/config/config.json")) {
                answer = "{\"tn1\":{\"modules\":{\"weight\":\"2.0.1\"}}}";
            } else if (path.equals("/user/echo")) {
                answer = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"name\":\"" + com.alibaba.fastjson.JSON.parseObject(body).getString("name") + "\"}}";
            } else if (path.equals("/user/denied")) {
                answer = "{\"code\":401,\"msg\":\"token expired\"}";
            } else {
                status = 500;
                answer = "boom";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // The length is the byte count, not the character count, so answers with non-ASCII
            // text keep a correct Content-Length.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Static and public; the request hands this class over by name through getResponseClassName.
     */
    public static class EchoResponse extends JsonResponse {
        String name;

        @Override
        protected void parseJsonData(org.json.JSONObject json) {
            // json is null when the envelope has no data, as in the 401 answer, which leaves name
            // null.
            name = json == null ? null : json.optString("name");
        }
    }

    private class EchoRequest extends BaseRequest {
        private final String path;

        /**
         * A POST to base plus path, with a single string field, name.
         */
        EchoRequest(String path, String name) {
            this.path = path;
            setRequestMethod("POST");
            setDomain(base);
            addStringValue("name", name);
        }

        @Override
        public String getUrlWithoutProtocol() {
            return path;
        }

        @Override
        public String getResponseClassName() {
            return EchoResponse.class.getName();
        }
    }

    /** Outcome of one request: "ok" with the response, or the error code and message. */
    private static class Answer implements IRequestCallBack<EchoResponse> {
        /**
         * Set last in both callbacks, after response, so a non-null outcome means response is
         * already stored and visible to the waiting thread.
         */
        final AtomicReference<String> outcome = new AtomicReference<>();
        EchoResponse response;

        @Override
        public void onRequestSuccess(EchoResponse r) {
            response = r;
            outcome.set("ok");
        }

        @Override
        public void onRequestError(int code, String msg, EchoResponse r) {
            response = r;
            outcome.set(code + " " + msg);
        }
    }

    private static void await(AtomicReference<?> ref) throws InterruptedException {
        // Gives up after 500 polls of 10 ms without throwing; the assertion that follows then
        // fails instead.
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void webConfigIsFetchedFromTheServerOnceThenServedFromMemory() throws Exception {
        // The holder gets the application before loadConfig runs.
        ApplicationHolder.setmApplication(RuntimeEnvironment.getApplication());
        LSWebViewManager manager = LSWebViewManager.getInstance();
        manager.setUserId("u1");
        manager.setTn("tn1");
        // With the domain set to the test server, the config request goes to
        // base/config/config.json with tn as a query parameter.
        manager.setDomain(base);
        AtomicReference<com.alibaba.fastjson.JSONObject> loaded = new AtomicReference<>();
        LSWebViewManager.OnLoadConfigCallback callback = new LSWebViewManager.OnLoadConfigCallback() {
            @Override
            public void onLoadSuccess(com.alibaba.fastjson.JSONObject json) {
                loaded.set(json);
            }

            @Override
            public void onLoadFail() {
            }
        };
        manager.loadConfig(callback);
        await(loaded);
        assertEquals("2.0.1", loaded.get().getJSONObject("tn1").getJSONObject("modules").getString("weight"));
        // tn1 becomes the tn query parameter, and the trailing space stands for the empty GET
        // body.
        assertEquals("GET /config/config.json?tn=tn1 ", requests.get(0));

        // After loaded is cleared, the second call fills it within the call itself, with no wait,
        // and the server sees no second request.
        loaded.set(null);
        manager.loadConfig(callback);
        assertNotNull(loaded.get());
        assertEquals(1, requests.size());
    }

    @Test
    public void jsonEnvelopeGivesDataOnCode200AndAnErrorOtherwise() throws Exception {
        Answer ok = new Answer();
        new EchoRequest("/user/echo", "Li").execute(ok);
        await(ok.outcome);
        assertEquals("ok", ok.outcome.get());
        assertEquals("Li", ok.response.name);
        assertTrue(requests.get(0), requests.get(0).startsWith("POST /user/echo {\"name\":\"Li\"}"));

        Answer denied = new Answer();
        new EchoRequest("/user/denied", "Li").execute(denied);
        await(denied.outcome);
        assertEquals("401 token expired", denied.outcome.get());
        // On a non-200 code the error callback still gets a response object, and its name stays
        // null.
        assertEquals(null, denied.response.name);

        Answer broken = new Answer();
        new EchoRequest("/missing", "Li").execute(broken);
        await(broken.outcome);
        // HTTP 500 comes back as an error whose text starts with the status 500.
        assertTrue(broken.outcome.get(), broken.outcome.get().startsWith("500"));
    }

    @Test
    public void aPostWithoutADomainAnswersAnError() throws Exception {
        Answer answer = new Answer();
        EchoRequest request = new EchoRequest("/user/echo", "Li");
        // With the domain cleared, the request answers with error code -1.
        request.setDomain(null);
        request.execute(answer);
        await(answer.outcome);
        assertTrue(answer.outcome.get(), answer.outcome.get().startsWith("-1 "));
    }
}
