// Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare, not served here. No platform app
// runs on this host: show() records the share's fields and answers through the callback on the main
// thread, with what the user does set by userAction (complete by default).
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {

    public static final int ACTION_COMPLETE = 0;
    public static final int ACTION_CANCEL = 1;
    public static final int ACTION_ERROR = 2;

    public static int userAction = ACTION_COMPLETE;
    /** Every share shown, as its fields by name. */
    public static final List<HashMap<String, Object>> SHARES = new ArrayList<>();

    private final HashMap<String, Object> params = new HashMap<>();
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        params.put("platform", platform);
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setFilePath(String filePath) {
        params.put("filePath", filePath);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setSilent(boolean silent) {
        params.put("silent", silent);
    }

    public void disableSSOWhenAuthorize() {
        params.put("disableSSO", true);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /**
     * No share dialog or platform app opens here, unlike ShareSDK's OnekeyShare. Options such as
     * silent and disableSSO are only recorded.
     */
    public void show(Context context) {
        SHARES.add(new HashMap<>(params));
        final Platform platform = new Platform((String) params.get("platform"));
        final PlatformActionListener listener = callback;
        // userAction is read at this point, so changing it after show() does not change this
        // share's answer.
        final int what = userAction;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (what == ACTION_CANCEL) {
                    listener.onCancel(platform, Platform.ACTION_SHARE);
                } else if (what == ACTION_ERROR) {
                    listener.onError(platform, Platform.ACTION_SHARE, new Throwable("share failed"));
                } else {
                    listener.onComplete(platform, Platform.ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }
}
