/*
 * Callback for connection stability changes and exception records; both methods do nothing by
 * default, so subclasses override only what they handle.
 */
package com.calrovia.android.bluetooth.core;

import com.calrovia.android.bluetooth.core.bean.ExcepetionRecord;
import com.calrovia.android.bluetooth.core.bean.constant.ConnectionStableStatus;

public abstract class OnConnectExceptionListener {
    public void onConnectionStableStatusChange(ConnectionStableStatus status) {

    }

    public void onExceptionRecordNotify(ExcepetionRecord excepetionRecord) {

    }

}
