// Stand-in for the Baidu Map SDK, not served here.
package com.baidu.mapapi.search.share;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

/** Makes a link to a place (a geo: URI with its name and line) and answers through the listener. */
public class ShareUrlSearch {
    private OnGetShareUrlResultListener listener;

    public static ShareUrlSearch newInstance() {
        return new ShareUrlSearch();
    }

    public void setOnGetShareUrlResultListener(OnGetShareUrlResultListener listener) {
        this.listener = listener;
    }

    public boolean requestLocationShareUrl(LocationShareURLOption option) {
        if (option == null || option.location == null || listener == null) {
            return false;
        }
        String url = String.format(Locale.US, "geo:%.6f,%.6f?q=%s", option.location.latitude, option.location.longitude,
                Uri.encode((option.name == null ? "" : option.name) + (option.snippet == null ? "" : " " + option.snippet)));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetLocationShareUrlResult(new ShareUrlResult(url));
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
