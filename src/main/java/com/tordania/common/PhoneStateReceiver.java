/*
 * Handles phone-state broadcasts and keeps the static isCall flag, which NotifyListenerService
 * reads to pause forwarding during a call. While a device is connected and the user setting allows
 * it, the handler sends ringing, answered, and hung-up events with the caller's contact name or
 * number. Static helpers look up a contact name and end or answer a call on a new thread. Each
 * chooses between public telecom APIs and reflection by API level, falling back when a call fails.
 */
package com.tordania.common;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import com.android.internal.telephony.ITelephony;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.DdDeviceManager;
import com.tordania.common.util.LogUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PhoneStateReceiver extends BroadcastReceiver {

    /**
     * Static because the receiver object is not kept between broadcasts. It is true from ringing
     * until the next idle state.
     */
    public static boolean isCall = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtil.d("PhoneStateReceiver action: " + action);
        LogUtil.d("PhoneStateReceiver getResultData: " + getResultData());
        if (!TextUtils.isEmpty(action) && action != null) {
            // Outgoing calls are only logged here; no event goes to the device.
            if (action.equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
                //如果是去电
                LogUtil.d("PhoneStateReceiver EXTRA_PHONE_NUMBER: " + intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
            } else {
                String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                LogUtil.d("PhoneStateReceiver onReceive state: " + state);
                String phoneNumber =
                        intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                LogUtil.d("PhoneStateReceiver onReceive phoneNumber: " + phoneNumber);

                // Broadcasts without a number return here before any state handling, so they do
                // not reset isCall either.
                if (TextUtils.isEmpty(phoneNumber)) {
                    return;
                }

                if (!TextUtils.isEmpty(state) && state != null) {
                    // Resets the flag before the setting and connection checks, so the flag cannot
                    // stay true when those checks end the method early.
                    if (state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_IDLE)) {
                        isCall = false;
                    }
                    if (!AppConfig.getInstance().getDeviceTelNotify()) {
                        return;
                    }

                    // Sample call: RINGING sets isCall and sends the contact name. OFFHOOK then
                    // sends "接通" only because isCall is true, so an off-hook without an earlier
                    // ringing sends nothing. IDLE clears isCall and sends "挂断".
                    if (BleManage.getInstance().getBleBind() != null && BleManage.getInstance().getBleBind().isConnected()) {
                        if (state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING)) {
                            //响铃
                            isCall = true;
                            String displayName;
                            if (!TextUtils.isEmpty(phoneNumber)) {
                                displayName = getDisplayNameByNumber(context, phoneNumber);
                            } else {
                                displayName = phoneNumber;
                            }

                            // Falls back to the raw number when no contact matches.
                            DdDeviceManager.getInstance().sendNotifyData("来电", !TextUtils.isEmpty(displayName) ? displayName : phoneNumber, 0);
                        } else if (state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                            //摘机
                            if (isCall) {
                                DdDeviceManager.getInstance().sendNotifyData("接通", phoneNumber, 255);
                            }
                        } else if (state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_IDLE)) {
                            //挂机
                            isCall = false;
                            DdDeviceManager.getInstance().sendNotifyData("挂断", phoneNumber, 255);
                        }
                    }
                }
            }
        }
    }

    /*** 通过号码来获取通讯录上联系人的姓名 ***/
    public static String getDisplayNameByNumber(Context context, String phoneNumber) {
        String name = null;
        Cursor cursor = null;
        try {

            //查询的字段
            String[] projection = {
                    ContactsContract.CommonDataKinds.Phone._ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            };

            //根据Uri查询相应的ContentProvider,cursor为获取到的数据集
            cursor = context.getContentResolver().query(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI.buildUpon().appendPath(phoneNumber).build(),
                    projection,
                    null,
                    null,
                    null
            );

            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return name;
    }


    /*** 挂断电话 ***/
    public static void endCall(final Context context) {
        // Runs off the calling thread. On API 28+ it uses TelecomManager. Below that it first
        // reflects TelephonyManager.getITelephony, and if that throws, endCaller tries the
        // telephony binder from ServiceManager.
        new Thread() {
            @Override
            public void run() {
                try {
                    if (Build.VERSION.SDK_INT >= 28) {
                        endCaller();
                    } else {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        Method method = TelephonyManager.class.getDeclaredMethod("getITelephony");
                        method.setAccessible(true);
                        ITelephony phone = (ITelephony) method.invoke(telephonyManager);
                        phone.endCall();
                    }
                } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | SecurityException | RemoteException e) {
                    e.printStackTrace();

                    // The fallback rechecks the API level, so on API 28+ it calls the
                    // TelecomManager path once more.
                    endCaller();
                }
            }

            private void endCaller() {
                //android 9.0以上
                if (Build.VERSION.SDK_INT >= 28) {
                    // Without the ANSWER_PHONE_CALLS permission the method returns silently, and
                    // the call keeps going.
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    try {
                        telecomManager.endCall();
                    } catch (Throwable e) {
                        //异常
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // Fetches the telephony service binder by name through
                        // ServiceManager.getService, a static method, hence the null receiver.
                        Class clazz = Class.forName("android.os.ServiceManager");
                        Method method = clazz.getMethod("getService", String.class);
                        IBinder binder = (IBinder) method.invoke(null, new Object[]{Context.TELEPHONY_SERVICE});
                        if (binder != null) {
                            ITelephony phone = ITelephony.Stub.asInterface(binder);
                            try {
                                phone.endCall();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void answerPhone(final Context context) {
        new Thread() {
            @Override
            public void run() {
                //android8.0以上
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    TelecomManager tm = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                    try {
                        Class<?> telecomManagerClass = Class.forName("android.telecom.TelecomManager");
                        Method telecomManagerMethod = telecomManagerClass.getMethod("acceptRingingCall");
                        telecomManagerMethod.invoke(tm);
                    } catch (NoSuchMethodException | ClassNotFoundException | IllegalAccessException | InvocationTargetException e) {
                        e.printStackTrace();
                    }
                } else {
                    AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    KeyEvent localKeyEvent1 = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
                    KeyEvent localKeyEvent2 = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK);
                    if (Build.VERSION.SDK_INT >= 19) {
                        mAudioManager.dispatchMediaKeyEvent(localKeyEvent1);
                        mAudioManager.dispatchMediaKeyEvent(localKeyEvent2);
                    } else {
                        try {
                            // Before API 19 the key press is sent through a shell input command,
                            // and only an IOException from starting it is caught.
                            Runtime.getRuntime().exec("input keyevent " + Integer.toString(KeyEvent.KEYCODE_HEADSETHOOK));
                        } catch (IOException e) {
                            // Runtime.exec(String) had an I/O problem
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.start();
    }
}
