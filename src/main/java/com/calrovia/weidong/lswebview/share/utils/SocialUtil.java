/*
 * Static helpers for sharing. They check that the parameters for a share type are complete before
 * a share starts, map a target id to the platform that handles it, check runtime permissions and
 * log errors. Each check throws a ShareError with CODE_PARAM_ERROR and the parameter dump on the
 * first problem it finds. Callers therefore learn of a failure by catching the exception, not from
 * a return value.
 */
package com.calrovia.weidong.lswebview.share.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.calrovia.weidong.lswebview.share.ShareApp;
import com.calrovia.weidong.lswebview.share.param.ShareError;
import com.calrovia.weidong.lswebview.share.param.ShareParam;
import com.calrovia.weidong.lswebview.share.platform.PlatformFactory;

public class SocialUtil {

    private final static String TAG = "egshare";


    /**
     * Stops at the first null or empty string. With no arguments it returns false.
     */
    public static boolean isAnyEmpty(String... params) {
        boolean isEmpty = false;
        for (String p : params) {
            if (TextUtils.isEmpty(p)) {
                isEmpty = true;
                break;
            }
        }
        return isEmpty;
    }

    /**
     *  继承类检查传递的shareTarget是否支持
     */
    public static boolean isPlatform(PlatformFactory item, int platformTarget) {
        // A factory matches if the target is its own platform id or one it accepts for sharing or
        // login.
        return (item.getPlatformTarget() == platformTarget) || item.checkShareTarget(platformTarget) || item.checkLoginTarget(platformTarget);
    }

    /**
     * Logs at error level under a tag such as "egshare|<eventName>".
     */
    public static void e(String eventName, String description) {
        Log.e(TAG + '|' + eventName, description);
    }

    private static void checkHttpUrl(String targetUrl, ShareParam param) {
        if (TextUtils.isEmpty(targetUrl)) {
            throw ShareError.make(ShareError.CODE_PARAM_ERROR, "targetUrl is empty ," + param.toString());
        }
        if (!targetUrl.toLowerCase().startsWith("http")) {
            throw ShareError.make(ShareError.CODE_PARAM_ERROR, "targetUrl no http schema ," + param.toString());
        }
    }

    private static void checkTitleSummary(ShareParam param) {
        if (isAnyEmpty(param.getTitle(), param.getSummary())) {
            throw ShareError.make(ShareError.CODE_PARAM_ERROR, "title or summary is empty ," + param.toString());
        }
    }

    private static void checkMinParam(ShareParam param) {
        if (isAnyEmpty(param.getWxMiniOriginId(), param.getWxMiniPagePath())) {
            throw ShareError.make(ShareError.CODE_PARAM_ERROR, "originId or pagetPath is empty ," + param.toString());
        }
    }

    private static void checkThumbImage(Context context, ShareParam param) {
        String thumbImg = param.getThumbImagePath();
        if (TextUtils.isEmpty(thumbImg)) {
            throw ShareError.make(ShareError.CODE_PARAM_ERROR, "thumbImg is empty ," + param.toString());
        } else if (!FileUtil.isExist(thumbImg)) {
            throw ShareError.make(ShareError.CODE_PARAM_ERROR, "thumbImg file not exist ," + param.toString());
        }

        // Decodes only the image header, so no pixel memory is allocated. A file that can't be
        // decoded as an image leaves outWidth at or below zero and is rejected.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(thumbImg, options);
        if (options.outWidth <= 0) {
            throw ShareError.make(ShareError.CODE_PARAM_ERROR, "thumbImg file error ," + param.toString());
        }

    }

    private static void checkScreenParam(ShareParam param) {
        if (param.view == null && param.shareBitmap == null) {
            throw ShareError.make(ShareError.CODE_PARAM_ERROR, "screenParam is empty ," + param.toString());
        }
    }

    public static boolean hasPermission(Context activity, String permission) {
        // Before Android 6.0 permissions are granted at install time, so true is returned without
        // a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    public static void checkShareParams(Activity activity, int shareType, ShareParam param) {
        // Types 1 and 3 need a title and summary; 3 also needs an http URL and a readable
        // thumbnail. Type 2 needs only the thumbnail, 4 needs WxMiniOriginId and WxMiniPagePath,
        // and 6 needs a view or a bitmap. Any other type passes unchecked.
        switch (shareType) {
            case 1:
                checkTitleSummary(param);
                break;
            case 2:
                checkThumbImage(activity, param);
                break;
            case 4:
                checkMinParam(param);
                break;
            case 3:
                checkTitleSummary(param);
                checkHttpUrl(param.getTargetUrl(), param);
                checkThumbImage(activity, param);
                break;
            case 6:
                checkScreenParam(param);
                break;
        }
    }

    /**
     * Scans the registered factories in index order and returns the platform id of the first that
     * matches, so when two factories accept the same target the earlier one wins. A result of -1
     * means no factory handles the target.
     */
    public static int mapPlatformTarget(int shareTarget) {
        SparseArray<PlatformFactory> factories = ShareApp.getInstance().getPlatformFactories();
        for (int i = 0; i < factories.size(); ++i) {
            PlatformFactory item = factories.valueAt(i);
            if (SocialUtil.isPlatform(item, shareTarget)) {
                return item.getPlatformTarget();
            }
        }
        return -1;
    }
}
