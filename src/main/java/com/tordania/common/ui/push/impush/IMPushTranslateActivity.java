/*
 * Invisible trampoline screen opened when a chat push notification is tapped. It rebuilds an
 * IMPushBean from the launch data according to the phone brand stored in PushManage.brand, passes
 * it to PushManage.clickNotification and finishes. Each brand delivers the payload differently: a
 * serialized MiPushMessage, a string extra, separate extras, or parameters fetched from
 * PushMessageReceiverImpl. If nothing can be read, the bean stays null and is still passed on.
 */
package com.tordania.common.ui.push.impush;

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
 * 腾讯IM推送跳转界面
 */
public class IMPushTranslateActivity extends Activity {
    /**
     * Stays null unless one of the brand branches finds and parses a payload.
     */
    private IMPushBean imPushBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.transparent));

        Bundle bundle = getIntent().getExtras();

        // Logs every extra or query parameter before parsing, which shows what each vendor
        // actually delivered.
        printBundle(getIntent());

        // The VIVO branch is only reached when the intent has no extras; with extras present and
        // brand VIVO, no inner branch matches and the bean stays null.
        if (bundle != null) {
            // Any cast, lookup or parse exception is printed and swallowed. The bean keeps
            // whatever was set before the failure, and the activity still dispatches and finishes.
            try {
                if ("XIAOMI".equals(PushManage.brand)) {
                    // Xiaomi delivers the whole MiPushMessage serialized under key_message, and
                    // the chat JSON sits in its extra map under ext.
                    MiPushMessage miPushMessage = (MiPushMessage) bundle.getSerializable("key_message");
                    if(miPushMessage != null) {
                        String ext = miPushMessage.getExtra().get("ext");
                        if (!TextUtils.isEmpty(ext)) {
                            imPushBean = JSON.parseObject(ext, IMPushBean.class);
                        }
                    }
                } else if ("HUAWEI".equals(PushManage.brand)) {
                    // Huawei puts the same JSON payload directly into a string extra named ext.
                    String ext = bundle.getString("ext");
                    if (!TextUtils.isEmpty(ext)) {
                        imPushBean = JSON.parseObject(ext, IMPushBean.class);
                    }
                }


                else if ("OPPO".equals(PushManage.brand)) {
                    // OPPO sends the fields as separate extras, so the bean is assembled key by
                    // key. Other keys are ignored, and missing keys leave their fields unset.
                    Set<String> keySet = bundle.keySet();

                    if (keySet != null) {
                        // Created before the loop, so an OPPO launch yields a non-null bean even
                        // when no key matches.
                        imPushBean = new IMPushBean();

                        for (String key : keySet) {
                            if ("CallAVBean".equals(key)) {
                                String vaule = bundle.getString(key);
                                LogUtil.d("key->" + key + ",value->" + vaule);
                                ChatUtils.CallAVBean callAVBean = JSON.parseObject(vaule, ChatUtils.CallAVBean.class);
                                imPushBean.setCallAVBean(callAVBean);
                            } else if ("type".equals(key)) {
                                // getInt returns 0 if the extra is missing or stored under another
                                // type, so a type sent as a string becomes 0.
                                int vaule = bundle.getInt(key);
                                LogUtil.d("key->" + key + ",value->" + vaule);
                                imPushBean.setType(vaule);
                            } else if ("chatInfo".equals(key)) {
                                String vaule = bundle.getString(key);
                                LogUtil.d("key->" + key + ",value->" + vaule);
                                ChatInfo chatInfo = JSON.parseObject(vaule, ChatInfo.class);
                                imPushBean.setChatInfo(chatInfo);
                            }
                        }
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("VIVO".equals(PushManage.brand)) {
            // The payload for this brand comes from PushMessageReceiverImpl.getParams() rather
            // than from this intent.
            String params = PushMessageReceiverImpl.getParams();
            if (!TextUtils.isEmpty(params)) {
                imPushBean = JSON.parseObject(params, IMPushBean.class);
            }
        }

        LogUtil.d("imPushBean->" + (imPushBean != null ? imPushBean.toString() : "null"));

        // Reached on every path, including when imPushBean is null.
        PushManage.clickNotification(imPushBean, IMPushTranslateActivity.this);
        finish();
    }




    /**
     * Debug dump of a launch intent. With extras, it logs ext and every key/value pair; without
     * extras, it logs each query parameter of the data Uri, if there is one. A null intent is
     * logged and then ignored.
     */
    public static void printBundle(Intent startIntent) {
        LogUtil.d("intent: "+ startIntent);
        if (startIntent == null) {
            return;
        }
        Bundle bundle = startIntent.getExtras();
        LogUtil.d("bundle: "+ bundle);
        if (bundle == null) {
            Uri uri = startIntent.getData();
            Set<String> queryKeys = null;
            if (uri != null) {
                queryKeys = uri.getQueryParameterNames();
            }
            // queryKeys stays null when there is no Uri, which skips the loop.
            if (queryKeys != null) {
                for(String key : queryKeys) {
                    LogUtil.d("push scheme url key: "+ key+ " value: "+ uri.getQueryParameter(key));
                }
            }
        } else {
            LogUtil.d("push custom data ext: "+ bundle.getString("ext"));
            Set<String> keys  = bundle.keySet();
            if (keys != null) {
                for(String key : keys) {
                    LogUtil.d("push custom data key: "+ key + " value: "+ bundle.get(key));
                }
            }
        }
    }

}
