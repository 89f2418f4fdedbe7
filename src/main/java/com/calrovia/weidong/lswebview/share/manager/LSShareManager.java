/*
 * Runs a share request from a target number to a result. share finds the first factory whose
 * checkShareTarget accepts the target and creates the platform on the top activity, or on the
 * config context. When no platform exists or its app is missing, it reports a fail Result straight
 * to the listener. A platform without a UI kit class shares at once. Otherwise the request is
 * parked in static fields and the platform's activity is started; that activity's onCreate calls
 * performPendingShare to run it, and its onActivityResult is forwarded here. The fields are single
 * statics, so only one parked share is held at a time.
 */
package com.calrovia.weidong.lswebview.share.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import com.calrovia.weidong.lswebview.share.ShareApp;
import com.calrovia.weidong.lswebview.share.listener.OnShareStateListener;
import com.calrovia.weidong.lswebview.share.param.Result;
import com.calrovia.weidong.lswebview.share.param.ShareError;
import com.calrovia.weidong.lswebview.share.param.ShareParam;
import com.calrovia.weidong.lswebview.share.platform.BasePlatform;
import com.calrovia.weidong.lswebview.share.platform.PlatformFactory;
import com.calrovia.weidong.lswebview.share.ui.BaseActionActivity;

/**
 * Entry of the share flow: finds the platform for a target, checks it is installed and runs the
 * share, on the current activity or on the platform's own action activity.
 */
public class LSShareManager {

    /**
     * The request parked by share until the action activity picks it up in performPendingShare.
     */
    private static BasePlatform sPendingPlatform;
    private static int sPendingTarget;
    private static ShareParam sPendingParam;
    private static OnShareStateListener sPendingListener;
    /** The platform sharing from the action activity now, told that activity's results. */
    private static BasePlatform activityPlatform;

    public static void share(int target, ShareParam param, OnShareStateListener listener) {
        PlatformFactory factory = findFactory(target);
        Activity activity = ShareApp.getInstance().getTopActivity();
        // Without a top activity, the config's context is used, and the share itself then gets a
        // null activity.
        Context context = activity != null ? activity : ShareApp.getInstance().getConfig().getContext();
        // The share target is passed as the platform's first target.
        BasePlatform platform = factory == null ? null : (BasePlatform) factory.create(context, target);
        if (platform == null) {
            fail(activity, target, factory, param, listener, ShareError.make(ShareError.CODE_PLATFORM_MISSING, "target " + target));
            return;
        }
        if (!platform.isInstall(context)) {
            fail(activity, target, factory, param, listener, ShareError.make(ShareError.CODE_NOT_INSTALL, "target " + target));
            return;
        }
        // A null class means the platform shares on the caller's activity, which may be null, and
        // calls the listener itself.
        if (platform.getUIKitClazz() == null) {
            platform.share(activity, target, param, listener);
            return;
        }
        sPendingPlatform = platform;
        sPendingTarget = target;
        sPendingParam = param;
        sPendingListener = listener;
        Intent intent = new Intent(context, platform.getUIKitClazz());
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The platform target's app is installed (false when no factory serves it).
     */
    public static boolean isInstall(int platformTarget) {
        SparseArray<PlatformFactory> factories = ShareApp.getInstance().getPlatformFactories();
        // Looked up by key, unlike findFactory; an absent key gives false without creating a
        // platform.
        PlatformFactory factory = factories.get(platformTarget);
        Context context = ShareApp.getInstance().getConfig().getContext();
        if (factory == null) {
            return false;
        }
        BasePlatform platform = (BasePlatform) factory.create(context, platformTarget);
        return platform != null && platform.isInstall(context);
    }

    public static boolean performPendingShare(final BaseActionActivity activity) {
        // Returns false when nothing is parked, so BaseActionActivity finishes itself.
        final BasePlatform platform = sPendingPlatform;
        if (platform == null) {
            return false;
        }
        final OnShareStateListener listener = sPendingListener;
        // Clearing the platform and listener first means a second call, such as from a recreated
        // activity, finds nothing and returns false; the target and param keep their values until
        // the next parked share.
        sPendingPlatform = null;
        sPendingListener = null;
        platform.share(activity, sPendingTarget, sPendingParam, new OnShareStateListener() {
            @Override
            public void onState(Activity a, Result result) {
                platform.recycle();
                activity.finish();
                if (listener != null) {
                    listener.onState(a, result);
                }
            }
        });
        // Set after share returns, so activity results that arrive later go to this platform.
        activityPlatform = platform;
        return true;
    }

    public static void onActivityResult(BaseActionActivity activity, int requestCode, int resultCode, Intent data) {
        if (activityPlatform != null) {
            // Nothing happens when no platform has shared from the action activity yet.
            activityPlatform.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    private static PlatformFactory findFactory(int target) {
        SparseArray<PlatformFactory> factories = ShareApp.getInstance().getPlatformFactories();
        // Factories are asked in SparseArray key order and the first match wins, so when two
        // factories accept the same target, the one under the lower key is used.
        for (int i = 0; i < factories.size(); i++) {
            if (factories.valueAt(i).checkShareTarget(target)) {
                return factories.valueAt(i);
            }
        }
        return null;
    }

    private static void fail(Activity activity, int target, PlatformFactory factory, ShareParam param,
                             OnShareStateListener listener, ShareError error) {
        // Builds the same Result shape as BasePlatform's reports, with the target also used as the
        // first target, since no platform exists to hold these values.
        Result result = Result.stateOf(Result.STATE_FAIL);
        result.setErorr(error);
        result.mTarget = target;
        result.mFirstTarget = target;
        // -1 marks that no factory matched the target.
        result.mPlatform = factory == null ? -1 : factory.getPlatformTarget();
        result.mParam = param;
        if (listener != null) {
            listener.onState(activity, result);
        }
    }
}
