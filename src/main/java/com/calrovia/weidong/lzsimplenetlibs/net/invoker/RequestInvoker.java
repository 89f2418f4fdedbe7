/*
 * Turns a BaseRequest into an okhttp call and reports the outcome to an IRequestCallBack on the
 * main thread. invoke builds the URL from the override or from the request's domain. It puts
 * parameters in the query for GET or in a JSON body for any other method, then enqueues the call.
 * okhttp's callback runs on a background thread: transport failures, HTTP errors, parse failures
 * and non-success codes go to answerError, and a parsed success goes to onRequestSuccess, both
 * posted through one main-looper Handler. Cookies carry over between calls through the shared
 * LZCookieManager.
 */
package com.calrovia.weidong.lzsimplenetlibs.net.invoker;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.calrovia.weidong.lzsimplenetlibs.base.BaseRequest;
import com.calrovia.weidong.lzsimplenetlibs.base.BaseResponse;
import com.calrovia.weidong.lzsimplenetlibs.cookie.LZCookieManager;
import com.calrovia.weidong.lzsimplenetlibs.net.callback.IRequestCallBack;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a {@link BaseRequest} over okhttp, parses the reply with its response class and answers
 * the callback on the main thread.
 */
public class RequestInvoker {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * One client serves every call, so they share the cookie jar and connection pool; connect and
     * read each time out after 15 seconds.
     */
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .cookieJar(LZCookieManager.getInstance())
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    /**
     * Posting through this Handler is what moves every callback onto the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /** When set (scheme://host[:port]), every request goes there with its own path. */
    private String mBaseUrlOverride;

    private static class SingleHolder {
        private static final RequestInvoker INSTANCE = new RequestInvoker();
    }

    public static RequestInvoker getInstance() {
        return SingleHolder.INSTANCE;
    }

    /**
     * While set, each request's domain is ignored and the override is joined to the request's path
     * by concatenation; passing null goes back to the request's own URL.
     */
    public void setBaseUrlOverride(String baseUrl) {
        mBaseUrlOverride = baseUrl;
    }

    private String resolveUrl(BaseRequest request) {
        return mBaseUrlOverride != null ? mBaseUrlOverride + request.getUrlWithoutProtocol() : request.getUrl();
    }

    @SuppressWarnings("unchecked")
    public void invoke(final BaseRequest request, final IRequestCallBack callBack) {
        Request.Builder builder = new Request.Builder();
        String url = resolveUrl(request);
        Map<String, Object> params = request.getParams();
        // equalsIgnoreCase lets "get" take this branch too; every other method sends a body.
        if ("GET".equalsIgnoreCase(request.getRequestMethod())) {
            HttpUrl httpUrl = HttpUrl.parse(url);
            // HttpUrl.parse returns null for text without an http or https scheme, for example a
            // bare path when the domain is empty; this is reported as a network error and nothing
            // is sent.
            if (httpUrl == null) {
                answerError(callBack, BaseResponse.CODE_NETWORK_ERROR, "bad url: " + url, null);
                return;
            }
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // String.valueOf writes a null value as the text "null"; addQueryParameter
                // percent-encodes both key and value.
                urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
            builder.url(urlBuilder.build()).get();
        } else {
            HttpUrl httpUrl = HttpUrl.parse(url);
            if (httpUrl == null) {
                answerError(callBack, BaseResponse.CODE_NETWORK_ERROR, "bad url: " + url, null);
                return;
            }
            // The whole parameter map becomes one JSON object, so a request with no parameters
            // sends {}.
            builder.url(httpUrl).method(request.getRequestMethod().toUpperCase(),
                    RequestBody.create(JSON_TYPE, JSON.toJSONString(params)));
        }
        mClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answerError(callBack, BaseResponse.CODE_NETWORK_ERROR, e.getMessage(), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is read here, before the status check.
                String body = response.body() == null ? null : response.body().string();
                // isSuccessful means status 200 to 299; any other status reaches the callback with
                // its HTTP code and reason and no response object.
                if (!response.isSuccessful()) {
                    answerError(callBack, response.code(), response.message(), null);
                    return;
                }
                final BaseResponse result;
                try {
                    // A bad class name, a missing no-argument constructor, or a ProtocolException
                    // from parse all end as CODE_PARSE_ERROR with no response object.
                    result = (BaseResponse) Class.forName(request.getResponseClassName()).newInstance();
                    result.parse(body);
                } catch (Exception e) {
                    answerError(callBack, BaseResponse.CODE_PARSE_ERROR, e.getMessage(), null);
                    return;
                }
                // A reply that parsed but carries a non-success code, for example JsonResponse
                // reading code 500, is passed on with its own code, message and the response
                // object.
                if (!result.isSuccess()) {
                    answerError(callBack, result.getCode(), result.getMsg(), result);
                    return;
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback is accepted: the request still runs and its result is
                        // dropped.
                        if (callBack != null) {
                            callBack.onRequestSuccess(result);
                        }
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void answerError(final IRequestCallBack callBack, final int code, final String msg, final BaseResponse response) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onRequestError(code, msg, response);
                }
            }
        });
    }
}
