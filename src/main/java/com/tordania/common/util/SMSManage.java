/*
 * Sends an SMS, split into parts when long, and shows a toast when a part is reported sent and
 * when a delivery report says it arrived. init must be called first. It stores the application
 * context, builds the sent and delivered PendingIntents that sendSMS attaches to every part, and
 * registers the two receivers for those broadcasts. unRegister removes the receivers later. One
 * shared instance holds the intents, while the context is static.
 */
package com.tordania.common.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.widget.Toast;

import java.util.ArrayList;

public class SMSManage {


    private static SMSManage manage;

    private PendingIntent sentPI;

    private PendingIntent deliverPI;

    private static Context context;

    public static SMSManage getInstance() {
        if (manage == null) {
            manage = new SMSManage();
        }
        return manage;
    }

    public void init(Context con) {
        // The application context outlives any activity, so receivers registered on it stay active
        // until unRegister.
        context = con.getApplicationContext();
        initSMS();
    }

    private void initSMS() {
        Intent sentIntent = new Intent("SENT_SMS_ACTION");
        // Fires "SENT_SMS_ACTION" for each part with the radio's result, which
        // sendStateBroadcastReceiver reads through getResultCode.
        sentPI = PendingIntent.getBroadcast(context, 0, sentIntent, 0);
        //注册发送短信的广播
        context.registerReceiver(sendStateBroadcastReceiver, new IntentFilter("SENT_SMS_ACTION"));

        Intent deliverIntent = new Intent("DELIVERED_SMS_ACTION");
        // Fires "DELIVERED_SMS_ACTION" carrying the status report in the "pdu" extra.
        deliverPI = PendingIntent.getBroadcast(context, 0, deliverIntent, 0);
        //注册接收短信的广播
        context.registerReceiver(acceptStateBroadcastReceiver, new IntentFilter("DELIVERED_SMS_ACTION"));
    }

    public void sendSMS(String content, String phoneNumber, String url) {
        SmsManager smsManager = SmsManager.getDefault();
        // url is appended directly after content with no separator, and divideMessage splits text
        // longer than one SMS into parts.
        ArrayList<String> divideContents = smsManager.divideMessage(content + url);
        // Every part uses the same two PendingIntents, so a three-part message can produce up to
        // three sent toasts and three delivery toasts.
        for (int i = 0; i < divideContents.size(); i++) {
            smsManager.sendTextMessage(phoneNumber, null, divideContents.get(i), sentPI, deliverPI);
        }
    }

    BroadcastReceiver sendStateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Failed sends show nothing.
            if (getResultCode() == Activity.RESULT_OK) {
                Toast.makeText(context, "SOS信息已发送成功", Toast.LENGTH_SHORT).show();
            }
        }
    };

    BroadcastReceiver acceptStateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The delivery status is carried in the status report PDU. Failed deliveries show nothing.
            byte[] pdu = intent.getByteArrayExtra("pdu");
            SmsMessage message = pdu == null ? null : SmsMessage.createFromPdu(pdu);
            // STATUS_COMPLETE in the status report means the part was received; a missing pdu
            // shows no toast.
            if (message != null && message.getStatus() == Telephony.Sms.STATUS_COMPLETE) {
                Toast.makeText(context, "收信人已成功接收SOS信息", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Valid only after init, since unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    public void unRegister() {
        context.unregisterReceiver(sendStateBroadcastReceiver);
        context.unregisterReceiver(acceptStateBroadcastReceiver);
    }
}
