/*
 * Copies the param's copy content as plain text to the system clipboard and reports success at
 * once, or reports a param error when there is nothing to copy. The factory accepts only share
 * target 308, accepts no login targets and reports platform id 106. The platform runs on the
 * caller's activity and always counts as installed.
 */
package com.calrovia.weidong.lswebview.share.impl.clipboard;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.calrovia.weidong.lswebview.share.param.ShareError;
import com.calrovia.weidong.lswebview.share.param.ShareParam;
import com.calrovia.weidong.lswebview.share.platform.BasePlatform;
import com.calrovia.weidong.lswebview.share.platform.IPlatform;
import com.calrovia.weidong.lswebview.share.platform.PlatformFactory;

/**
 * Copies the param's copy content (the link) to the clipboard: share target 308.
 */
public class ClipboardPlatform extends BasePlatform {

    public ClipboardPlatform(String appId, String appName, int firstTarget, int platformTarget) {
        super(appId, appName, firstTarget, platformTarget);
    }

    @Override
    protected void dispatchShare(Activity activity, int shareTarget, ShareParam param) {
        // Null or empty copy content fails with CODE_PARAM_ERROR before the clipboard is touched.
        if (TextUtils.isEmpty(param.getCopyContent())) {
            onShareFail(ShareError.make(ShareError.CODE_PARAM_ERROR, "copy content is empty"));
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The title becomes the clip's label; only the copy content is the copied text.
        clipboard.setPrimaryClip(ClipData.newPlainText(param.getTitle(), param.getCopyContent()));
        onShareSuccess();
    }

    @Override
    public Class getUIKitClazz() {
        // Null means LSShareManager shares on the current activity without starting an action
        // activity.
        return null;
    }

    @Override
    public boolean isInstall(Context context) {
        return true;
    }

    public static class Factory implements PlatformFactory {

        @Override
        public IPlatform create(Context context, int firstTarget) {
            return new ClipboardPlatform(null, null, firstTarget, getPlatformTarget());
        }

        @Override
        public boolean checkLoginTarget(int loginTarget) {
            return false;
        }

        @Override
        public boolean checkShareTarget(int shareTarget) {
            return shareTarget == 308;
        }

        @Override
        public int getPlatformTarget() {
            return 106;
        }
    }
}
