package com.calrovia.android.bluetooth.core.protocol.parser;

import com.calrovia.android.bluetooth.core.business.log.BaseDebugLogger;

import java.util.UUID;

public abstract class BaseProtocolParser extends BaseDebugLogger {
	
	/**
	 * 回复设备确认包
	 * @param bool 确认标识
	 * @return byte[]
	 */
	public byte[] getAckPacket(boolean bool){
		// The default acknowledgement is an empty array whatever the flag.
		return new byte[0];
	}
	
	/**
	 * 生成回应数据包
	 * @param data
	 * @return byte[]
	 */
	public abstract byte[] generateResponsePackage(byte[] data);

    /**
     * The default returns null, not an empty array, so callers of a parser that does not override
     * this must handle null.
     */
    public byte[] generateResponsePackage(String mac, byte[] data, String packfetchtype) {
        return null;
    }

    public byte[] encodePackage(String cmdId,byte[] args,String extra) {
        return null;
    }

	/**
	 * 
	 * 解析数据包
	 * 
	 * @param serviceUUID 蓝牙协议服务Id;
	 * @param extras 解析的数据包
	 */
	public abstract void decodePackage(UUID serviceUUID, byte[] extras);

    /**
     * The default ignores the packet; only subclasses that override this act on the three-argument
     * form.
     */
    public void decodePackage(UUID serviceUUID, byte[] otherdata, String flag) {
        return;
    }
}
