/*
 * Handles share requests that the page sends over the JS bridge under four handler names. It
 * parses each payload, may load a thumbnail image or capture a screenshot of the web view, and
 * then either opens a share panel or shares a bitmap. A request goes from handler to a per-type
 * method, then through showShareDialog into share or the mini program path, then startLoadImage,
 * and finally a ShareManager or LSShareUI call. Every share outcome comes back through listeners
 * that end in shareCallbackJs, which reports a numeric code string. The lastCallBackFunction field
 * ties that asynchronous result back to the request.
 */
package com.calrovia.weidong.lswebview.webview.handler;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.calrovia.weidong.lswebview.R;
import com.calrovia.weidong.lswebview.manager.ShareManager;
import com.calrovia.weidong.lswebview.share.listener.OnShareStateListener;
import com.calrovia.weidong.lswebview.share.param.Result;
import com.calrovia.weidong.lswebview.share.param.ShareParam;
import com.calrovia.weidong.lswebview.share.uikit.popview.LSShareUI;
import com.calrovia.weidong.lswebview.util.DialogUtil;
import com.calrovia.weidong.lswebview.util.ToastUtil;
import com.calrovia.weidong.lswebview.webview.LSWebView;
import com.calrovia.weidong.lswebview.webview.base.BaseLSBridgeJs;
import com.calrovia.weidong.lswebview.webview.delegate.BaseJsDelegate;
import com.calrovia.weidong.lswebview.webview.handler.entity.JsMiniProgramContent;
import com.calrovia.weidong.lswebview.webview.handler.entity.JsUrlContent;
import com.calrovia.weidong.lswebview.webview.jsbridge.CallBackFunction;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * @Description : h5分享功能
 */
public class ShareJsHandler  extends BaseLSBridgeJs {
    public static final String SHARE_IMAGE = "shareImage";
    public static final String SHARE_URL = "shareUrl";
    public static final String SHARE_SCREENSHOT = "shareScreenshot";
    public static final String SHARE_MINI_PROGRAM = "shareWxminiProgram";//分享小程序
    /**
     * Not registered as a handler; shareCallbackJs invokes this name on the page to report each
     * result code.
     */
    public static final String SHARE_CALL_BACK = "shareCallback";

    private static final String H5_UNDEFINED = "undefined";
    private Context context;
    private ShaderUiListener mShaderUiListener;
    /**
     * Callback of the most recently accepted request. It is set only when a per-type method
     * returns true and is never cleared, so every later share result is also sent to it.
     */
    private CallBackFunction lastCallBackFunction;

    public static boolean isH5Defined(String content) {
        if (TextUtils.isEmpty(content) || H5_UNDEFINED.equals(content)) {
            return false;
        } else {
            return true;
        }
    }

    public ShareJsHandler(LSWebView mLSWebView, BaseJsDelegate mJsDelegate) {
        super(mLSWebView, mJsDelegate);
        context = mLSWebView.getContext();
        // One listener instance serves every URL share, so all of its results pass through
        // shareCallbackJs.
        mShaderUiListener = new ShaderUiListener();
    }

    @Override
    public void handler(String s, String data, CallBackFunction callBackFunction) {
        // An unknown handler name leaves isCall false, so the stored callback stays unchanged.
        boolean isCall = false;
        if (s.equals(SHARE_URL)) {
            isCall = handlerShareUrl(data, callBackFunction);
        } else if (s.equals(SHARE_IMAGE)) {
            isCall = handlerShareImage(data, callBackFunction);
        } else if (s.equals(SHARE_SCREENSHOT)) {
            isCall = handlerShareScreenshot(data, callBackFunction);
        } else if (s.equals(SHARE_MINI_PROGRAM)) {
            isCall = handlerMiniProgram(data, callBackFunction);
        }
        // The callback is stored only on success, so a rejected payload does not replace the
        // callback still waiting on an earlier share.
        if (isCall) lastCallBackFunction = callBackFunction;
    }

    private boolean handlerMiniProgram(String data, CallBackFunction callBackFunction) {
        JsMiniProgramContent co = JSON.parseObject(data, JsMiniProgramContent.class);
        // If the base class check rejects the parsed object, no panel is shown and returning false
        // keeps this callback from being stored.
        if (isInvalidObj(co, callBackFunction)) return false;

        showShareDialog(SHARE_MINI_PROGRAM, co);

        return true;
    }

    private boolean handlerShareUrl(String data, CallBackFunction callBackFunction) {
        JsUrlContent co = JSON.parseObject(data, JsUrlContent.class);
        if (isInvalidObj(co, callBackFunction)) return false;

        showShareDialog(SHARE_URL, co);

        return true;
    }

    /**
     * Mini program content takes its own thumbnail path. Every other type goes to share with a
     * fixed type of 2, which is passed on to the bitmap and URL share calls.
     */
    private void showShareDialog(String type, Object co) {
        if (SHARE_MINI_PROGRAM.equals(type)) {
            showShareMiniProgramDialog(type, co);
        } else {
            share(2, type, co);
        }
    }

    private void showShareMiniProgramDialog(String type, Object co) {
        JsMiniProgramContent jsMiniProgramContent = (JsMiniProgramContent) co;
        // Uses the thumbnail URL, or the HD image URL when the thumbnail is empty. Every outcome
        // still shares, and only a completed load attaches the bitmap as the thumbnail.
        startLoadImage(TextUtils.isEmpty(jsMiniProgramContent.getThumbUrl()) ? jsMiniProgramContent.getHdImageUrl() : jsMiniProgramContent.getThumbUrl(),new ILoadImageDelegate(){
            @Override
            public void onUrlDefined() {
                shareMiniProgram(jsMiniProgramContent);
            }

            @Override
            public void onLoadingFailed() {
                shareMiniProgram(jsMiniProgramContent);
            }

            @Override
            public void onLoadingComplete(Bitmap bitmap) {
                jsMiniProgramContent.setBitmap(bitmap);
                shareMiniProgram(jsMiniProgramContent);
            }

            @Override
            public void onLoadingCancelled() {
                shareMiniProgram(jsMiniProgramContent);
            }
        } );
    }

    private void share(int type, String shareType, final Object co) {
        if (shareType.equals(SHARE_URL)) {
            final JsUrlContent jsUrlContent = (JsUrlContent) co;
            // A missing or failed image does not block the share: all four outcomes call
            // shareJsUrlContent, and only a completed load sets the thumbnail bitmap.
            startLoadImage(jsUrlContent.getImgUrl(), new ILoadImageDelegate() {
                @Override
                public void onUrlDefined() {
                    shareJsUrlContent(type, jsUrlContent);
                }

                @Override
                public void onLoadingFailed() {
                    shareJsUrlContent(type, jsUrlContent);
                }

                @Override
                public void onLoadingComplete(Bitmap bitmap) {
                    jsUrlContent.setBitmap(bitmap);
                    shareJsUrlContent(type, jsUrlContent);
                }

                @Override
                public void onLoadingCancelled() {
                    shareJsUrlContent(type, jsUrlContent);
                }
            });

        } else if (shareType.equals(SHARE_SCREENSHOT)) {
            // handlerShareScreenshot has already set the screenshot bitmap on the content, so no
            // image load is needed.
            shareBitmap(type, (JsUrlContent) co);
        } else if (shareType.equals(SHARE_IMAGE)) {
            // Here co is the image URL string. Without a loaded bitmap there is nothing to share,
            // so the other outcomes only show a failure toast and send no result code.
            startLoadImage((String) co, new ILoadImageDelegate() {
                @Override
                public void onUrlDefined() {
                    ToastUtil.showCustomCenterShowToast(context, context.getString(R.string.scale_share_failed_image));
                }

                @Override
                public void onLoadingFailed() {
                    ToastUtil.showCustomCenterShowToast(context, context.getString(R.string.scale_share_failed_image));
                }

                @Override
                public void onLoadingComplete(Bitmap bitmap) {
                    // A fresh content object that carries only the loaded bitmap.
                    JsUrlContent imageContent = new JsUrlContent();
                    imageContent.setBitmap(bitmap);
                    shareBitmap(type, imageContent);
                }

                @Override
                public void onLoadingCancelled() {
                    ToastUtil.showCustomCenterShowToast(context, context.getString(R.string.scale_share_failed_image));
                }
            });
        } else if (shareType.equals(SHARE_MINI_PROGRAM)) {
            final JsMiniProgramContent jsMiniProgramContent = (JsMiniProgramContent) co;
            startLoadImage(TextUtils.isEmpty(jsMiniProgramContent.getThumbUrl()) ? jsMiniProgramContent.getHdImageUrl() : jsMiniProgramContent.getThumbUrl(),new ILoadImageDelegate(){
                @Override
                public void onUrlDefined() {
                    shareMiniProgram(jsMiniProgramContent);
                }

                @Override
                public void onLoadingFailed() {
                    shareMiniProgram(jsMiniProgramContent);
                }

                @Override
                public void onLoadingComplete(Bitmap bitmap) {
                    jsMiniProgramContent.setBitmap(bitmap);
                    shareMiniProgram(jsMiniProgramContent);
                }

                @Override
                public void onLoadingCancelled() {
                    shareMiniProgram(jsMiniProgramContent);
                }
            } );
        }
    }

    /**
     * Shows a progress dialog, then captures after a 200 ms delay posted on the view. Only a
     * WebView engine view can be captured, so any other view type counts as a failure.
     */
    private void getScreenShot(final ScreenShotCallBack shotListener, final boolean autoSave) {
        DialogUtil.getInstance().showProcessDialog(mLSWebView.getContext());
        mLSWebView.postDelayed(new Runnable() {
            @Override
            public void run() {
                View view = mLSWebView.getWebViewEngine().getWebView();
                if (view == null) return;
                Bitmap bitmap = null;
                if (view instanceof WebView) {
                    bitmap = ShareManager.captureWebView((WebView) view);
                }
                DialogUtil.getInstance().dismissDialog();
                // On failure the toast is shown here, before the caller's onScreenShotFail runs.
                if (bitmap == null) {
                    ToastUtil.showCustomCenterShowToast(context, context.getString(R.string.scale_share_failed_image));
                    shotListener.onScreenShotFail();
                } else {
                    shotListener.onScreenShotSuccess(bitmap);
                }
            }
        }, 200);
    }

    /**
     * The context cast requires the web view to be hosted in an AppCompatActivity; otherwise it
     * throws ClassCastException. Completion reports "1", and cancel and error both report "2".
     */
    private void shareBitmap(int type, JsUrlContent jsUrlContent) {
        ShareManager.shareBitmap(((AppCompatActivity) mLSWebView.getContext()
                ), type, jsUrlContent, new IUiListener() {
            @Override
            public void onCancel() {
                shareCallbackJs("2");
            }

            @Override
            public void onComplete(Object arg0) {
                shareCallbackJs("1");
            }

            @Override
            public void onError(UiError arg0) {
                shareCallbackJs("2");
            }
        });
    }

    private void shareMiniProgram(final JsMiniProgramContent jsMiniProgramContent) {
        // Copies the mini program fields into the share parameters. The thumbnail bitmap may be
        // null when no image was loaded.
        ShareParam param = new ShareParam(4);
        param.setTargetUrl(jsMiniProgramContent.getWebpageUrl());
        param.setWxMiniType(jsMiniProgramContent.getMiniprogramType());
        param.setWxMiniOriginId(jsMiniProgramContent.getUserName());
        param.setWxMiniPagePath(jsMiniProgramContent.getPath());
        param.setTitle(jsMiniProgramContent.getTitle());
        param.setSummary(jsMiniProgramContent.getDesc());
        param.setThumBitmap(jsMiniProgramContent.getBitmap());

        Context context = mLSWebView.getContext();

        LSShareUI uiShare = new  LSShareUI(context);
        uiShare.showTargets(param, new OnShareStateListener() {
            @Override
            public void onState(Activity activity, Result result) {
                // Failure and cancel both report "0" and success reports "3". Any other state
                // sends nothing.
                switch (result.getState()) {
                    case Result.STATE_FAIL:
                        shareCallbackJs("0");
                        break;
                    case Result.STATE_SUCCESS:
                        shareCallbackJs("3");
                        break;
                    case Result.STATE_CANCEL:
                        shareCallbackJs("0");
                        break;
                }
            }
        }, 302);
    }

    private void shareJsUrlContent(int type, JsUrlContent jsUrlContent) {
        // Results other than the special success cases below go through the shared
        // ShaderUiListener: failure sends "2", completion "1" and cancel "3".
        IUiListener listener = mShaderUiListener;
        ShareParam param = new ShareParam(3);
        param.setTargetUrl(jsUrlContent.getUrl());
        param.setThumBitmap(jsUrlContent.getBitmap());
        param.setTitle(jsUrlContent.getTitle());
        param.setSummary(jsUrlContent.getDesc());
        // The page URL doubles as the text offered for copying.
        param.setCopyContent(jsUrlContent.getUrl());
        param.setView(mLSWebView);

        Context context = mLSWebView.getContext();
        LSShareUI lsShareUI = new  LSShareUI(context);
        lsShareUI.showWebTargets(param, new OnShareStateListener() {
            @Override
            public void onState(Activity activity, Result result) {
                switch (result.getState()) {
                    case Result.STATE_FAIL:
                        listener.onError(new UiError(result.getState(), result.msg, ""));
                        break;
                    case Result.STATE_SUCCESS:
                        // Success for target 308, first target 307 or target 309 only shows a
                        // toast, or nothing, and sends no result code. Only the remaining
                        // successes call onComplete.
                        if (result.mTarget == 308) {
                            ToastUtil.showCenterShowToast(activity, activity.getString(R.string.scale_share_copy));
                        } else if (result.mFirstTarget == 307) {
                            // For first target 307, the save-picture toast with the thumbnail
                            // image path appears only when the local image is not deleted and
                            // either the platform is 100 or 101 or the target is 309.
                            if (!result.mParam.isDeleLocaImg) {
                                if (result.mPlatform == 100
                                        || result.mPlatform == 101
                                        || result.mTarget == 309) {
                                    ToastUtil.showCenterShowToast(activity, activity.getString(R.string.scale_share_savePic)
                                            + result.mParam.getThumbImagePath());
                                }
                            }
                        } else if (result.mTarget == 309) {
                            ToastUtil.showCenterShowToast(activity, activity.getString(R.string.scale_share_savePic)
                                    + result.mParam.getThumbImagePath());
                        } else {
                            listener.onComplete(jsUrlContent);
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
     * Delivers the code twice. The stored bridge callback gets it parsed to an int, and any
     * exception from that call is ignored. The page's shareCallback handler gets the string, even
     * when no callback is stored. For example, "3" gives the callback 3 and "3".
     */
    private void shareCallbackJs(String jsCallbackCode) {
        if (lastCallBackFunction != null) {
            try {
                callBackFunction(lastCallBackFunction, Integer.parseInt(jsCallbackCode), jsCallbackCode);
            } catch (Exception e) {
            }
        }
        mLSWebView.callHandler(SHARE_CALL_BACK, jsCallbackCode, new CallBackFunction() {
            @Override
            public void onCallBack(Object o) {

            }
        });
    }

    /**
     * Every path dismisses the progress dialog after calling the delegate. A null, empty or
     * "undefined" URL skips loading and calls onUrlDefined at once.
     */
    private void startLoadImage(final String url, final ILoadImageDelegate loadImageDelegate) {
        DialogUtil.getInstance().showProcessDialog(mLSWebView.getContext());
        if (url == null || !isH5Defined(url)) {
            loadImageDelegate.onUrlDefined();
            DialogUtil.getInstance().dismissDialog();
            return;
        }
        ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                loadImageDelegate.onLoadingFailed();
                DialogUtil.getInstance().dismissDialog();
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                loadImageDelegate.onLoadingComplete(bitmap);
                DialogUtil.getInstance().dismissDialog();
            }

            /**
             * 下载图片取消
             */
            @Override
            public void onLoadingCancelled(String s, View view) {
                loadImageDelegate.onLoadingCancelled();
                DialogUtil.getInstance().dismissDialog();
            }
        });

    }

    private boolean handlerShareImage(String data, CallBackFunction callBackFunction) {
        // An empty payload is reported through the base class's parse-error callback and is not
        // stored.
        if (TextUtils.isEmpty(data)) {
            callBackParseError(callBackFunction);
            return false;
        } else {
            try {
                // The payload is normally a JSON object whose imgUrl field is the image to share.
                showShareDialog(SHARE_IMAGE, JSON.parseObject(data, JsUrlContent.class).getImgUrl());
            } catch (Exception e) {
                if (TextUtils.isEmpty(data) || !data.startsWith("http")) {
                    return false;
                }
                showShareDialog(SHARE_IMAGE, data);
            }
        }
        return true;
    }

    private boolean handlerShareScreenshot(final String data, CallBackFunction callBackFunction) {

        // Returns true before the capture finishes, so the callback is stored even if the
        // screenshot later fails. onScreenShotFail sends no result code.
        getScreenShot(new ScreenShotCallBack() {
            @Override
            public void onScreenShotSuccess(Bitmap bitmap) {
                try {
                    // Optional JSON fields such as title and URL are shared along with the
                    // screenshot. If parsing throws, only the screenshot is shared.
                    JsUrlContent shareJsUrlContent = JSON.parseObject(data, JsUrlContent.class);
                    shareJsUrlContent.setBitmap(bitmap);
                    showShareDialog(SHARE_SCREENSHOT, shareJsUrlContent);
                } catch (Exception e) {
                    //data 不是jsonObject格式的数据时只分享截图
                    e.printStackTrace();
                    JsUrlContent shareJsUrlContent = new JsUrlContent();
                    shareJsUrlContent.setBitmap(bitmap);
                    showShareDialog(SHARE_SCREENSHOT, shareJsUrlContent);
                }
            }

            @Override
            public void onScreenShotFail() {

            }
        }, true);
        return true;
    }


    @Override
    public void registerHandler(LSWebView mLSWebView) {
        // Registers this one instance under each of the four request names; handler then
        // dispatches on the name.
        mLSWebView.registerHandler(SHARE_URL, this);
        mLSWebView.registerHandler(SHARE_IMAGE, this);
        mLSWebView.registerHandler(SHARE_SCREENSHOT, this);
        mLSWebView.registerHandler(SHARE_MINI_PROGRAM, this);
    }

    interface ScreenShotCallBack {
        void onScreenShotSuccess(Bitmap bitmap);

        void onScreenShotFail();
    }

    /**
     * Outcomes of startLoadImage; onUrlDefined is called when there is no usable URL to load.
     */
    public interface ILoadImageDelegate{
        void onUrlDefined();
        void onLoadingFailed();
        void onLoadingComplete(Bitmap bitmap);
        void onLoadingCancelled();
    }

    /**
     * 分享监听
     */
    public class ShaderUiListener implements IUiListener {
        /**
         * Completion also shows a success toast before reporting "1".
         */
        @Override
        public void onComplete(Object o) {
            ToastUtil.showCustomCenterShowToast(context, context.getString(R.string.scale_share_success));
            shareCallbackJs("1");
        }

        @Override
        public void onError(UiError uiError) {
            shareCallbackJs("2");
        }

        @Override
        public void onCancel() {
            shareCallbackJs("3");
        }
    }
}
