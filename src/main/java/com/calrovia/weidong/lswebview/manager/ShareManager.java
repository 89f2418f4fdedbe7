/*
 * Shows a share sheet for web page content and captures a WebView as a bitmap for sharing.
 * shareBitmap copies the bitmap, QR image URL and page URL from a JsUrlContent into a ShareParam
 * and shows the image targets of LSShareUI. It then turns each share result into a toast or a call
 * on the caller's IUiListener. captureWebView stands apart from it: it renders the web view into
 * an RGB_565 bitmap and returns null when the capture cannot be made.
 */
package com.calrovia.weidong.lswebview.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.Build;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.calrovia.weidong.lswebview.R;
import com.calrovia.weidong.lswebview.share.listener.OnShareStateListener;
import com.calrovia.weidong.lswebview.share.param.Result;
import com.calrovia.weidong.lswebview.share.param.ShareParam;
import com.calrovia.weidong.lswebview.share.uikit.popview.LSShareUI;
import com.calrovia.weidong.lswebview.util.ToastUtil;
import com.calrovia.weidong.lswebview.webview.handler.entity.JsUrlContent;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 获取配置的分享内容，对分享参数进行赋值
 */
public class ShareManager implements IShareManagerInterface {
    private static final String TAG = "ShareManager";
    /**
     * Share target and data key constants for callers; nothing in this class reads them.
     */
    public static final int TYPE_SHARE_TO_QQ_FRIEND = 1;
    public static final int TYPE_SHARE_TO_WECHAT_FRIEND = 2;
    public static final int TYPE_SHARE_TO_WECHAT_MOMENTS = 3;
    public static final String KEY_MODULE = "module";  //分享模块
    public static final String KEY_TARGET = "target";  //分享目标平台
    public static final String KEY_MEASUREMENTDATE = "measurementDate";
    public static final String KEY_WEIGHT_NEWEST = "weight_newest";
    public static final String KEY_WEIGHT_SECONDENEW = "weight_secondNew";
    public static final String KEY_WEIGHT_IS_LAST_WEEK = "weight_isLastWeek";

    /**
     * Returns without showing anything when the activity or content is null. The listener is not
     * checked and is called from the share callback, so it must be non-null whenever a fail, a
     * cancel or a forwarded success occurs.
     */
    public static void shareBitmap(AppCompatActivity activity, int type, JsUrlContent urlContent, final IUiListener listener) {
        if (activity == null || urlContent == null) {
            return;
        }

        ShareParam param = new ShareParam(2);

        // The same bitmap serves as both the thumbnail and the shared image.
        param.setThumBitmap(urlContent.getBitmap());
        param.setShareBitmap(urlContent.getBitmap());
        param.setErcodeUrl(urlContent.getQrImgUrl());

        param.setCopyContent(urlContent.getUrl());
        LSShareUI shareUI = new LSShareUI(activity);
        shareUI.showImgTargets(param, new OnShareStateListener() {
            @Override
            public void onState(Activity activity, Result result) {
                // Any state other than fail, success and cancel matches no case and never reaches
                // the listener.
                switch (result.getState()) {
                    case Result.STATE_FAIL:
                        // The state value becomes the error code and the result message the error
                        // message, with an empty detail string.
                        UiError error = new UiError(result.getState(), result.msg, "");
                        listener.onError(error);
                        break;
                    case Result.STATE_SUCCESS:
                        //复制到剪切板提示
                        if (result.mTarget == 308) {
                            ToastUtil.showCenterShowToast(activity, activity.getString(R.string.scale_share_copy));
                        } else if (result.mFirstTarget == 307) {
                            // Under first target 307, the saved-image toast with its path appears
                            // only when the local image is kept and the platform is 100 or 101 or
                            // the target is 309.
                            if (!result.mParam.isDeleLocaImg) {
                                if (result.mPlatform == 100 || result.mPlatform == 101 || result.mTarget == 309) {
                                    ToastUtil.showCenterShowToast(activity, activity.getString(R.string.scale_share_savePic) + result.mParam.getThumbImagePath());
                                }
                            }
                        } else if (result.mTarget == 309) {
                            ToastUtil.showCenterShowToast(activity, activity.getString(R.string.scale_share_savePic) + result.mParam.getThumbImagePath());
                        } else {
                            listener.onComplete(result);
                        }
                        break;
                    case Result.STATE_CANCEL:
                        listener.onCancel();
                        break;
                }
            }
        });
    }

    /**
     * 绘制webview图像转为分享bitmap
     */
    public static Bitmap captureWebView(WebView webView) {
        Bitmap bitmap = null;
        Picture snapShot = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                float scale = webView.getScale();
                // The height is the content height times the current zoom: a page 2000 units tall
                // at scale 1.5 gives a bitmap 3000 pixels tall and as wide as the view.
                final int height = (int) (webView.getContentHeight() * scale);
                // RGB_565 takes two bytes per pixel, half of ARGB_8888, which limits memory for
                // tall pages but drops transparency.
                bitmap = Bitmap.createBitmap(webView.getWidth(), height, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                webView.draw(canvas);
            } else {
                // Before Lollipop the page is recorded into a Picture and replayed; a zero-size
                // picture leaves the result null.
                snapShot = webView.capturePicture();
                final int width = snapShot.getWidth();
                final int height = snapShot.getHeight();
                if (width > 0 && height > 0) {
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(bitmap);
                    snapShot.draw(canvas);
                }
            }

        } catch (OutOfMemoryError | IllegalArgumentException e) {
            bitmap = null;
        }
        return bitmap;
    }

}
