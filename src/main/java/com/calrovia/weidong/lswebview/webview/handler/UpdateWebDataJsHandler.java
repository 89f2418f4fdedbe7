/*
 * Pushes a data update to the page. showChallengeRedDot builds a one-item array and sends it to
 * the page's UpdateWebData handler. handler and registerHandler are empty, so the page cannot call
 * into this class.
 */
package com.calrovia.weidong.lswebview.webview.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calrovia.weidong.lswebview.webview.LSWebView;
import com.calrovia.weidong.lswebview.webview.base.BaseLSBridgeJs;
import com.calrovia.weidong.lswebview.webview.delegate.BaseJsDelegate;
import com.calrovia.weidong.lswebview.webview.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 挑战赛
 * 红点
 */
public class UpdateWebDataJsHandler extends BaseLSBridgeJs {
    private final static int TYPE_RED_DOT=1;
    private final static String TYPE_NAME="challenge";


    public UpdateWebDataJsHandler(LSWebView mLSWebView, BaseJsDelegate mJsDelegate) {
        super(mLSWebView, mJsDelegate);
    }


    @Override
    public void handler(String s, String data, CallBackFunction callBackFunction) {}

    @Override
    public void registerHandler(LSWebView mLSWebView) {}

    //是否展示红点
    public void showChallengeRedDot(boolean isShow){
        // For example, true sends [{"type":1,"data":{"name":"challenge","value":true}}].
        updateWebData(TYPE_RED_DOT,TYPE_NAME,isShow);
    }


    private void updateWebData(int type, String name, Object value) {
        JSONObject mEveryItemJson = new JSONObject();
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("name", name)
                    .put("value", value);

            mEveryItemJson.put("type", type)
                    .put("data",dataJson);

            // The org.json object is turned into text and wrapped in brackets so fastjson parses
            // it into the array the overload expects. If put throws JSONException, it is only
            // printed and nothing is sent.
            JSONArray array=JSON.parseArray("["+mEveryItemJson.toString()+"]");
            updateWebData(array);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * webData: [{"type": int, "data": {"name": String, "value": Object}}]
     */
    private void updateWebData(JSONArray webData){
        if(webData==null){
            return;
        }
        // The reply callback is empty, so the page's response is ignored.
        mLSWebView.callHandler("UpdateWebData", webData
                , new CallBackFunction() {

                    @Override
                    public void onCallBack(Object data) {

                    }

                });
    }
}
