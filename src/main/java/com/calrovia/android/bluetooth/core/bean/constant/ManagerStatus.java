package com.calrovia.android.bluetooth.core.bean.constant;

/**
 *
 * 管理器状态限制
 */
public enum ManagerStatus {
	/**
	 * FREE is ordinal 0; every other constant names one busy operation of the manager.
	 */
	FREE, /** 空闲状态 */
	DEVICE_SEARCH, /** 正在搜索 */
	DEVICE_PAIR, /** 设备配对 */
	DEVICE_UNBIND, /** 解除绑定 */
	DATA_RECEIVE, /** 数据接收 */
	START_MEASURING_BY_COMMAND, /** 通过命令方式开始测量 */
	UPGRADE_FIRMWARE_VERSION, /** 固件升级 */
	SEND_CALL_MESSAGE, /** 发送来电消息*/
	START_MEASURING_A3_3 /** A3-3格式点击开始测量*/
}
