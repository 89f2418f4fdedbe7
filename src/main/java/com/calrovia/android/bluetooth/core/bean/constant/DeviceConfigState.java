/*
 * Enumerates outcomes of applying a device configuration: unknown, succeeded or failed.
 */
package com.calrovia.android.bluetooth.core.bean.constant;

public enum DeviceConfigState {
	UNKNOWN, /** 未知 */
	CONFIG_SUCCESS, /** 配置设置完成 */
	CONFIG_FAILURE /** 执行配置返回失败 */
}
