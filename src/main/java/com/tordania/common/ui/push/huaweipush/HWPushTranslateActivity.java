/*
 * Invisible trampoline screen opened from a push notification. It reads a JSON payload from the
 * "data" query parameter of the launch Uri, parses it into a MessageListBean, passes it to
 * PushManage.clickNotification and then finishes. When there is no intent, no Uri or an empty
 * parameter, it logs the case and finishes without dispatching anything.
 */
package com.tordania.common.ui.push.huaweipush;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tordania.common.R;
import com.tordania.common.bean.MessageListBean;
import com.tordania.common.util.LogUtil;
import com.tordania.common.util.PushManage;
import com.tordania.common.widget.statusbar.StatusBarUtil;

/**
 * 华为推送跳转界面
 */

public class HWPushTranslateActivity extends Activity {
    private String TAG = this.getClass().getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.transparent));
        // There is no layout; all work happens here, and getIntentData calls finish on each of its
        // paths.
        getIntentData(getIntent());
    }

    /**
     * 打印跳转用的Uri
     */
    private void logPushUri() {
        Intent huawei = new Intent("android.intent.action.VIEW");
        huawei.setData(Uri.parse("apppush://huawei.push.example/notification?"));//直接写死
        huawei.setData(Uri.parse("apppush://huawei.push.example/notification?name=abc&age=180"));
        huawei.putExtra("name", "abc");
        huawei.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // URI_INTENT_SCHEME renders the whole intent, including the extra and flag, as an intent:
        // string, so it can be logged and copied into a push configuration.
        String huaweiUri = huawei.toUri(Intent.URI_INTENT_SCHEME);
        LogUtil.d(TAG+" huaweiUri->" + huaweiUri);
    }

    /**
     * 获取华为推送数据
     * @param intent
     */
    private void getIntentData(Intent intent) {
        if (intent == null) {
            LogUtil.d(TAG+" intent = null");
            finish();
            return;
        }
        LogUtil.d(TAG+" 华为推送数据->" + intent.toString());

        Uri data = intent.getData();
        if (data == null) {
            LogUtil.d(TAG+" uri == null");
            finish();
            return;
        }


        // The payload is expected as JSON text in a query parameter, for example
        // ...notification?data={...}.
        String stringExtra = data.getQueryParameter("data");

        if (TextUtils.isEmpty(stringExtra)) {
            LogUtil.d(TAG+" json == null");
            finish();
            return;
        }
        LogUtil.d(TAG+" 方法1设置的数据 value1 ->" + stringExtra);
        // Malformed JSON makes fastjson throw here, before clickNotification and finish are
        // reached.
        MessageListBean messageListBean = JSON.parseObject(stringExtra, MessageListBean.class);


        PushManage.clickNotification(messageListBean,this);

        // Finishing right after dispatch keeps this trampoline out of the back stack.
        finish();
    }

}
