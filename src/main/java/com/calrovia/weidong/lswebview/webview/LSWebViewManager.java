/*
 * Holds one process-wide set of session data for web views: user id, access token, tn, cookie
 * domain and list, user agent, debug flag, and a JSON config. init stores the session, sets a
 * fixed https domain and starts loadConfig. loadConfig returns the config from memory first, then
 * from per-user SharedPreferences, then from a ConfigRequest, and caches a network result in both
 * places. setCookie(LSWebView) builds cookie strings from the session fields. The overloads that
 * take a domain store a cookie list that syncWebViewCookie later pushes into a BaseWebViewEngine.
 */
package com.calrovia.weidong.lswebview.webview;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calrovia.utils.SystemInfo;
import com.calrovia.weidong.lswebview.webview.engine.BaseWebViewEngine;
import com.calrovia.weidong.lswebview.webview.protocol.ConfigRequest;
import com.calrovia.weidong.lzsimplenetlibs.base.BaseResponse;
import com.calrovia.weidong.lzsimplenetlibs.common.ApplicationHolder;
import com.calrovia.weidong.lzsimplenetlibs.net.callback.IRequestCallBack;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LSWebViewManager {
    private String domain = "";
    private String accessToken = "";
    private String userId;
    private String tn;
    private List<HttpCookie> httpCookieList;
    private JSONObject config;
    private String userAgent;
    private boolean debug;

    private static class SingleHolder {
        /**
         * The JVM creates this instance once, when getInstance first touches the holder class.
         */
        private static LSWebViewManager lsWebViewManager = new LSWebViewManager();
        private static LSWebViewManager getSingleton(){
            return lsWebViewManager;
        }
    }

    public static LSWebViewManager getInstance() {
        return SingleHolder.getSingleton();
    }

    public void init(String userId, String accessToken, String tn) {
        this.userId = userId;
        this.accessToken = accessToken;
        domain = "https://h5.vendor.example";
        this.tn = tn;
        // With no callback, the result only reaches the config field and the preferences file,
        // whose name depends on the userId set just above.
        loadConfig(null);
    }

    public void setCookie(LSWebView webView) {
        Map<String, String> keyValue = new HashMap<>();
        // An empty or null token is left out, but userId is always put, so a null userId becomes
        // the cookie "userId=null".
        if (!TextUtils.isEmpty(accessToken)) {
            keyValue.put("accessToken", accessToken);
        }
        keyValue.put("userId", userId);
        keyValue.put("versionName", SystemInfo.getAppVersionName(webView.getContext()));
        ArrayList<String> cookies = new ArrayList<>();
        for (String key : keyValue.keySet()) {
            String param = keyValue.get(key);
            StringBuffer sb = new StringBuffer();
            sb.append(key + "=" + param + ";");
            sb.append("domain=" + domain.replace("http://", "").replace("https://", "").replace("/", "") + ";path=/");
            cookies.add(sb.toString());
        }
        // The cookies come in HashMap iteration order, not in insertion order.
        webView.setCookie(domain, cookies);
    }

    public void syncWebViewCookie(BaseWebViewEngine webView) {
        // This uses the domain and list stored last; the list stays null until a setCookie
        // overload or setHttpCookieList sets it.
        webView.syncCookieToWebView(domain, httpCookieList);
    }

    /**
     * Both overloads also replace domain, which later setCookie(LSWebView) calls then use.
     */
    public void setCookie(String domain, List<HttpCookie> httpCookieList) {
        this.domain = domain;
        this.httpCookieList = httpCookieList;
    }

    public void setCookie(String domain, String cookies) {
        this.domain = domain;
        // HttpCookie.parse reads one Set-Cookie header value and throws IllegalArgumentException
        // if it cannot be parsed.
        this.httpCookieList = HttpCookie.parse(cookies);
    }

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public List<HttpCookie> getHttpCookieList() {
        return httpCookieList;
    }

    public void setHttpCookieList(List<HttpCookie> httpCookieList) {
        this.httpCookieList = httpCookieList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public interface OnLoadConfigCallback {
        void onLoadSuccess(JSONObject json);

        void onLoadFail();
    }

    /**
     * In the memory and preferences cases the callback runs before this method returns; in the
     * network case it runs whenever ConfigRequest reports back.
     */
    public void loadConfig(final OnLoadConfigCallback callback) {
        if (config != null) {
            if (callback != null) {
                callback.onLoadSuccess(config);
            }
            return;
        }
        // A cached string that fails to parse yields null here, so a corrupt cache falls through
        // to a network fetch.
        config = getConfigObject();
        if (config != null) {
            if (callback != null) {
                callback.onLoadSuccess(config);
            }
            return;
        }
        syncConfig(new IRequestCallBack() {
            @Override
            public void onRequestSuccess(BaseResponse response) {
                try {
                    // If the content is not JSON, parseObject throws before the write below, so
                    // the bad content is never cached and onLoadFail runs.
                    config = JSON.parseObject(response.getContent());
                    getSp().edit().putString("config", response.getContent()).commit();
                    if (callback != null) {
                        callback.onLoadSuccess(config);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onLoadFail();
                    }
                }
            }

            @Override
            public void onRequestError(int errorCode, String msg, BaseResponse response) {
                // config stays null, so the next loadConfig call tries the network again.
                if (callback != null) {
                    callback.onLoadFail();
                }
            }
        });

    }

    private void syncConfig(IRequestCallBack callback) {
        ConfigRequest configRequest = new ConfigRequest();
        configRequest.execute(callback);
    }

    private JSONObject getConfigObject() {
        String content = getSp().getString("config", null);
        if (!TextUtils.isEmpty(content)) {
            try {
                return JSON.parseObject(content);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public void destroy() {
    }

    private SharedPreferences getSp() {
        // The file is named userId plus "_h5.cfg", so each user has a separate cache, and a null
        // userId gives "null_h5.cfg".
        return ApplicationHolder.getmApplication().getSharedPreferences(userId + "_h5.cfg", Context.MODE_PRIVATE);
    }
}
