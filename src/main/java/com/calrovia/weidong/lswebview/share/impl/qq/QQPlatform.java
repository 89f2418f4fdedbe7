/*
 * Shares text, images and links through the Tencent SDK and turns the SDK callbacks into
 * BasePlatform results. dispatchShare picks a method by param type (1 text, 2 image, 3 link). For
 * images and links that carry a thumb bitmap, it first saves the bitmap to a file on the UI thread
 * and writes the path into the param, so shareImage and shareWeb read it from there. Target 300
 * mostly goes to shareToQQ and target 301 to the Qzone calls. Every SDK call reports through one
 * IUiListenerWrap, which onActivityResult also feeds. Factory returns null unless both the QQ app
 * id and the app name are configured.
 */
package com.calrovia.weidong.lswebview.share.impl.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import bolts.Task;

import com.calrovia.weidong.lswebview.share.ShareApp;
import com.calrovia.weidong.lswebview.share.ShareConfig;
import com.calrovia.weidong.lswebview.share.comment.SaveBitmapTask;
import com.calrovia.weidong.lswebview.share.param.ShareError;
import com.calrovia.weidong.lswebview.share.param.ShareParam;
import com.calrovia.weidong.lswebview.share.platform.BasePlatform;
import com.calrovia.weidong.lswebview.share.platform.IPlatform;
import com.calrovia.weidong.lswebview.share.platform.PlatformFactory;
import com.calrovia.weidong.lswebview.share.ui.BaseActionActivity;
import com.calrovia.weidong.lswebview.share.utils.BitmapUtil;
import com.calrovia.weidong.lswebview.share.utils.SocialUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class QQPlatform extends BasePlatform {
    /**
     * Created once from the app key in the constructor; recycle releases it and sets the field to
     * null.
     */
    private Tencent mTencentApi;
    /**
     * Used as the prefix of error messages built in IUiListenerWrap.onError.
     */
    private String TAG = QQPlatform.class.getSimpleName();
    /**
     * One listener is shared by every SDK call and by onActivityResult, so all outcomes end in
     * onShareSuccess, onShareFail or onShareCancel.
     */
    private IUiListenerWrap mIUiListenerWrap;

    public QQPlatform(final Context mContext, String appKey, String appName, int firstTarget, int platformTarget) {
        super(appKey, appName, firstTarget, platformTarget);
        mTencentApi = Tencent.createInstance(appKey, mContext);
        mIUiListenerWrap = new IUiListenerWrap();
    }

    @Override
    protected void dispatchShare(final Activity activity, final int shareTarget, final ShareParam shareParam) {
        // A type other than 1, 2 or 3 matches no case, so nothing is shared and no callback fires.
        switch (shareParam.getType()) {
            case 1: // text
                shareText(shareTarget, activity, shareParam);
                break;
            case 2: // image
                if (shareParam.getThumBitmap() != null) {
                    // The save completes asynchronously; continuing on the UI thread executor runs
                    // the SDK call on the main thread, and a failed save ends the share through
                    // onShareFail.
                    BitmapUtil.saveBitMap(shareParam.getThumBitmap())
                            .continueWith(new SaveBitmapTask() {
                                @Override
                                public void onSuccess(String filePath) {
                                    shareParam.setThumbImagePath(filePath);
                                    shareImage(shareTarget, activity, shareParam);
                                }

                                @Override
                                public void onFail(ShareError error) {
                                    onShareFail(error);
                                }
                            }, Task.UI_THREAD_EXECUTOR);
                } else {

                    // Without a thumb bitmap, shareImage uses whatever thumb image path the param
                    // already holds.
                    shareImage(shareTarget, activity, shareParam);
                }
                break;
            case 3: // link
                if (shareParam.getThumBitmap() != null) {
                    BitmapUtil.saveBitMap(shareParam.getThumBitmap())
                            .continueWith(new SaveBitmapTask() {
                                @Override
                                public void onSuccess(String filePath) {
                                    shareParam.setThumbImagePath(filePath);
                                    shareWeb(shareTarget, activity, shareParam);
                                }

                                @Override
                                public void onFail(ShareError error) {
                                    onShareFail(error);
                                }
                            }, Task.UI_THREAD_EXECUTOR);
                } else {
                    shareWeb(shareTarget, activity, shareParam);
                }
                break;
        }
    }

    private void shareWeb(int shareTarget, Activity activity, ShareParam shareParam) {
        // Target 300 uses buildCommonBundle, so an empty title, summary or url is simply left out,
        // and imageUrl is added only when a thumb path exists; any other target sets the Qzone
        // fields directly.
        if (shareTarget == 300) {
            final Bundle params = buildCommonBundle(shareParam.getTitle()
                    , shareParam.getSummary()
                    , shareParam.getTargetUrl()
                    , shareTarget);
            params.putInt("req_type", 1);
            if (!TextUtils.isEmpty(shareParam.getThumbImagePath())) {
                params.putString("imageUrl", shareParam.getThumbImagePath());
            }
            mTencentApi.shareToQQ(activity, params, mIUiListenerWrap);
        } else {
            final ArrayList<String> imageUrls = new ArrayList<String>();
            Bundle params = new Bundle();
            params.putInt("req_type",
                    1);
            params.putString("appName", mAppName);
            params.putString("summary",
                    shareParam.getSummary());
            params.putString("title",
                    shareParam.getTitle()
            );
            params.putString("targetUrl",
                    shareParam.getTargetUrl()
            );
            // The list always holds exactly one entry, even when the param has no thumb path.
            imageUrls.add(shareParam.getThumbImagePath());
            params.putStringArrayList("imageUrl", imageUrls);
            mTencentApi.shareToQzone(activity, params, mIUiListenerWrap);
        }
    }

    private void shareText(int shareTarget, Activity activity, ShareParam shareParam) {
        // On target 300, text goes out through a plain Android send intent, with the title as the
        // text and the summary as the title extra; no SDK listener is attached, so no result is
        // reported.
        if (shareTarget == 300) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, shareParam.getTitle());
            intent.putExtra(Intent.EXTRA_TITLE, shareParam.getSummary());
            activity.startActivity(intent);
        } else if (shareTarget == 301) {
            Bundle params = new Bundle();
            params.putInt("req_type", 3);
            params.putString("summary", shareParam.getSummary());
            mTencentApi.publishToQzone(activity, params, mIUiListenerWrap);
        }

    }

    private void shareImage(int shareTarget, Activity activity, ShareParam shareParam) {
        if (shareTarget == 300) {
            // Title and url are passed as empty strings so buildCommonBundle omits them, and the
            // image is sent by local path under imageLocalUrl.
            final Bundle params = buildCommonBundle("",
                    shareParam.getSummary(), "", shareTarget);
            params.putInt("req_type",
                    5);
            params.putString("imageLocalUrl", shareParam.getThumbImagePath());
            mTencentApi.shareToQQ(activity, params, mIUiListenerWrap);
        } else if (shareTarget == 301) {
            Bundle params = new Bundle();
            params.putInt("req_type",
                    3);
            params.putString("summary",
                    shareParam.getSummary());
            // Qzone takes images as a string list, here always with the single saved path.
            ArrayList<String> imgList = new ArrayList<>();
            imgList.add(shareParam.getThumbImagePath());
            params.putStringArrayList("imageUrl", imgList);
            mTencentApi.publishToQzone(activity, params, mIUiListenerWrap);
        }
    }

    /**
     * Each string is added only when non-empty, and appName comes from the base class field; cflag
     * 1 is set only when the target passed in is 301.
     */
    private Bundle buildCommonBundle(String title, String summary, String targetUrl, int shareTarget) {
        Bundle params = new Bundle();
        if (!TextUtils.isEmpty(title)) {
            params.putString("title", title);
        }
        if (!TextUtils.isEmpty(summary)) {
            params.putString("summary", summary);
        }
        if (!TextUtils.isEmpty(targetUrl)) {
            params.putString("targetUrl",
                    targetUrl);
        }
        if (!TextUtils.isEmpty(mAppName)) {
            params.putString("appName", mAppName);
        }
        if (shareTarget == 301) {
            params.putInt("cflag", 1);
        }
        return params;
    }

    @Override
    public Class getUIKitClazz() {
        return QQActionActivity.class;
    }

    /**
     * Adapts the SDK's three callbacks to the base class results; onComplete ignores the response
     * object.
     */
    private class IUiListenerWrap implements IUiListener {

        @Override
        public void onComplete(Object o) {
            onShareSuccess();
        }

        @Override
        public void onError(UiError uiError) {
            onShareFail(ShareError.make(ShareError.CODE_SDK_ERROR, TAG + "#IUiListenerWrap#分享失败 " + parseUiError(uiError)));
        }

        @Override
        public void onCancel() {
            onShareCancel();
        }
    }

    @Override
    public boolean isInstall(Context context) {
        try {
            // getApplicationInfo throws NameNotFoundException when the QQ package is absent, and
            // that maps to false.
            context.getPackageManager().getApplicationInfo("com.tencent.mobileqq", 8192);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * For example, errorCode 5, errorMessage "x" and a null detail give "code = 5 ,msg = x
     * ,detail=null".
     */
    public static String parseUiError(UiError uiError) {
        return "code = " + uiError.errorCode + " ,msg = " + uiError.errorMessage + " ,detail=" + uiError.errorDetail;
    }

    @Override
    public void onActivityResult(BaseActionActivity activity, int requestCode, int resultCode, Intent data){
        // Only request codes 10103 and 10104 are passed to Tencent.handleResultData, which reports
        // back through the shared listener; other results are ignored.
        if (requestCode == 10103 ||
                requestCode == 10104) {
            if (null != mIUiListenerWrap) {
                Tencent.handleResultData(data, mIUiListenerWrap);
            }
        }
    }

    @Override
    public void recycle() {
        // The null check makes a second recycle call do nothing.
        if (null != mTencentApi) {
            mTencentApi.releaseResource();
            mTencentApi = null;
        }
    }


    public static class Factory implements PlatformFactory {

        @Override
        public IPlatform create(Context context, int firstTarget) {
            // Configuration comes from the ShareApp singleton; if either value is empty, no QQ
            // platform is created.
            ShareConfig mShareConfig = ShareApp.getInstance().getConfig();
            if (SocialUtil.isAnyEmpty(mShareConfig.getQqAppId()
                    , mShareConfig.getAppName())) {
                return null;
            }

            return new QQPlatform(context,
                    mShareConfig.getQqAppId()
                    , mShareConfig.getAppName(),
                    firstTarget, getPlatformTarget());
        }

        @Override
        public boolean checkLoginTarget(int loginTarget) {
            // Only login target 400 is accepted.
            return loginTarget == 400;
        }

        @Override
        public boolean checkShareTarget(int shareTarget) {
            // Both share targets that the share methods branch on are accepted.
            return shareTarget == 300 || shareTarget == 301;
        }

        @Override
        public int getPlatformTarget() {
            return 100;
        }
    }
}
