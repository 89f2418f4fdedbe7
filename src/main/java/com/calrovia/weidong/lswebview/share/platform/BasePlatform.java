/*
 * Shared base of the platforms. share stores the activity, target, param and listener of the call,
 * then calls the subclass's dispatchShare. The subclass later calls onShareSuccess, onShareFail or
 * onShareCancel, and report stamps the Result with the stored target, first target, platform id
 * and param before passing it to the stored listener with the stored activity. A ShareError thrown
 * synchronously inside dispatchShare becomes a fail report.
 */
package com.calrovia.weidong.lswebview.share.platform;

import android.app.Activity;
import android.content.Intent;

import com.calrovia.weidong.lswebview.share.listener.OnShareStateListener;
import com.calrovia.weidong.lswebview.share.param.Result;
import com.calrovia.weidong.lswebview.share.param.ShareError;
import com.calrovia.weidong.lswebview.share.param.ShareParam;
import com.calrovia.weidong.lswebview.share.ui.BaseActionActivity;

/**
 * Common part of the platforms: keeps the share in progress and reports its outcome, tagged with
 * the target, first target and platform id, to the listener of that share.
 */
public abstract class BasePlatform implements IPlatform {
    protected String mAppId;
    protected String mAppName;
    protected int mFirstTarget;
    protected int mPlatformTarget;
    protected int mTarget;
    protected ShareParam mShareParam;
    protected Activity mActivity;
    protected OnShareStateListener mOnShareListener;

    public BasePlatform(String appId, String appName, int firstTarget, int platformTarget) {
        mAppId = appId;
        mAppName = appName;
        mFirstTarget = firstTarget;
        mPlatformTarget = platformTarget;
    }

    @Override
    public void share(Activity activity, int shareTarget, ShareParam param, OnShareStateListener listener) {
        // Stored before dispatch, because reports may come later from callbacks and read these
        // fields.
        mActivity = activity;
        mTarget = shareTarget;
        mShareParam = param;
        mOnShareListener = listener;
        try {
            dispatchShare(activity, shareTarget, param);
        } catch (ShareError e) {
            // Only errors thrown before dispatchShare returns land here; errors raised in
            // asynchronous callbacks must call onShareFail themselves.
            onShareFail(e);
        }
    }

    protected abstract void dispatchShare(Activity activity, int shareTarget, ShareParam param);

    /**
     * Empty by default; a platform that shares from BaseActionActivity overrides it to read its
     * SDK's results.
     */
    public void onActivityResult(BaseActionActivity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void recycle() {
    }

    protected void onShareSuccess() {
        report(Result.stateOf(Result.STATE_SUCCESS));
    }

    /**
     * A non-null path is stored in the param before the success report, so the listener sees it in
     * result.mParam.
     */
    protected void onShareSuccess(String path) {
        if (mShareParam != null && path != null) {
            mShareParam.setThumbImagePath(path);
        }
        onShareSuccess();
    }

    protected void onShareFail(ShareError error) {
        Result result = Result.stateOf(Result.STATE_FAIL);
        result.setErorr(error);
        report(result);
    }

    protected void onShareCancel() {
        report(Result.stateOf(Result.STATE_CANCEL));
    }

    private void report(Result result) {
        result.mTarget = mTarget;
        result.mFirstTarget = mFirstTarget;
        result.mPlatform = mPlatformTarget;
        result.mParam = mShareParam;
        // Without a listener, the outcome is dropped.
        if (mOnShareListener != null) {
            mOnShareListener.onState(mActivity, result);
        }
    }
}
