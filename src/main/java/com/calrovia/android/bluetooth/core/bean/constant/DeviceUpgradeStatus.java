package com.calrovia.android.bluetooth.core.bean.constant;

/**
 * Constants follow the upgrade flow: search, connect, enter mode, upgrade, then success or
 * failure.
 */
public enum DeviceUpgradeStatus {
	UNKNOWN, // Not all use
	SEARCH_DEVICE, // search the target device
	SEARCH_UPGRADE_MODE_DEVICE, // search the upgrade mode device
	CONNECT_DEVICE, // connect
	CONNECT_UPGRADE_MODE_DEVICE, // connect
	ENTER_UPGRADE_MODE, // enter upgrade mode
	UPGRADING, // upgrading
	UPGRADE_SUCCESS, // upgrade success
	UPGRADE_FAILURE // upgrade failure
}
