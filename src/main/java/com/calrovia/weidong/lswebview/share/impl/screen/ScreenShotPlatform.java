/*
 * Shows a captured bitmap in a share screen UI and passes the result to the platform's listener,
 * cleaning up the image file along the way. dispatchShare uses param.shareBitmap if present.
 * Otherwise it renders param.view into a bitmap with ScreenShot.getViewBitmap, and it fails with a
 * parameter error when neither gives a bitmap. showScreenShot marks the param as type 2, creates
 * the LSShareScreenUI once and reuses it, then shows it with mListener. mListener stamps first
 * target 307 on the result, deletes the thumb image when needed, and forwards the result.
 */
package com.calrovia.weidong.lswebview.share.impl.screen;

import android.app.Activity;
import android.content.Context;

import com.calrovia.weidong.lswebview.share.listener.OnShareStateListener;
import com.calrovia.weidong.lswebview.share.param.Result;
import com.calrovia.weidong.lswebview.share.param.ShareError;
import com.calrovia.weidong.lswebview.share.param.ShareParam;
import com.calrovia.weidong.lswebview.share.platform.BasePlatform;
import com.calrovia.weidong.lswebview.share.platform.IPlatform;
import com.calrovia.weidong.lswebview.share.platform.PlatformFactory;
import com.calrovia.weidong.lswebview.share.uikit.popview.LSShareScreenUI;
import com.calrovia.weidong.lswebview.share.utils.FileUtil;
import com.calrovia.weidong.lswebview.share.utils.ScreenShot;

public class ScreenShotPlatform extends BasePlatform {
    /**
     * Created lazily with the activity of the first show, then reused for every later share on
     * this platform instance.
     */
    private LSShareScreenUI ui;

    public ScreenShotPlatform(Context mContext, String appId, String appName, int firstTarget, int platformTarget) {
        super(appId, appName, firstTarget, platformTarget);
    }

    @Override
    protected void dispatchShare(Activity activity, final int shareTarget, final ShareParam param) {
        if (param.shareBitmap != null) {
            showScreenShot(activity, param);
        } else if (param.view != null) {
            // Storing the rendered bitmap in the param hands it to the UI and lets a later
            // dispatch take the first branch.
            param.shareBitmap = ScreenShot.getViewBitmap(param.view);
            if (param.shareBitmap == null) {
                onShareFail(ShareError.make(ShareError.CODE_PARAM_ERROR, "view param is not support to convert bitmap"));
            } else {
                showScreenShot(activity, param);
            }
        } else {
            onShareFail(ShareError.make(ShareError.CODE_PARAM_ERROR, "view param is empty"));
        }
    }

    private void showScreenShot(Activity activity, ShareParam param) {
        // Type 2 is the value QQPlatform's dispatch treats as an image share.
        param.setType(2);
        if (ui == null) {
            ui = new LSShareScreenUI(activity);
        }
        ui.show(param, mListener);
    }

    /**
     * When mOnShareListener is null, the result is dropped: no target stamp, no file deletion, no
     * forwarding.
     */
    private OnShareStateListener mListener = new OnShareStateListener() {
        @Override
        public void onState(Activity activity, Result result) {
            if (mOnShareListener != null) {
                // Overwrites the result's first target with 307, the same share target Factory
                // accepts.
                result.mFirstTarget = 307;
                // Deletion errors are caught and printed so the result is still forwarded.
                try {
                    // remove the temporary image once the share finished
                    if (result.getState() == Result.STATE_CANCEL || result.getState() == Result.STATE_FAIL) {
                        FileUtil.delete(result.mParam.getThumbImagePath());
                    }
                    // After success, the file is removed only when isDeleLocaImg is set; otherwise
                    // it is kept.
                    if (result.mParam.isDeleLocaImg && result.getState() == Result.STATE_SUCCESS) {
                        FileUtil.delete(result.mParam.getThumbImagePath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mOnShareListener.onState(activity, result);
            }
        }
    };

    @Override
    public Class getUIKitClazz() {
        return null;
    }

    public static class Factory implements PlatformFactory {

        @Override
        public IPlatform create(Context context, int firstTarget) {
            return new ScreenShotPlatform(context, null, null, firstTarget, getPlatformTarget());
        }

        @Override
        public boolean checkLoginTarget(int loginTarget) {
            // Login is never handled by this platform.
            return false;
        }

        @Override
        public boolean checkShareTarget(int shareTarget) {
            return shareTarget == 307;
        }

        @Override
        public int getPlatformTarget() {
            return 104;
        }
    }

    @Override
    public boolean isInstall(Context context) {
        // Availability is reported unconditionally; no other app is checked.
        return true;
    }
}
