/*
 * Short-lived activity opened from a push notification: it reads a JSON payload from the data
 * query parameter of the launching Intent's Uri, parses it into a MessageListBean, passes it to
 * PushManage.clickNotification, then finishes.
 */
package com.tordania.common.push.huaweipush;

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

public class  HWPushTranslateActivity extends Activity {
    private String TAG = getClass().getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.transparent));
        getIntentData(getIntent());
    }

    /**
     * 构造示例推送Intent并打印其Uri
     */
    private void logPushUri() {
        Intent activityIntent = new Intent(Intent.ACTION_VIEW);
        activityIntent.setData(
                Uri.parse("examplepush://push.example/notification?"));
        activityIntent.setData(
                Uri.parse("examplepush://push.example/notification?name=abc&age=180"));
        activityIntent.putExtra("name", "abc");
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        String huaweiUri = activityIntent.toUri(Intent.URI_INTENT_SCHEME);
        LogUtil.d(TAG + " huaweiUri->" + huaweiUri);
    }

    /**
     * Each missing piece (null Intent, no Uri, absent or empty data parameter) is logged and ends
     * in finish(), so the activity does not stay open without a payload.
     */
    private void getIntentData(Intent intent) {
        if (intent == null) {
            LogUtil.d(TAG + " intent = null");
            finish();
            return;
        }
        LogUtil.d(TAG + " 华为推送数据->" + intent.toString());
        //获取Uri，解码操作和使用由应用定义， Uri示例：app1://app2/deeplink?#Intent;scheme=app1;package=com.test.app2;end
        Uri uri = intent.getData();
        if (uri == null) {
            LogUtil.d(TAG + " uri == null");
            finish();
            return;
        }
        // Only the data parameter is read and getQueryParameter decodes it; a Uri ending in
        // ?data=%7B%7D yields the string {}.
        String json = uri.getQueryParameter("data");
        if (TextUtils.isEmpty(json)) {
            LogUtil.d(TAG + " json == null");
            finish();
            return;
        }
        //获取到push提过来的消息体
        LogUtil.d(TAG + " 方法1设置的数据 value1 ->" + json);
        // fastjson maps the JSON fields onto MessageListBean; handling the click is delegated to
        // PushManage.clickNotification with this activity as its Context.
        MessageListBean bean = JSON.parseObject(json, MessageListBean.class);
        PushManage.clickNotification(bean, HWPushTranslateActivity.this);

        // finish() follows the hand-off, so the activity closes once the payload has been
        // forwarded.
        finish();
    }
}
