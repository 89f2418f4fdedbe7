// Stand-in for TUIKit (the Tencent IM UI kit, the app's customised copy), not served here.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

/** Holds the kit's configuration and the application context it was started with. */
public class TUIKit {
    private static Context appContext;
    private static TUIKitConfigs configs;

    public static void init(Context context, int sdkAppId, TUIKitConfigs tuiKitConfigs) {
        appContext = context.getApplicationContext();
        configs = tuiKitConfigs;
        configs.getGeneralConfig().setSDKAppId(sdkAppId);
    }

    public static TUIKitConfigs getConfigs() {
        if (configs == null) {
            configs = TUIKitConfigs.getConfigs();
        }
        return configs;
    }
}
