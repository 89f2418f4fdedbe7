/*
 * Wraps LSShareManager in one shared instance that offers text, link, image and mini-program
 * sharing. Each send method builds a ShareParam of the matching share type and passes it to share,
 * which picks the friend or moments target from isAppMessage; the mini-program call goes straight
 * to its own target. Outcomes come back through mShareListener, which turns a Result into calls on
 * the IUiListener held in mIUiListener. That field is shared state: overloads taking an
 * IUiListener replace it before sending, while the others send with whatever listener was stored
 * last.
 */
package com.calrovia.weidong.lswebview.share.oldAdapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.calrovia.weidong.lswebview.share.listener.OnShareStateListener;
import com.calrovia.weidong.lswebview.share.manager.LSShareManager;
import com.calrovia.weidong.lswebview.share.param.Result;
import com.calrovia.weidong.lswebview.share.param.ShareParam;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class WechatUtil {
    private static final String TAG = "WechatUtil";
    private static WechatUtil instance;
    /**
     * Read by mShareListener when the callback fires, not when the share is sent, so whichever
     * listener is stored at that moment gets the result.
     */
    IUiListener mIUiListener;
    private boolean isRegisterSuccess = false;
    private static final float MAX_SIZE = 32;
    private static final int THUMB_SIZE = 150;




    private WechatUtil() {

    }

    public IUiListener getIUiListener() {
        return mIUiListener;
    }

    public void setIUiListener(IUiListener mIUiListener) {
        this.mIUiListener = mIUiListener;
    }

    /**
     * Creates the instance lazily; the second null check inside the lock stops two threads that
     * both saw null from each building one.
     */
    public static WechatUtil getInstance() {
        if (null == instance) {
            synchronized (WechatUtil.class) {
                if (null == instance) {
                    instance = new WechatUtil();
                }
            }
        }
        return instance;
    }

    public boolean isRegisterSuccess() {
        return isRegisterSuccess;
    }



    /**
     * Only asks LSShareManager whether the platform is installed; none of the send methods here
     * checks this first.
     */
    public boolean isWXAppInstalled() {
        // 101: WeChat platform id
        return LSShareManager.isInstall(101);
    }

    public boolean sendTextReqToMoments(String content) {
        return sendTextReq(content, false);
    }

    public boolean sendTextReqToFriend(String content) {
        return sendTextReq(content, true);
    }


    /**
     * Text shares take no listener argument, so their outcome goes to whatever IUiListener an
     * earlier call stored, or nowhere if none was.
     */
    private boolean sendTextReq(String content, boolean isAppMessage) {
        return share(isAppMessage, ShareParam.buildTextParam(content, ""));
    }


    /**
     * Stores iUiListener before sending so mShareListener can forward this share's outcome to it;
     * passing null clears any earlier listener.
     */
    public boolean sendLinkReqToMoments(String title, String content, String webUrl, Bitmap bitmap, IUiListener iUiListener) {
        setIUiListener(iUiListener);
        return sendLinkReq(title, content, webUrl, bitmap, false);

    }

    public boolean sendLinkReqToMoments(String title, String content, String webUrl, Bitmap bitmap) {
        return sendLinkReq(title, content, webUrl, bitmap, false);

    }



    public boolean sendLinkReqToFriend(String title, String content, String webUrl, Bitmap bitmap, IUiListener iUiListener) {
        setIUiListener(iUiListener);
        return sendLinkReq(title, content, webUrl, bitmap, true);

    }

    public boolean sendLinkReqToFriend(String title, String content, String webUrl, Bitmap bitmap) {
        return sendLinkReq(title, content, webUrl, bitmap, true);

    }


    /**
     * Copies the link fields onto a web-link ShareParam, with bitmap as the thumbnail; no field is
     * checked for null here.
     */
    private boolean sendLinkReq(String title, String content, String webUrl, Bitmap bitmap, boolean isAppMessage) {
        // share type 3: web link
        ShareParam shareParam = new ShareParam(3);
        shareParam.setTargetUrl(webUrl);
        shareParam.setTitle(title);
        shareParam.setSummary(content);
        shareParam.setThumBitmap(bitmap);
        return share(isAppMessage, shareParam);
    }

    /**
     * Returns true once the request is handed to LSShareManager, whatever the outcome; success,
     * cancel or failure is reported through mShareListener. For example, share(true, p) sends to
     * 302 and share(false, p) to 303.
     */
    public boolean share(boolean isAppMessage, ShareParam shareParam) {
        // 302: WeChat friend, 303: WeChat moments
        if (isAppMessage) {
            LSShareManager.share(302, shareParam, mShareListener);
        } else {
            LSShareManager.share(303, shareParam, mShareListener);
        }
        return true;

    }



    public boolean sendImageReqToFriend(String title, String content, Bitmap bitmap) {
        return sendImageReq(title, content, bitmap, true);

    }

    public boolean sendImageReqToFriend(String title, String content, Bitmap bitmap, IUiListener iUiListener) {
        setIUiListener(iUiListener);
        return sendImageReq(title, content, bitmap, true);
    }


    public boolean sendImageReqToMoments(String title, String content, Bitmap bitmap, IUiListener iUiListener) {
        setIUiListener(iUiListener);
        return sendImageReq(title, content, bitmap, false);
    }

    public boolean sendImageReqToMoments(String title, String content, Bitmap bitmap) {
        return sendImageReq(title, content, bitmap, false);
    }


    /**
     * A null bitmap returns false before any ShareParam is built, so nothing is sent and
     * mShareListener is not called for it.
     */
    private boolean sendImageReq(String title, String content, Bitmap bitmap, boolean isAppMessage) {
        if (bitmap == null) {
            return false;
        }
        // share type 2: image
        ShareParam shareParam = new ShareParam(2);
        shareParam.setThumBitmap(bitmap);
        shareParam.setTitle(title);
        shareParam.setSummary(content);
        return share(isAppMessage, shareParam);

    }


    /**
     * A non-empty imgPath wins and bmp is ignored; with imgPath null or empty, bmp is used
     * instead. The boolean that share returns is dropped.
     */
    public void WXsharePic(String desc, boolean isAppMessage, Bitmap bmp, String imgPath) {

        ShareParam shareParam = new ShareParam(2);
        if (!TextUtils.isEmpty(imgPath)) {
            shareParam.setThumbImagePath(imgPath);
        } else {
            shareParam.setThumBitmap(bmp);
        }
        share(isAppMessage, shareParam);
    }


    /**
     * Maps each Result onto one IUiListener callback; a Result whose mState matches none of the
     * three branches, or any Result while mIUiListener is null, is dropped without notice.
     */
    public OnShareStateListener mShareListener = new OnShareStateListener() {


        @Override
        public void onState(Activity app, Result result) {
            // state 2: success, 3: cancelled, 1: failed
            if (mIUiListener != null) {
                if (result.mState == Result.STATE_SUCCESS) {
                    mIUiListener.onComplete(result);
                } else if (result.mState == Result.STATE_CANCEL) {
                    mIUiListener.onCancel();
                } else if (result.mState == Result.STATE_FAIL) {
                    // UiError gets the numeric state as its code and the error's message text for
                    // both message fields.
                    UiError uiError = new UiError(result.mState, result.getErorr().getMsgByCode(), result.getErorr().getMsgByCode());
                    mIUiListener.onError(uiError);
                }
            }
        }
    };



    public void sendMiniProgramToFriend(String title,
                                        String descriplition,
                                        Bitmap bitmap,
                                        String programAppId, String userServerName,
                                        String programPath, int miniAppIdType, boolean isAppmessage) {

        // share type 4: mini program, platform 305: WeChat mini program
        ShareParam shareParam = new ShareParam(4);
        // The mini program's app id travels in the target URL field, and userServerName is stored
        // as the mini-program origin id.
        shareParam.setTargetUrl(programAppId);
        shareParam.setWxMiniType(miniAppIdType);
        shareParam.setWxMiniOriginId(userServerName);
        shareParam.setWxMiniPagePath(programPath);
        shareParam.setTitle(title);
        shareParam.setSummary(descriplition);
        shareParam.setThumBitmap(bitmap);
        LSShareManager.share(305, shareParam, mShareListener
        );
    }


}
