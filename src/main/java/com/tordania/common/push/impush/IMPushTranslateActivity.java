/*
 * Short-lived activity that rebuilds an IMPushBean from the notification that launched it, passes
 * it to PushManage.clickNotification, and finishes. PushManage.brand decides where the data is
 * read: a serialized push message under key_message, a plain ext string, separate typed extras,
 * or, when the Intent has no extras, the params kept by PushMessageReceiverImpl. printBundle only
 * logs.
 */
package com.tordania.common.push.impush;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.tim.uikit.ChatUtils;
import com.tencent.qcloud.tim.uikit.IMPushBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tordania.common.R;
import com.tordania.common.receiver.PushMessageReceiverImpl;
import com.tordania.common.util.LogUtil;
import com.tordania.common.util.PushManage;
import com.tordania.common.widget.statusbar.StatusBarUtil;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.Set;

/**
 * IM接受到推送后的数据翻译
 */
public class IMPushTranslateActivity extends Activity {
    /**
     * Stays null when no branch matches or parsing fails; that null is still passed to
     * clickNotification.
     */
    private IMPushBean imPushBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.transparent));
        Bundle bundle = getIntent().getExtras();
        printBundle(getIntent());
        if (bundle != null) {
            // An exception while reading or parsing, such as a failed key_message cast or
            // malformed JSON, is printed and leaves imPushBean null or partly filled.
            try {
                String imPushContent = "";
                if ("XIAOMI".equals(PushManage.brand)) {
                    MiPushMessage miPushMessage = (MiPushMessage) bundle.getSerializable("key_message");
                    if (miPushMessage != null){
                        // The IM payload sits under ext in the message's extra map; a missing key
                        // gives null, which isEmpty treats as empty, so no bean is built.
                        imPushContent = miPushMessage.getExtra().get("ext");
                        if (!TextUtils.isEmpty(imPushContent)){
                            imPushBean = JSON.parseObject(imPushContent, IMPushBean.class);
                        }
                    }
                } else if ("HUAWEI".equals(PushManage.brand)) {
                    imPushContent = bundle.getString("ext");
                    if (!TextUtils.isEmpty(imPushContent)){
                        imPushBean = JSON.parseObject(imPushContent, IMPushBean.class);
                    }
                }else if ("OPPO".equals(PushManage.brand)) {
                    // Here the fields arrive as separate extras: CallAVBean and chatInfo hold JSON
                    // strings, type holds an int, and other keys are skipped.
                    Set<String> keyList = bundle.keySet();
                    if (keyList!= null){
                        // Created before the loop, so the bean is non-null even when none of the
                        // three keys is present.
                        imPushBean = new IMPushBean();
                        for (String key:keyList){
                            if ("CallAVBean".equals(key)){
                                String value =  bundle.getString(key);
                                LogUtil.d("key->"+key+",value->"+value);
                                ChatUtils.CallAVBean callAVBean = JSON.parseObject(value, ChatUtils.CallAVBean.class);
                                imPushBean.setCallAVBean(callAVBean);
                            }else if ("type".equals(key)){
                                // getInt returns 0 if the type extra was not stored as an int.
                                int value = bundle.getInt(key);
                                LogUtil.d("key->"+key+",value->"+value);
                                imPushBean.setType(value);
                            }else if ("chatInfo".equals(key)){
                                String value =  bundle.getString(key);
                                LogUtil.d("key->"+key+",value->"+value);
                                ChatInfo chatInfo = JSON.parseObject(value, ChatInfo.class);
                                imPushBean.setChatInfo(chatInfo);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            // Without extras, only this brand branch reads the JSON held by
            // PushMessageReceiverImpl.getParams(); other brands leave imPushBean null.
            if ("VIVO".equals(PushManage.brand)){
                String vivoJson = PushMessageReceiverImpl.getParams();
                if (!TextUtils.isEmpty(vivoJson)){
                    imPushBean = JSON.parseObject(vivoJson, IMPushBean.class);
                }
            }
        }
        LogUtil.d("imPushBean->"+(imPushBean!=null?imPushBean.toString():"null"));
        PushManage.clickNotification(imPushBean, IMPushTranslateActivity.this);
        finish();
    }

    /**
     * 打印所有的 intent extra 数据
     */
    public static void printBundle(Intent intent) {
        LogUtil.d("intent: "+intent);
        if (intent == null){
            return;
        }
        Bundle bundle = intent.getExtras();
        LogUtil.d("bundle: "+bundle);
        if (bundle == null){
            Uri uri = intent.getData();
            Set<String> keySet = null;
            if (uri != null){
                keySet = uri.getQueryParameterNames();
            }
            if (keySet != null){
                for (String key:keySet){
                    LogUtil.d("push scheme url key: "+key+" value: "+uri.getQueryParameter(key));
                }
            }
        }else {
            LogUtil.d("push custom data ext: "+bundle.getString("ext"));
            Set<String> keySet = bundle.keySet();
            if (keySet != null){
                for (String key:keySet){
                    LogUtil.d("push custom data key: "+key+" value: "+bundle.get(key));
                }
            }
        }
    }

}
