/*
 * Holds the share module's state as one shared instance. init stores the config and sets up the
 * image loader and the web services, including the router and the web route. It then registers the
 * five platform factories by platform target and, for an Application context, starts tracking the
 * top activity. getConfig, getPlatformFactories and getTopActivity return what init set up, so
 * they should be called after it.
 */
package com.calrovia.weidong.lswebview.share;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.ImageView;

import com.calrovia.utils.ImageUtil;
import com.calrovia.weidong.lswebview.logic.LogicServices;
import com.calrovia.weidong.lswebview.share.impl.clipboard.ClipboardPlatform;
import com.calrovia.weidong.lswebview.share.impl.localsave.LocalSavePlatform;
import com.calrovia.weidong.lswebview.share.impl.qq.QQPlatform;
import com.calrovia.weidong.lswebview.share.impl.screen.ScreenShotPlatform;
import com.calrovia.weidong.lswebview.share.impl.wechat.WechatPlatform;
import com.calrovia.weidong.lswebview.share.platform.PlatformFactory;

import java.lang.ref.WeakReference;

/**
 * The share module: its config, the platform factories by platform id, and the activity on top
 * (the one a share runs on).
 */
public class ShareApp {
    private ShareConfig config;
    private final SparseArray<PlatformFactory> platformFactories = new SparseArray<>();
    /**
     * A weak reference does not keep a closed activity in memory. It starts empty, so
     * getTopActivity returns null until a tracked activity is created or resumed.
     */
    private WeakReference<Activity> topActivity = new WeakReference<>(null);
    /**
     * Remembers which Application already has a tracker, so calling init again with the same
     * Application does not register a second one.
     */
    private Application trackedApplication;

    private static class SingleHolder {
        private static final ShareApp INSTANCE = new ShareApp();
    }

    public static ShareApp getInstance() {
        return SingleHolder.INSTANCE;
    }

    public void init(ShareConfig config) {
        this.config = config;
        ImageUtil.init(config.getContext());
        LogicServices.shareInstance().init(config.getContext());
        addFactory(new QQPlatform.Factory());
        addFactory(new WechatPlatform.Factory());
        addFactory(new ScreenShotPlatform.Factory());
        addFactory(new LocalSavePlatform.Factory());
        addFactory(new ClipboardPlatform.Factory());
        // Only an Application context gets tracking; with any other context, getTopActivity keeps
        // returning null.
        if (config.getContext() instanceof Application && config.getContext() != trackedApplication) {
            trackedApplication = (Application) config.getContext();
            trackedApplication.registerActivityLifecycleCallbacks(new TopActivityTracker());
        }
    }

    private void addFactory(PlatformFactory factory) {
        // Factories are keyed by platform target, so a later factory with the same target replaces
        // the earlier one, as happens when init runs again.
        platformFactories.put(factory.getPlatformTarget(), factory);
    }

    public ShareConfig getConfig() {
        return config;
    }

    public SparseArray<PlatformFactory> getPlatformFactories() {
        return platformFactories;
    }

    public Activity getTopActivity() {
        return topActivity.get();
    }

    public void loadImage(ImageView imageView, String url) {
        // Does nothing without a config or an image loader set on it; it does not fall back to
        // ImageUtil.
        if (config != null && config.getImgLoader() != null) {
            config.getImgLoader().loadImage(imageView, url);
        }
    }

    private class TopActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Both creation and resume set the top activity, so an activity counts as top from the
            // moment it is created.
            topActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            topActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Clears the reference only when the destroyed activity is the one held, so a newer
            // top activity is kept.
            if (topActivity.get() == activity) {
                topActivity = new WeakReference<>(null);
            }
        }
    }
}
