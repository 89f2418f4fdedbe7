// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served here (the served SDK loads
// native code): holds the vendor push token of this device.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {

    private V2TIMOfflinePushConfig config;

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            V2TIMManager.getInstance().post(() -> {
                if (callback != null) callback.onError(6014, "not logged in");
            });
            return;
        }
        this.config = config;
        V2TIMManager.getInstance().post(() -> {
            if (callback != null) callback.onSuccess();
        });
    }

    public V2TIMOfflinePushConfig getOfflinePushConfig() {
        return config;
    }
}
