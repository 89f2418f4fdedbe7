package com.calrovia.android.bluetooth.core.bean.constant;

/**
 * Names are the valueOf() keys, so renaming a state changes its string form.
 */
public enum DeviceConnectState {
	UNKNOWN, /** 未知 */
	CONNECTING, /** 正在连接 */
	CONNECTED_GATT, /** 已连接 */
	CONNECTED_SUCCESS, /** 已连接上可以交互 */
	CONNECTED_FAILED, /** 连接失败 */
	DISCONNECTED, /** 还未连接 */
	DISCONNECT_REQUEST
}
