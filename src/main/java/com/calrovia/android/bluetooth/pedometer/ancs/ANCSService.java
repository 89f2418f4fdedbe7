/*
 * Forwards phone call state changes and app notifications to each pedometer in DeviceSyncCentre's
 * measured-device map, after filtering per device MAC. The phone-state and NotifyMessageCentre
 * listeners hand every event to PushCentre.postAction, whose runnable calls the handlers here.
 * init must supply the context before any register call or contact lookup. Filters are held per
 * MAC, then per MessageType. A separate list of package filters lets a blocked app through as an
 * OTHER message. Failed ANCS writes are resent up to RESEND_MAX_COUNT times, counted per MAC and
 * app id.
 */
package com.calrovia.android.bluetooth.pedometer.ancs;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceType;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.business.push.PushCentre;
import com.calrovia.android.bluetooth.core.business.sync.DeviceSyncCentre;
import com.calrovia.android.bluetooth.core.tools.PermissionUtils;
import com.calrovia.android.bluetooth.pedometer.ancs.bean.NotifyMessage;
import com.calrovia.android.bluetooth.pedometer.ancs.msg.PhoneStateMessage;
import com.calrovia.android.bluetooth.pedometer.ancs.broadcast.PhoneStateBroadcastReceiver;
import com.calrovia.android.bluetooth.pedometer.ancs.msg.AppMessage;
import com.calrovia.android.bluetooth.pedometer.ancs.msg.NotifyMessageCentre;
import com.calrovia.android.bluetooth.pedometer.ancs.msg.OnNotifyMessageCentreListener;
import com.calrovia.android.bluetooth.pedometer.ancs.msg.PhoneState;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerMessageRemind;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerMessageRemind.MessageType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;

/**
 * 
 * @Description: TODO(服务端推送的通知信息服务)
 * 
 */
public class ANCSService {

	// 设备当前电话状态
	private int currentPhoneState = TelephonyManager.CALL_STATE_IDLE;

	// 允许通知设置的应用
	private Map<String, HashMap<MessageType, AppMessage>> enableNotifyAppMessages = new HashMap<String, HashMap<MessageType, AppMessage>>();

	/**
	 * Package filters shared by all devices; add checks duplicates with AppMessage equality, while
	 * removal and lookup compare package names ignoring case.
	 */
	private List<AppMessage> enableCustomNotifyAppMessages = new ArrayList<AppMessage>();

	final int RESEND_MAX_COUNT = 3;  //重发的最大次数
	/**
	 * Keys are MAC + '#' + app id; values are how many resends have already been sent for that
	 * pair.
	 */
	private Map<String, Integer> resendMap = new HashMap<String, Integer>();  //重发的消息

	public static class SingleHolder {
		/**
		 * Created eagerly when SingleHolder is first loaded, which happens on the first
		 * getInstance call.
		 */
		private static ANCSService ancsService = new ANCSService();

		private static ANCSService getSingleton() {
			return ancsService;
		}
	}

	public static ANCSService getInstance() {
		return SingleHolder.getSingleton();
	}

	private Context context;

	public ANCSService() {
	}

	/**
	 * The stored context is used by every register/unregister call and by getContactsName, so this
	 * must run first.
	 */
	public void init(Context context) {
		this.context = context;
	}

	/**
	 * @Description: TODO(注册电话状态消息监听器)
	 * 
	 */
	public void registerPhoneStateListener() {
		PhoneStateBroadcastReceiver.registerReceiver(context, phoneStateListener);
	}

	/**
	 * @Description: TODO(反注册电话状态消息监听器)
	 * 
	 */
	public void unregisterPhoneStateListener() {
		PhoneStateBroadcastReceiver.unRegisterReceiver(context);
	}

	/**
	 * @Description: TODO(注册应用推送消息监听器)
	 * 
	 */
	public void registerMessageRemindListener() {
		NotifyMessageCentre.getInstance().registerMessageCentreListener(context, ancsListener);
	}

	/**
	 * @Description: TODO(反注册应用推送消息监听器)
	 * 
	 */
	public void unregisterMessageRemindListener() {
		NotifyMessageCentre.getInstance().unregisterMessageCentreListener(context);
	}

	/**
	 * @Description: TODO(设置接收推送的消息过滤器)
	 * @param macAddress
	 *            设备MAC地址
	 * @param appMessage
	 *            应用消息
	 * 
	 */
	public synchronized void setNotifyMessageFilter(String macAddress, AppMessage appMessage) {
		// Returns the stored map or, if there is none or it is empty, a fresh map that is not yet
		// stored; it is null only when macAddress is null.
		HashMap<MessageType, AppMessage> deviceAppMessage = getDeviceAppMessage(macAddress);
		if (deviceAppMessage == null || appMessage == null) {
			return;
		}
		// 如果是全部消息类型
		if (MessageType.ALL == appMessage.getType()) {
			deviceAppMessage.clear();
			deviceAppMessage = new HashMap<PedometerMessageRemind.MessageType, AppMessage>();
			deviceAppMessage.put(appMessage.getType(), appMessage);
		} else if (appMessage.getType() == MessageType.OTHER && TextUtils.isEmpty(appMessage.getPackageName())) {
			return;
		} else {
			AppMessage appMessageSave = getExistAppMessage(macAddress, appMessage, deviceAppMessage);
			if (appMessageSave == null) {
				// 如果不存在相同的消息类型，则添加
				if ((appMessage.getType() == MessageType.OTHER && appMessage.isEnable()) || appMessage.getType() != MessageType.OTHER) {
					deviceAppMessage.put(appMessage.getType(), appMessage);
				}
			} else {
				deviceAppMessage.remove(appMessageSave.getType());
				// A disabled OTHER setting removes the old OTHER entry without a replacement. A
				// disabled setting of any other type is kept, so it can block that type later.
				if ((appMessage.getType() == MessageType.OTHER && appMessage.isEnable()) || appMessage.getType() != MessageType.OTHER) {
					deviceAppMessage.put(appMessage.getType(), appMessage);
				}
			}
		}
		// Written back because getDeviceAppMessage may have returned a new, unstored map.
		enableNotifyAppMessages.remove(macAddress);
		enableNotifyAppMessages.put(macAddress, deviceAppMessage);
	}

	private synchronized AppMessage getExistAppMessage(String macAddress, AppMessage appMessage, HashMap<PedometerMessageRemind.MessageType, AppMessage> deviceAppMessage) {
		if (deviceAppMessage == null || deviceAppMessage.size() == 0 || appMessage == null)
			return null;
		if (appMessage.getType() == null) {
			return null;
		}
		// Matches by type only, so at most one entry per MessageType exists for a device.
		return deviceAppMessage.get(appMessage.getType());
	}

	/**
	 * @Description: TODO(获取设备推送消息列表)
	 * @param macAddress
	 *            设备MAC地址
	 * @return
	 * 
	 */
	private synchronized HashMap<MessageType, AppMessage> getDeviceAppMessage(String macAddress) {
		if (macAddress == null || enableNotifyAppMessages == null) {
			return null;
		}
		HashMap<MessageType, AppMessage> appMessageHashMap = enableNotifyAppMessages.get(macAddress);
		if (appMessageHashMap == null || appMessageHashMap.size() == 0) {
			appMessageHashMap = new HashMap<MessageType, AppMessage>();
		}
		return appMessageHashMap;
	}

	/**
	 * @Description: TODO(是否支持应用推送消息)
	 * @param macAddress
	 * @param message
	 * @return true 可以发送推送消息，false 不允许发送该消息
	 * 
	 */
	private synchronized boolean isEnableAppMessageNotify(String macAddress, NotifyMessage message) {
		// Decision order: null message or app → false; type OTHER → false; no filters → true; then
		// an ALL entry sets the default and a matching type entry overrides it. Example: {ALL
		// disabled, SMS enabled} lets SMS through and blocks CALL.
		HashMap<MessageType, AppMessage> deviceAppMessage = getDeviceAppMessage(macAddress);
		if (message == null || deviceAppMessage == null) {
			return false;
		} else if (message.getAppMsg() == null) {
			return false;
		} else if (message.getAppMsg().getType() == PedometerMessageRemind.MessageType.OTHER) {
			return false;
		}
		// 如果消息过滤为空，则所有的应用消息默认允许推送
		if (deviceAppMessage.size() == 0) {
			return true;
		}

		// 存在一键全部设置
		boolean enableSend = true;
		AppMessage defaultMessage = deviceAppMessage.get(MessageType.ALL);
		if (defaultMessage != null) {
			defaultMessage.isEnable();
			enableSend = defaultMessage.isEnable();
		}

		// 获取应用消息的组
		MessageType messageType = message.getAppMsg().getType();
		AppMessage appMessage = deviceAppMessage.get(messageType);
		if (appMessage != null) {
			if (!appMessage.isEnable()) {
				appMessage.filterString();
			}
			enableSend = appMessage.isEnable();
		}
		return enableSend;
	}

	/**
	 * Returns true only when the filter was newly added; a null or empty package name is rejected.
	 */
	public synchronized boolean addCustomMessageFilter(AppMessage appMessage) {
		if (appMessage == null || TextUtils.isEmpty(appMessage.getPackageName())) {
			return false;
		} else if (!enableCustomNotifyAppMessages.contains(appMessage)) {
			return enableCustomNotifyAppMessages.add(appMessage);
		}
		return false;
	}

	public synchronized boolean removeCustomMessageFilter(AppMessage appMessage) {
		if (appMessage == null || TextUtils.isEmpty(appMessage.getPackageName())) {
			return false;
		}
		int saveIndex = -1;
		// Removes only the first entry whose package name matches ignoring case, and returns
		// whether one was found.
		for (int i = 0; i < enableCustomNotifyAppMessages.size(); i++) {
			if (enableCustomNotifyAppMessages.get(i).getPackageName().equalsIgnoreCase(appMessage.getPackageName())) {
				saveIndex = i;
				break;
			}
		}
		if (saveIndex >= 0) {
			enableCustomNotifyAppMessages.remove(saveIndex);
			return true;
		}
		return false;
	}

	/**
	 * @Description: TODO(获取当前电话状态)
	 * @return 结果
	 * 
	 */
	public int getCurrentPhoneState() {
		return currentPhoneState;
	}

	/**
	 * Used after the type filter blocked a message. A custom package filter wins first; otherwise
	 * the device's type entry is returned only if enabled. Any exception is printed and yields
	 * null.
	 */
	private AppMessage hasCustomAppMessageFilter(String macAddress, NotifyMessage message) {
		if (message == null) {
			return null;
		}
		try {
			if (message.getAppMsg() == null) {
				return null;
			}
			String pkName = message.getAppMsg().getPackageName();
			if (TextUtils.isEmpty(pkName)) {
				return null;
			}
			for (int i = 0; i < enableCustomNotifyAppMessages.size(); i++) {
				if (enableCustomNotifyAppMessages.get(i).getPackageName().equalsIgnoreCase(pkName)) {
					return enableCustomNotifyAppMessages.get(i);
				}
			}
			// 获取该手机设定的推送的消息类型
			HashMap<PedometerMessageRemind.MessageType, AppMessage> appMessages = getDeviceAppMessage(macAddress);
			if (appMessages == null || appMessages.size() == 0) {
				return null;
			}
			AppMessage typeAppMessage = appMessages.get(message.getAppMsg().getType());
			return (typeAppMessage != null && typeAppMessage.isEnable()) ? typeAppMessage : null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// 电话状态变化监听
	private PhoneStateListener phoneStateListener = new PhoneStateListener() {

		@Override
		public void onCallStateChanged(final int state, final String incomingNumber) {
			// Telephony callbacks are moved onto PushCentre so the handling runs there rather than
			// on the calling thread.
			PushCentre.getInstance().postAction(new Runnable() {

				@Override
				public void run() {
					handlePhoneStateChangeMessage(state, incomingNumber);
				}
			});

		}

	};

	/**
	 * @Description: TODO(处理来去电变化)
	 * @param state
	 * @param incomingNumber
	 * 
	 */
	private void handlePhoneStateChangeMessage(int state, String incomingNumber) {

		// Repeated reports of the same state are dropped. The new state is stored before the
		// device check, so it is kept even when no pedometer is present.
		if (state == this.currentPhoneState) {
			return;
		}
		this.currentPhoneState = state;
		// 获取健康设备集合
		List<LsDeviceInfo> receiverDeviceList = getMeasurePedometerDevice();
		if (!CollectionUtils.isNotEmpty(receiverDeviceList)) {
			return;
		}
		for (LsDeviceInfo device : receiverDeviceList) {
			// Each platform call state is mapped to the matching PhoneState and pushed separately
			// to every pedometer.
			switch (state) {
			// 空闲状态
			case TelephonyManager.CALL_STATE_IDLE:
				onPhoneIdle(device, incomingNumber);
				break;

			// 接起状态
			case TelephonyManager.CALL_STATE_OFFHOOK:
				onPhoneOffHook(device, incomingNumber);
				break;
			// 响铃状态
			case TelephonyManager.CALL_STATE_RINGING:
				onPhoneRinging(device, incomingNumber);
				break;
			default:
				break;
			}
		}
	}

	private OnNotifyMessageCentreListener ancsListener = new OnNotifyMessageCentreListener() {

		@Override
		public void onNewMessagePrompt(final NotifyMessage phoneMsg) {
			// Like the phone listener, new notifications are handed to PushCentre before handling.
			PushCentre.getInstance().postAction(new Runnable() {

				@Override
				public void run() {
					handleNewMessagePrompt(phoneMsg);
				}
			});
		}

	};

	/**
	 * @Description: TODO(处理消息通知)
	 * @param message
	 * 
	 */
	private void handleNewMessagePrompt(NotifyMessage message) {
		if (message == null) {
			return;
		}
		// 获取健康设备集合
		List<LsDeviceInfo> receiverDeviceList = getMeasurePedometerDevice();
		if (!CollectionUtils.isNotEmpty(receiverDeviceList)) {
			return;
		}
		for (LsDeviceInfo device : receiverDeviceList) {
			String macAddress = device.getMacAddress();
			// An allowed message is pushed as received. Otherwise a custom or enabled type filter
			// may still let it through as a rebuilt OTHER message.
			if (isEnableAppMessageNotify(macAddress, message)) {
				sendMessageRemindPushMessageNotify(device.getMacAddress(), message);
			} else {
				AppMessage customAppMessage = hasCustomAppMessageFilter(macAddress, message);
				if (customAppMessage == null || TextUtils.isEmpty(customAppMessage.getPackageName())) {
					continue;
				}
				// The id and the OTHER type are set on a copy before getFrameData, which builds the
				// frame from it, so the next device still gets the message as it came.
				AppMessage customAppMsg = new AppMessage(MessageType.OTHER);
				customAppMsg.setAppId(message.getAppMsg().getAppId());
				customAppMsg.setPackageName(message.getAppMsg().getPackageName());
				customAppMsg.setTitle(message.getAppMsg().getTitle());
				customAppMsg.setContent(message.getAppMsg().getContent());
				NotifyMessage customMessage = new NotifyMessage();
				// The id is taken from the matching filter's app id, not from the incoming
				// message.
				customMessage.setId(customAppMessage.getAppId());
				customMessage.setUnreadCount(message.getUnreadCount());
				customMessage.setAppMsg(customAppMsg);
				customMessage.setMsgData(NotiyMessageUtils.getFrameData(customMessage));
				sendMessageRemindPushMessageNotify(device.getMacAddress(), customMessage);
			}
		}
	}

	/**
	 * @Description: TODO(响铃：未接电话)
	 * @param device
	 * @param incomingNumber
	 * 
	 */
	private void onPhoneRinging(LsDeviceInfo device, String incomingNumber) {
		sendPhoneStatePushMessageNotify(device.getMacAddress(), incomingNumber, PhoneState.RINGING);
	}

	/**
	 * @Description: TODO(接起电话)
	 * @param device
	 * @param incomingNumber
	 * 
	 */
	private void onPhoneOffHook(LsDeviceInfo device, String incomingNumber) {
		sendPhoneStatePushMessageNotify(device.getMacAddress(), incomingNumber, PhoneState.OFFHOOK);
	}

	/**
	 * @Description: TODO(挂断电话)
	 * @param device
	 * @param incomingNumber
	 * 
	 */
	private void onPhoneIdle(LsDeviceInfo device, String incomingNumber) {
		sendPhoneStatePushMessageNotify(device.getMacAddress(), incomingNumber, PhoneState.IDLE);
	}

	/**
	 * @Description: TODO(发送电话通知)
	 * @param macAddress
	 * @param incomingNumber
	 * @param callState
	 * 
	 */
	private void sendPhoneStatePushMessageNotify(String macAddress, String incomingNumber, PhoneState callState) {
		PhoneStateMessage pdBuffer = new PhoneStateMessage();
		// The device receives the contact name, not the number; see getContactsName for the empty
		// and unknown cases.
		pdBuffer.setCallNumber(getContactsName(incomingNumber));
		pdBuffer.setPhoneState(callState);
		pdBuffer.setPushType(PacketProfile.PUSH_CALL_MESSAGE);
		PushCentre.getInstance().sendPushMessageNotify(macAddress, pdBuffer, null);
	}

	/**
	 * @Description: TODO(发送ANCS通知)
	 * @param macAddress
	 * @param message
	 * 
	 */
	private void sendMessageRemindPushMessageNotify(String macAddress, NotifyMessage message) {
		// Mutates the passed message in place. When one message goes to several devices, each call
		// overwrites the push MAC before that send.
		message.setPushMacAddress(macAddress);
		message.setPushData(message.getMsgData());
		message.setPushType(PacketProfile.PUSH_ANCS_MESSAGE);
		PushCentre.getInstance().sendPushMessageNotify(macAddress, message, null);
	}
	
	/**
	 * Trace for one MAC and app id: failures one to three find counts null, 1 and 2, resend the
	 * message cached by NotifyMessageCentre and store 1, 2 and 3. A fourth failure sees 3, sends
	 * nothing and drops the entry. Any success clears the count.
	 */
	public void onAncsMessageResponse(String macAddress, AppMessage appMessage) {
		if (appMessage.isWriteSuccess()) {
			resendMap.remove(macAddress + '#' + appMessage.getAppId());
		} else {
			String id = macAddress + '#' + appMessage.getAppId();
			int reFreeTime = 0;
			if (resendMap.get(id) == null) {
				reFreeTime = 0;
			} else {
				reFreeTime = resendMap.get(id);
			}
			if (reFreeTime < RESEND_MAX_COUNT) {
				NotifyMessage pdBuffer = NotifyMessageCentre.getInstance().getAncsObject(appMessage.getAppId()); 
				sendMessageRemindPushMessageNotify(macAddress, pdBuffer);
				resendMap.put(id, ++reFreeTime);
			}else{
				resendMap.remove(id);
			}
		}
	}

	/**
	 * @Description: TODO(获取计步设备信息)
	 * @return 结果
	 * 
	 */
	private List<LsDeviceInfo> getMeasurePedometerDevice() {
		// Keeps only entries whose device type equals the PEDOMETER id; an empty or null map gives
		// the shared immutable empty list.
		Map<String, LsDeviceInfo> deviceListMap = DeviceSyncCentre.getInstance().getMeasuredDeviceMap();
		if (MapUtils.isEmpty(deviceListMap)) {
			return Collections.EMPTY_LIST;
		}
		List<LsDeviceInfo> receiverDeviceList = new ArrayList<LsDeviceInfo>();
		for (LsDeviceInfo deviceInfo : deviceListMap.values()) {
			if (!deviceInfo.getDeviceType().equals(DeviceType.PEDOMETER.getId())) {
				continue;
			}
			receiverDeviceList.add(deviceInfo);
		}
		return receiverDeviceList;
	}

	private String getContactsName(String incomingNumber) {
		// A null or empty number gives "unknown"; a number with no contact match gives "".
		if (incomingNumber != null && incomingNumber.length() > 0) {
			String contactUserName = PermissionUtils.getContactNameByNumber(context, incomingNumber);
			if (contactUserName == null || contactUserName.length() == 0) {
				contactUserName = "";
			}
			return contactUserName;
		} else {
			return "unknown";
		}

	}
}
