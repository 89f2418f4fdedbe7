/*
 * Defines the single callback through which a device reports a user-information property, together
 * with the device and the packet type it arrived in.
 */
package com.calrovia.android.bluetooth.scale.interfaces;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceProperty;
import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.business.BaseListener;

public interface IDeviceUserInfoListener extends BaseListener {


    void onDeviceUserInfoNotify(LsDeviceInfo device, BaseDeviceProperty deviceProperty, PacketProfile packageType);
}
