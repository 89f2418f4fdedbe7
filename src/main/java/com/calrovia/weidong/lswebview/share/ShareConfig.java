/*
 * Holds share settings read once at build time: the app label from the package manager, the QQ app
 * id from a string resource, the image loader and two flags. A Builder collects the caller's
 * values, and build() runs the constructor, which does the reads, so the config stays fixed
 * afterwards. Other share code reads it through ShareApp; for example, BitmapUtil takes the
 * context from it to find the files folder.
 */
package com.calrovia.weidong.lswebview.share;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.calrovia.weidong.lswebview.R;
import com.calrovia.weidong.lswebview.share.imgLoader.LoadImgInterface;

/**
 * Share settings of the app: its name and QQ app id (from its resources), the image loader and
 * flags. Build it with {@link Builder}, then hand it to {@link ShareApp#init(ShareConfig)}.
 */
public class ShareConfig {
    private final Context context;
    private final String appName;
    private final String qqAppId;
    private final boolean debug;
    private final boolean shareSuccessIfStay;
    private final LoadImgInterface imgLoader;

    private ShareConfig(Builder builder) {
        context = builder.context;
        // The label and the resource string are read here, so building needs a context with
        // resources, and both values are frozen in the config.
        ApplicationInfo info = context.getApplicationInfo();
        appName = String.valueOf(context.getPackageManager().getApplicationLabel(info));
        qqAppId = context.getString(R.string.lsweb_qq_app_id);
        debug = builder.debug;
        shareSuccessIfStay = builder.shareSuccessIfStay;
        imgLoader = builder.imgLoader;
    }

    public Context getContext() {
        return context;
    }

    public String getAppName() {
        return appName;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * A share whose platform gives no answer counts as done when the user comes back.
     */
    public boolean isShareSuccessIfStay() {
        return shareSuccessIfStay;
    }

    public LoadImgInterface getImgLoader() {
        return imgLoader;
    }

    public static class Builder {
        private final Context context;
        /**
         * Both flags default to false and the loader to null when their setters are not called.
         */
        private boolean debug;
        private boolean shareSuccessIfStay;
        private LoadImgInterface imgLoader;

        public Builder(Context context) {
            // Keeps the application context when there is one, so a config built from an activity
            // does not hold that activity; it falls back to the given context when that call
            // returns null.
            this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder imgLoader(LoadImgInterface imgLoader) {
            this.imgLoader = imgLoader;
            return this;
        }

        public Builder shareSuccessIfStay(boolean shareSuccessIfStay) {
            this.shareSuccessIfStay = shareSuccessIfStay;
            return this;
        }

        public ShareConfig build() {
            return new ShareConfig(this);
        }
    }
}
