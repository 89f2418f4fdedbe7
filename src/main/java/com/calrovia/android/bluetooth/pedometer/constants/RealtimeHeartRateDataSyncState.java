/*
 * Has no explicit codes, so only name and ordinal (UNKNOWN 0 to RESTART 3) tell constants apart.
 */
package com.calrovia.android.bluetooth.pedometer.constants;

/**
 * 用于标识《实时心率数据同步状态通知》中的SyncData
 * 
 * 
 */
public enum RealtimeHeartRateDataSyncState {
	UNKNOWN, START, STOP, RESTART
}
