/*
 * Callback raising a detected exception with its code, the connection event involved and the
 * affected device info.
 */
package com.calrovia.android.bluetooth.core.business.detect;

import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.business.detect.common.ConnectionEvent;
import com.calrovia.android.bluetooth.core.business.detect.common.ExceptionCode;

public interface OnExceptionWorkerListener {
    void onExceptionEvent(ExceptionCode exceptionCode, ConnectionEvent event, LsDeviceInfo lsDeviceInfo);
}
