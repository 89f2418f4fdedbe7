/*
 * Callback for newly measured data from a device, giving its info, MAC and packet profile.
 */
package com.calrovia.android.bluetooth.core.business;

import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;

public interface IDeviceBusinessListener{

    //新测量数据通知
    void onNewDeviceMeasureDataNotify(LsDeviceInfo lsDeviceInfo,String macAddress,PacketProfile paramPullerEntity);
}
