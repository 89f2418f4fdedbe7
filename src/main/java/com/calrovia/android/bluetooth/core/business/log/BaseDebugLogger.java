/*
 * The three get*LogInfo builders differ only in the kind letter G, S or A in the line's prefix.
 * Each of them also files an action event with the report centre when both the event and the MAC
 * are given. getPrintLogInfo only builds a line. printLogMessage writes lines under one tag and
 * skips null.
 */
package com.calrovia.android.bluetooth.core.business.log;

import android.util.Log;

import com.calrovia.android.bluetooth.core.business.log.report.ActionEvent;

/**
 * Log helpers of the engine's classes: each builds a line, printLogMessage writes it and the
 * action report keeps the ones flagged as events.
 */
public class BaseDebugLogger {

    protected String getGeneralLogInfo(String mac, String msg, ActionEvent event, String extra, boolean success) {
        return format("G", mac, msg, event, extra, success);
    }

    protected String getSupperLogInfo(String mac, String msg, ActionEvent event, String extra, boolean success) {
        return format("S", mac, msg, event, extra, success);
    }

    protected String getAdvancedLogInfo(String mac, String msg, ActionEvent event, String extra, boolean success) {
        return format("A", mac, msg, event, extra, success);
    }

    /**
     * Unlike the other builders, this one files no action event, and it puts the level number in
     * place of the kind letter.
     */
    protected String getPrintLogInfo(String msg, int level) {
        return "[" + getClass().getSimpleName() + "/" + level + "] " + msg;
    }

    protected void printLogMessage(String logInfo) {
        if (logInfo != null) {
            Log.d("LsBle", logInfo);
        }
    }

    private String format(String kind, String mac, String msg, ActionEvent event, String extra, boolean success) {
        // Without a MAC or an event there is nothing to file, so only the text is built.
        if (event != null && mac != null) {
            BleReportCentre.getInstance().addActionEventLog(mac, event, success, msg, extra);
        }
        // For a subclass X with MAC AA:BB, a null event, msg "start" and a null extra, the result
        // is "[X/G] AA:BB null start"; a null event prints as "null".
        return "[" + getClass().getSimpleName() + "/" + kind + "] " + (mac == null ? "" : mac + " ") + event + " " + msg
                + (extra == null ? "" : " " + extra);
    }
}
