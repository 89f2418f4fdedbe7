/*
 * Shares through ShareSDK's OnekeyShare, in silent mode, to its Wechat or WechatMoments platform.
 * When the param carries a thumb bitmap, dispatchShare first saves it in the background, stores
 * the path in the param and only then calls send; without a bitmap it calls send directly. send
 * fills the title, summary, link and mini program fields according to the param type. The
 * OnekeyShare callback turns complete, error and cancel into the base class's success, fail and
 * cancel reports. The factory serves share targets 302, 303 and 305 with platform id 101.
 */
package com.calrovia.weidong.lswebview.share.impl.wechat;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.calrovia.weidong.lswebview.share.comment.SaveBitmapTask;
import com.calrovia.weidong.lswebview.share.param.ShareError;
import com.calrovia.weidong.lswebview.share.param.ShareParam;
import com.calrovia.weidong.lswebview.share.platform.BasePlatform;
import com.calrovia.weidong.lswebview.share.platform.IPlatform;
import com.calrovia.weidong.lswebview.share.platform.PlatformFactory;
import com.calrovia.weidong.lswebview.share.utils.BitmapUtil;

import java.util.HashMap;

import bolts.Task;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Shares to WeChat chats (302, mini program 305) and moments (303) through ShareSDK. A thumb
 * bitmap is written to a file first, because ShareSDK takes an image path.
 */
public class WechatPlatform extends BasePlatform {

    public WechatPlatform(Context context, String appId, String appName, int firstTarget, int platformTarget) {
        super(appId, appName, firstTarget, platformTarget);
    }

    @Override
    protected void dispatchShare(final Activity activity, final int shareTarget, final ShareParam param) {
        if (param.getThumBitmap() != null) {
            // The continuation runs on the UI thread, where send builds and shows OnekeyShare; a
            // failed save reports through onShareFail, and send is not reached.
            BitmapUtil.saveBitMap(param.getThumBitmap()).continueWith(new SaveBitmapTask() {
                @Override
                public void onSuccess(String path) {
                    // The path is written into the caller's param, so it stays set after this
                    // share and appears in the reported result's param.
                    param.setThumbImagePath(path);
                    send(activity, shareTarget, param);
                }

                @Override
                public void onFail(ShareError error) {
                    onShareFail(error);
                }
            }, Task.UI_THREAD_EXECUTOR);
        } else {
            send(activity, shareTarget, param);
        }
    }

    private void send(Activity activity, int shareTarget, ShareParam param) {
        OnekeyShare oks = new OnekeyShare();
        // Target 303 goes to WechatMoments; 302, 305 and any other target go to Wechat.
        oks.setPlatform(shareTarget == 303 ? WechatMoments.NAME : Wechat.NAME);
        oks.setSilent(true);
        oks.setTitle(param.getTitle());
        oks.setText(param.getSummary());
        // Only types 3 and 4 carry a link.
        if (param.getType() == 3 || param.getType() == 4) {
            oks.setUrl(param.getTargetUrl());
        }
        if (param.getType() == 4) {
            // a mini program card opens this page of the program, the link is the fallback
            oks.setSiteUrl(param.getWxMiniPagePath());
            oks.setSite(param.getWxMiniOriginId());
        }
        // Set only when a thumb was saved here or the caller set a path beforehand.
        if (param.getThumbImagePath() != null) {
            oks.setImagePath(param.getThumbImagePath());
        }
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                onShareSuccess();
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                // String.valueOf turns a null throwable into the text "null" instead of throwing.
                onShareFail(ShareError.make(ShareError.CODE_SDK_ERROR, String.valueOf(t)));
            }

            @Override
            public void onCancel(Platform platform, int action) {
                onShareCancel();
            }
        });
        oks.show(activity);
    }

    @Override
    public Class getUIKitClazz() {
        return null;
    }

    @Override
    public boolean isInstall(Context context) {
        try {
            // Looks the package up by name; a NameNotFoundException means it is absent, so the
            // method returns false.
            context.getPackageManager().getApplicationInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Serves share targets 302, 303 and 305; platform id 101.
     */
    public static class Factory implements PlatformFactory {

        @Override
        public IPlatform create(Context context, int firstTarget) {
            return new WechatPlatform(context, null, null, firstTarget, getPlatformTarget());
        }

        @Override
        public boolean checkLoginTarget(int loginTarget) {
            return false;
        }

        @Override
        public boolean checkShareTarget(int shareTarget) {
            // Target 305 is accepted here, but send routes it the same way as 302.
            return shareTarget == 302 || shareTarget == 303 || shareTarget == 305;
        }

        @Override
        public int getPlatformTarget() {
            return 101;
        }
    }
}
