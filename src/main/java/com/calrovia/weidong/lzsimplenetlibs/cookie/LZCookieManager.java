/*
 * Keeps cookies for the okhttp client in a map from host name to list, in memory only. okhttp
 * calls saveFromResponse with each response's cookies and loadForRequest before each request.
 * Both, and clearCookie, are synchronized on the single instance, so calls from okhttp's worker
 * threads do not interleave on the map.
 */
package com.calrovia.weidong.lzsimplenetlibs.cookie;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * In-memory cookie store of the net library's client, keyed by host.
 */
public class LZCookieManager implements CookieJar {

    private final Map<String, List<Cookie>> mCookies = new HashMap<>();

    private static class SingleHolder {
        /**
         * Holder-class idiom: the instance is built on the first getInstance call, and class
         * initialisation ensures it is built once.
         */
        private static final LZCookieManager INSTANCE = new LZCookieManager();
    }

    public static LZCookieManager getInstance() {
        return SingleHolder.INSTANCE;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> stored = mCookies.get(url.host());
        if (stored == null) {
            stored = new ArrayList<>();
            mCookies.put(url.host(), stored);
        }
        // A new cookie replaces every stored cookie of the same name on that host whatever its
        // path, so two cookies named x with different paths end as one, the later.
        for (Cookie cookie : cookies) {
            Iterator<Cookie> it = stored.iterator();
            while (it.hasNext()) {
                if (it.next().name().equals(cookie.name())) {
                    it.remove();
                }
            }
            stored.add(cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        List<Cookie> stored = mCookies.get(url.host());
        if (stored != null) {
            // Expired cookies stay in the list and are only skipped here; Cookie.matches also
            // checks domain, path and the secure flag against the URL.
            long now = System.currentTimeMillis();
            for (Cookie cookie : stored) {
                if (cookie.expiresAt() > now && cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    public synchronized void clearCookie() {
        mCookies.clear();
    }
}
