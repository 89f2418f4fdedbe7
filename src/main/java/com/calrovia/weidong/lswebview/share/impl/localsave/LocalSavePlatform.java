/*
 * Saves a share's bitmap to a local file and reports the file path as the share result.
 * dispatchShare first reuses an existing file at the param's thumb image path. Otherwise it writes
 * param.shareBitmap through BitmapUtil.saveBitMap, continues on the UI thread, and stores the new
 * path back into the param. Either way, onSaveSuccess notifies FileUtil of the picture and then
 * reports success with the path. A missing bitmap fails with a parameter error. The nested Factory
 * builds the platform with no app id or name and accepts only share target 309.
 */
package com.calrovia.weidong.lswebview.share.impl.localsave;

import android.app.Activity;
import android.content.Context;

import bolts.Task;

import com.calrovia.weidong.lswebview.share.comment.SaveBitmapTask;
import com.calrovia.weidong.lswebview.share.param.ShareError;
import com.calrovia.weidong.lswebview.share.param.ShareParam;
import com.calrovia.weidong.lswebview.share.platform.BasePlatform;
import com.calrovia.weidong.lswebview.share.platform.IPlatform;
import com.calrovia.weidong.lswebview.share.platform.PlatformFactory;
import com.calrovia.weidong.lswebview.share.utils.BitmapUtil;
import com.calrovia.weidong.lswebview.share.utils.FileUtil;

/**
 * 本地保存Bitmap
 */
public class LocalSavePlatform extends BasePlatform {
    public LocalSavePlatform(Context mContext, String appId, String appName, int firstTarget, int platformTarget) {
        super(appId, appName, firstTarget, platformTarget);
    }

    @Override
    protected void dispatchShare(final Activity activity, int shareTarget, final ShareParam param) {
        // An existing file skips the save entirely, so a param that already went through a
        // successful save is not written a second time.
        if (FileUtil.isExist(param.getThumbImagePath())) {
            onSaveSuccess(activity, param.getThumbImagePath());
            return;
        }
        // The existing-file check comes first, so a bitmap is only saved when no file exists yet
        // at the thumb path.
        if (param.shareBitmap != null) { //存储Bitmap
            BitmapUtil.saveBitMap(param.shareBitmap)
                    .continueWith(new SaveBitmapTask() {
                        @Override
                        public void onSuccess(String filePath) {
                            // Storing the path back into the param lets a later dispatch with the
                            // same param take the existing-file branch above.
                            param.setThumbImagePath(filePath);
                            onSaveSuccess(activity, filePath);
                        }

                        @Override
                        public void onFail(ShareError error) {
                            // A failed save ends the share here, and no media notification is
                            // sent.
                            onShareFail(error);
                        }
                    }, Task.UI_THREAD_EXECUTOR);

        } else {  //没有Bitmap参数，返回失败
            onShareFail(ShareError.make(ShareError.CODE_PARAM_ERROR));
        }
    }

    /**
     * FileUtil is notified of the new picture before success is reported, and the file path
     * becomes the success payload.
     */
    private void onSaveSuccess(Activity activity, String filePath) {
        FileUtil.notifyPicUpdate(activity, filePath);
        onShareSuccess(filePath);
    }

    @Override
    public Class getUIKitClazz() {
        return null;
    }

    public static class Factory implements PlatformFactory {

        @Override
        public IPlatform create(Context context, int firstTarget) {
            // Passes null for both app id and app name.
            return new LocalSavePlatform(context, null, null, firstTarget
                    , getPlatformTarget());
        }

        @Override
        public boolean checkLoginTarget(int loginTarget) {
            // Login is never handled by this platform.
            return false;
        }

        @Override
        public boolean checkShareTarget(int shareTarget) {
            return shareTarget == 309;
        }

        @Override
        public int getPlatformTarget() {
            return 105;
        }
    }

    @Override
    public boolean isInstall(Context context) {
        // Availability is reported unconditionally; no other app is checked.
        return true;
    }
}
