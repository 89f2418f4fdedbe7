/*
 * Callback that receives one piece of measured device data together with its DataType.
 */
package com.calrovia.android.bluetooth.core.interfaces;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceData;
import com.calrovia.android.bluetooth.core.enums.DataType;

public interface OnDeviceMeasureDataListener {
    void onReceiveDeviceMeasureData(DataType dataType, BaseDeviceData data);
}
