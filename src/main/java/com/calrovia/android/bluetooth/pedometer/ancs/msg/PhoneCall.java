/*
 * Answers and ends phone calls. Both operations reach the hidden telephony interface by calling
 * ServiceManager.getService through reflection and wrapping the binder with ITelephony.Stub.
 * Ending a call first tries TelecomManager on Android 9 and later. Failures in stopCall and
 * getITelephony go to the debug log and are reported as warning action events.
 */
package com.calrovia.android.bluetooth.pedometer.ancs.msg;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.telecom.TelecomManager;

import com.android.internal.telephony.ITelephony;
import com.calrovia.android.bluetooth.core.business.log.BleDebugLogger;
import com.calrovia.android.bluetooth.core.business.log.BleReportCentre;
import com.calrovia.android.bluetooth.core.business.log.report.ActionEvent;
import com.calrovia.android.bluetooth.core.tools.PermissionUtils;

import java.lang.reflect.Method;

/**
 * 电话操作
 *
 */
public class PhoneCall {

    /**
     * 接电话
     *
     * @param context
     * @return
     */
    public static boolean receiveCall(Context context) {
        // Only RemoteException is caught; a null interface gives false before any call.
        boolean result = true;
        try {
            ITelephony telephony = getITelephony(context);
            if (telephony == null) {
                return false;
            }
            telephony.answerRingingCall();
        } catch (RemoteException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 挂电话
     *
     * @param context
     * @return
     */
    public static boolean stopCall(Context context) {
        if (context == null) return false;

        // From Android 9, with ANSWER_PHONE_CALLS granted, TelecomManager.endCall is used and its
        // result returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                if (context.checkSelfPermission(Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED) {
                    TelecomManager tel = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                    return tel.endCall();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Above Android 9 there is no fallback, so a missing permission or an exception gives
            // false; on exactly Android 9 the ITelephony path follows.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                return false;
            }
        }

        try {
            ITelephony telephony = getITelephony(context);
            if (telephony == null) {
                logMessage("failed to hang up,is null", false);
                return false;
            }

            boolean results = telephony.endCall();
            // A false result is logged together with the CALL_PHONE permission state.
            if (!results) {
                logMessage("result false isPermiss:" + PermissionUtils.checkPermission(context, Manifest.permission.CALL_PHONE), results);
            }
            logMessage("telephony end call results=" + results, results);
            return results;
        } catch (Exception e) {
            e.printStackTrace();
            String errorMessage = "failed to hang up,has exception >>";
            errorMessage += e.getClass() != null ? e.getClass().getName() + e.getMessage() : null;
            errorMessage += "(" + PermissionUtils.checkPermission(context, Manifest.permission.CALL_PHONE) + ")";
            logMessage(errorMessage, false);
        }
        return false;
    }


    private static ITelephony getITelephony(Context context) {
        IBinder binder = null;
        Method getDefault = null;
        try {
            // 得到ServiceManager Binder 代理对象
            getDefault = Class.forName("android.os.ServiceManager").getMethod("getService", String.class);
            binder = (IBinder) getDefault.invoke(null, Context.TELEPHONY_SERVICE);
            return ITelephony.Stub.asInterface(binder);
        } catch (Exception e) {
            e.printStackTrace();
            String errorMessage = "failed to get ITelephony obj,has exception >>";
            errorMessage += e.getClass() != null ? e.getClass().getName() : null;
            errorMessage += formatExceptionMsg(context, binder, getDefault, null);
            logMessage(errorMessage, false);
        }
        return null;
    }


    private static String formatExceptionMsg(Context context, IBinder binder, Method getDefault, ITelephony telephony) {
        StringBuffer errorMsg = new StringBuffer();
        errorMsg.append("{");
        errorMsg.append("permission=" + PermissionUtils.checkPermission(context, Manifest.permission.CALL_PHONE) + ",");
        // Marks which lookup steps produced nothing; getITelephony passes null for telephony, so
        // that entry appears in its messages.
        if (binder == null) {
            errorMsg.append("IBinder=null,");
        }
        if (getDefault == null) {
            errorMsg.append("Method=null,");
        }
        if (telephony == null) {
            errorMsg.append("ITelephony=null,");
        }
        errorMsg.append("}");
        return errorMsg.toString();
    }

    private static void logMessage(String errorMessage, boolean results) {
        // Each message goes to the debug log and to the report centre as a Warning_Message event
        // carrying the result flag.
        BleDebugLogger.printMessage(null, errorMessage, 1);
        BleReportCentre.getInstance().addActionEventLog(null, ActionEvent.Warning_Message, results, errorMessage, null);
    }
}
