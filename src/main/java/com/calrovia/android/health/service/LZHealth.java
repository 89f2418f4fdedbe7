package com.calrovia.android.health.service;

import android.app.Application;

import com.calrovia.device.scale.application.service.LZDeviceService;
import com.calrovia.device.scale.login.LoginEntity;
import com.calrovia.device.scale.login.LoginResponse;
import com.calrovia.weidong.lswebview.share.ShareApp;
import com.calrovia.weidong.lswebview.share.ShareConfig;
import com.calrovia.weidong.lswebview.webview.LSWebViewManager;
import com.calrovia.weidong.lzsimplenetlibs.common.ApplicationHolder;
import com.calrovia.weidong.lzsimplenetlibs.net.callback.IRequestCallBack;

/**
 * Entry of the health service SDK: init once from the Application (it starts the share module from
 * the config), then login, which logs the device service in, hands its user and token with the
 * config's tn to the web pages, and hands the service back.
 */
public class LZHealth {

    private static final LZHealth INSTANCE = new LZHealth();

    private Application application;
    private Config config;

    public static LZHealth getInstance() {
        return INSTANCE;
    }

    private LZHealth() {
    }

    public void init(Application application, Config config) {
        this.application = application;
        this.config = config;
        ApplicationHolder.setmApplication(application);
        LZDeviceService.getInstance().setDebug(config.isDebug());
        if (config.getShareConfig() != null) {
            ShareApp.getInstance().init(config.getShareConfig());
        }
    }

    public Config getConfig() {
        return config;
    }

    /**
     * Logs in with the app's key and secret and the user's auth code. init must have run first.
     */
    public void login(String appKey, String appSecret, String authCode, final OnLoginCallback callback) {
        LZDeviceService.getInstance().login(application, appKey, appSecret, authCode, new IRequestCallBack<LoginResponse>() {
            @Override
            public void onRequestSuccess(LoginResponse response) {
                LoginEntity entity = response.getLoginEntity();
                if (entity != null) {
                    LSWebViewManager.getInstance().init(entity.getUserId(), entity.getAccessToken(), config.getTn());
                }
                if (callback != null) {
                    callback.onLoginSuccess((LZDeviceService) LZDeviceService.getInstance());
                }
            }

            @Override
            public void onRequestError(int errorCode, String msg, LoginResponse response) {
                if (callback != null) {
                    callback.onLoginFailed(errorCode, msg);
                }
            }
        });
    }

    public interface OnLoginCallback {
        void onLoginSuccess(LZDeviceService lzDeviceService);

        void onLoginFailed(int errorCode, String msg);
    }

    /**
     * debug switches the SDK's debug log; tn is the host app's own tag; shareConfig configures
     * sharing from the SDK's web pages.
     */
    public static class Config {
        private final boolean debug;
        private final String tn;
        private final ShareConfig shareConfig;

        private Config(Builder builder) {
            this.debug = builder.debug;
            this.tn = builder.tn;
            this.shareConfig = builder.shareConfig;
        }

        public boolean isDebug() {
            return debug;
        }

        public String getTn() {
            return tn;
        }

        public ShareConfig getShareConfig() {
            return shareConfig;
        }

        public static class Builder {
            private boolean debug;
            private String tn;
            private ShareConfig shareConfig;

            public Builder setDebug(boolean debug) {
                this.debug = debug;
                return this;
            }

            public Builder setTn(String tn) {
                this.tn = tn;
                return this;
            }

            public Builder setShareConfig(ShareConfig shareConfig) {
                this.shareConfig = shareConfig;
                return this;
            }

            public Config build() {
                return new Config(this);
            }
        }
    }
}
