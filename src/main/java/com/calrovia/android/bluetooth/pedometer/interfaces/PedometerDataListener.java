/*
 * Turns pedometer callbacks into messages on the inherited deviceCentreHandler, where arg1 picks
 * the message kind (2 for real-time data, 4 for call-service state) and obj and arg2 carry its
 * payload. ANCS replies bypass the handler and go straight to the ANCSService singleton, and the
 * remaining callbacks do nothing.
 */
package com.calrovia.android.bluetooth.pedometer.interfaces;

import android.os.Message;
import android.text.TextUtils;

import com.calrovia.android.bluetooth.core.bean.BleScanResults;
import com.calrovia.android.bluetooth.core.bean.HandlerMessage;
import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.business.sync.DeviceBusinessListener;
import com.calrovia.android.bluetooth.core.protocol.worker.IBaseDeviceWorker;
import com.calrovia.android.bluetooth.pedometer.ancs.ANCSService;
import com.calrovia.android.bluetooth.pedometer.ancs.msg.AppMessage;
import com.calrovia.android.bluetooth.pedometer.ancs.msg.CallerServiceState;

import java.util.UUID;

public class PedometerDataListener extends DeviceBusinessListener implements IPedometerDataListener {
	/**
	 * 实时测量数据返回
	 */
	@Override
	public void onRealTimeDeviceMeasureDataNotify(LsDeviceInfo mLsDeviceInfo, String data, UUID serviceName, UUID characteristicName) {
		// An empty data string counts as missing, so such notifications are dropped without
		// posting a message.
		if (mLsDeviceInfo == null || TextUtils.isEmpty(data) || deviceCentreHandler == null) {
			return;
		}
		HandlerMessage handlerMessage = new HandlerMessage();
		handlerMessage.setData(data);
		handlerMessage.setLsDevice(mLsDeviceInfo);
		handlerMessage.setPacketType(PacketProfile.REAL_TIME_MEASURE_DATA);
		handlerMessage.setServiceName(serviceName);
		handlerMessage.setCharacteristicName(characteristicName);

		Message msg = deviceCentreHandler.obtainMessage();
		msg.obj = handlerMessage;
		// message type: real-time device data
		msg.arg1 = 2;
		// The packet type travels inside handlerMessage as REAL_TIME_MEASURE_DATA; arg2 only
		// carries the command value of PacketProfile.UNKNOWN.
		msg.arg2 = PacketProfile.UNKNOWN.getCommndValue();
		deviceCentreHandler.sendMessage(msg);
	}

	@Override
	public void onAncsMessageResponse(String macAddress, AppMessage msg) {
		// Runs synchronously on the calling thread, as no handler message is posted.
		ANCSService.getInstance().onAncsMessageResponse(macAddress, msg);
	}

	@Override
	public void onDeviceCallServiceStateChange(String macAddress, CallerServiceState state) {
		// UNAVAILABLE becomes 1 and every other state, null included, becomes 0.
		int isRejected = (state == CallerServiceState.UNAVAILABLE) ? 1 : 0;
		Message msg = deviceCentreHandler.obtainMessage();
		msg.obj = macAddress;
		msg.arg2 = isRejected;
		// message type: call service state
		msg.arg1 = 4;
		deviceCentreHandler.sendMessage(msg);
	}

	@Override
	public void onIncomingCallMessageProcessResult(IBaseDeviceWorker worker, boolean processSuccess) {}

	@Override
	public void onScanTimeout() {}

	@Override
	public void onBleScanResults(BleScanResults mBleScanResults) {}
}
