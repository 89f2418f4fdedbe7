package com.calrovia.weidong.lswebview.jump;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.calrovia.jumpaction.LSActionPerformerManager;
import com.calrovia.jumpaction.action.ActivityAction;
import com.calrovia.router.Router;
import com.calrovia.weidong.lswebview.webview.LSWebViewManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class JumpActionManage {
    public static String TAG = JumpActionManage.class.getName();
    public static String lswearable = "lswearable";
    private final String JUMP = "jump";

    /**
     * 打开体重
     */
    public void jumpWeightHomeAction() {
        jumpH5Home("体重", "/weight/perfect.html");
    }

    /**
     * 打开血压
     */
    public void jumpBpHomeAction() {
        jumpH5Home("血压", "/bloodpressure/home.html");
    }

    //步数
    public void jumpStepPage() {
        jumpH5Home("步数", "/step/home.html");
    }

    //睡眠
    public void jumpSleepPage() {
        jumpH5Home("睡眠", "/sleep/home.html");
    }
    //心率
    public void jumpHRPage() {
        jumpH5Home("心率", "/heartRate/home.html");
    }

    /**
     * The module is the first path segment: "/weight/perfect.html" splits into "", "weight",
     * "perfect.html", so the module is "weight". A path with no slash gives a one-element array,
     * so the index throws. The exception is caught and module stays null, which makes addVersion
     * pass the URL through unchanged.
     */
    public void jumpH5Home(String title, String path) {
        String module = null;
        try {
            String[] moduleArr = path.split("/");
            module = moduleArr[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        addVersion(LSWebViewManager.getInstance().getDomain() + path + "?tn=" + LSWebViewManager.getInstance().getTn(), module, new OnAddVersionCallback() {
            @Override
            public void onAddVersionSuccess(String url) {
                try {
                    // The whole page URL, including its ?tn= query, is percent-encoded so it
                    // travels as the single url parameter of the outer link; if encoding throws,
                    // the raw URL is used.
                    url = URLEncoder.encode(url,"utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String targetUrl = "lswearable://web?notitlebar=false&title=" + title + "&url=" + url;
                parseLsUri(targetUrl);
            }
        });

    }

    public void parseLsUri(String url) {
        try {
            // Router errors are logged and swallowed, so callers get no signal that navigation
            // failed.
            Router.getInstance().push(url);
        } catch (Exception e) {
            Log.d(TAG, "push View Controller error");
        }
    }


    public void parseLswearableScheme(Context context, Uri uri) {
        if (uri != null && uri.getHost() != null) {
            String path = uri.getHost();
            // The host is matched by substring, so any host containing "jump" is handled here.
            if (path.contains(JUMP)) {
                //lswearable://jump?viewType=user_setup_page&data=eyJsb2dpblR5cGUiOiJwYXNzd29yZCJ9
                String vcType = uri.getQueryParameter("viewType");
                String data = uri.getQueryParameter("data");

                ActivityAction action = new ActivityAction(vcType, context);
                if (!TextUtils.isEmpty(data)) {
                    try {
                        // Bad Base64 raises IllegalArgumentException and bad JSON raises
                        // JSONException; both are caught, and the action is still sent, only
                        // without data.
                        String value = new String(Base64.decode(data.getBytes(), Base64.DEFAULT), StandardCharsets.UTF_8);
                        JSONObject json = new JSONObject(value);
                        action.putJson(json);
                    } catch (JSONException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                // The action is built before this check but sent only when viewType is present, so
                // a link without it does nothing.
                if (!TextUtils.isEmpty(vcType)) {
                    LSActionPerformerManager.getInstance().sendAction(action);
                }
            }
        }
    }

    /**
     * Calls back at once with the unchanged URL when there is no module or the URL is on neither
     * listed host. Otherwise the URL reaches the caller only from onLoadSuccess after loadConfig.
     */
    private void addVersion(String url, String module, OnAddVersionCallback callback) {
        if (TextUtils.isEmpty(module)) {
            callback.onAddVersionSuccess(url);
        } else {
            if (url.indexOf("h5.healthvendor.example") >= 0 || url.indexOf("h5-beta.healthvendor.example") >= 0) {
                if (url.indexOf("healthvendor") >= 0) {
                    LSWebViewManager.getInstance().loadConfig(new LSWebViewManager.OnLoadConfigCallback() {
                        @Override
                        public void onLoadSuccess(com.alibaba.fastjson.JSONObject object) {
                            String version = null;
                            try {
                                // Reads config[tn].modules[module]; a missing level throws and is
                                // caught, leaving version null.
                                version = object.getJSONObject(LSWebViewManager.getInstance().getTn()).getJSONObject("modules").getString(module);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (TextUtils.isEmpty(version)) {
                                version = "0.0.1";
                            }
                            // String.replace rewrites every occurrence of the module name. With
                            // version "1.2", ".../weight/perfect.html?tn=..." becomes
                            // ".../weight/1.2/perfect.html?tn=...", and any other place the module
                            // text appears, such as the domain, changes too.
                            callback.onAddVersionSuccess(url.replace(module, module + "/" + version));
                        }

                        @Override
                        public void onLoadFail() {

                        }
                    });
                } else {
                    callback.onAddVersionSuccess(url);
                }
            } else {
                callback.onAddVersionSuccess(url);
            }
        }
    }

    /**
     * Lets addVersion finish either immediately or after the asynchronous config load through the
     * same continuation.
     */
    interface OnAddVersionCallback {
        void onAddVersionSuccess(String url);
    }

}
