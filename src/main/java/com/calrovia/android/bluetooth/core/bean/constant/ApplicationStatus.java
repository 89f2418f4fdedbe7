/*
 * Enumerates application run states: foreground, background, or not yet known.
 */
package com.calrovia.android.bluetooth.core.bean.constant;

public enum ApplicationStatus {
	UNKOWN, /** 未知状态 */
	FOREGROUND, /** 前台运行状态 */
	BACKGROUND /** 后台运行状态 */
}
