// Stand-in for the QQ open SDK's com.tencent.tauth.Tencent, not served here. There is no QQ app on
// this host: each share is recorded and answered on the main thread through the listener given,
// with what the user does in QQ set by userAction (complete by default).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Tencent {

    public static final int ACTION_COMPLETE = 0;
    public static final int ACTION_CANCEL = 1;
    public static final int ACTION_ERROR = 2;

    /** What the simulated QQ user does with the next shares. */
    public static int userAction = ACTION_COMPLETE;
    /** Every share handed to the SDK: the call name under "action", then the caller's bundle. */
    public static final List<Bundle> SHARES = new ArrayList<>();

    private final String mAppId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share("shareToQQ", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share("shareToQzone", params, listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        share("publishToQzone", params, listener);
    }

    /** The result comes through the share call's listener here, so the activity result adds nothing. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return data != null;
    }

    public void releaseResource() {
    }

    private void share(String action, Bundle params, final IUiListener listener) {
        Bundle record = new Bundle(params);
        record.putString("action", action);
        record.putString("appId", mAppId);
        SHARES.add(record);
        final int what = userAction;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (what == ACTION_CANCEL) {
                    listener.onCancel();
                } else if (what == ACTION_ERROR) {
                    listener.onError(new UiError(-6, "share failed", "user action"));
                } else {
                    listener.onComplete(null);
                }
            }
        });
    }
}
