/*
 * Callback contract for pedometer events: real-time measurement notifications with their GATT
 * service and characteristic UUIDs, ANCS message replies, call-service state changes and
 * incoming-call processing results, added to the base listener callbacks.
 */
package com.calrovia.android.bluetooth.pedometer.interfaces;

import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.business.BaseListener;
import com.calrovia.android.bluetooth.core.protocol.worker.IBaseDeviceWorker;
import com.calrovia.android.bluetooth.pedometer.ancs.msg.AppMessage;
import com.calrovia.android.bluetooth.pedometer.ancs.msg.CallerServiceState;

import java.util.UUID;

public interface IPedometerDataListener extends BaseListener{
	/**
	 * 实时测量数据返回
	 */
	public void onRealTimeDeviceMeasureDataNotify(LsDeviceInfo mLsDeviceInfo, String data, UUID serviceName, UUID characteristicName );
	public void onAncsMessageResponse(String macAddress, AppMessage msg);
	public void onDeviceCallServiceStateChange(String macAddress, CallerServiceState state);
	/**
	 * Reports whether the given worker finished handling an incoming-call message.
	 */
	public void onIncomingCallMessageProcessResult(IBaseDeviceWorker worker, boolean processSuccess);
}
