package com.calrovia.android.bluetooth.core.bean.constant;

/**
 * UNKNOWN is first, ordinal 0; CLOSE is last, ordinal 4.
 */
public enum DisconnectStatus {
	UNKNOWN, /** 未知原因断开 */
	ABNORMAL, /** 异常断开 */
	CANCEL, /** 设备配对取消手动断开 */
	REQUEST, /** 用户手动断开 */
	CLOSE; /** 代码主动关闭连接 */
}
