package com.calrovia.android.bluetooth.core.business.push.msg;

import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;

import lombok.Data;

/**
 * A message the push centre hands to a connected device's worker.
 */
@Data
public class BasePushMessage {
    private PacketProfile pushType;
    private byte[] pushData;
    private String pushMacAddress;
}
