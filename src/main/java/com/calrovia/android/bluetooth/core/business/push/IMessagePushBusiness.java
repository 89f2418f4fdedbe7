/*
 * Defines the abstract contract for a push-message component that extends IBaseBusinessCentre.
 * Callers queue a BasePushMessage for a device MAC address, with a BasePushListener that receives
 * the outcome. An INewPushMessageListener is registered for each send type to receive pushes, and
 * Bluetooth connection-state changes are passed in from outside. Package-private constants give
 * subclasses their message codes, bundle keys, a timeout and a resend limit.
 */
package com.calrovia.android.bluetooth.core.business.push;

import android.bluetooth.BluetoothDevice;

import com.calrovia.android.bluetooth.core.BasePushListener;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceConnectState;
import com.calrovia.android.bluetooth.core.business.IBaseBusinessCentre;
import com.calrovia.android.bluetooth.core.business.IPackagePushListener;
import com.calrovia.android.bluetooth.core.business.push.msg.BasePushMessage;

public abstract class IMessagePushBusiness extends IBaseBusinessCentre {

    /**
     * The codes run from 1 to 9 with no gaps or repeats, so each one maps to exactly one case of a
     * switch.
     */
    final int MSG_MESSAGE_TIME_OUT = 1; // 推送消息响应超时
    final int MSG_PUSH_COMMANDS = 2; // 推送指令到队列中去
    final int MSG_ON_WRITE_SUCCESS = 3;  // 写入数据 成功后推送回调
    final int MSG_ON_WRITE_FAILURE = 4; // 写入数据 失败后推送回调
    final int MSG_DEVICE_CONFIG_INFO = 5; // 写入用户配置信息
    final int MSG_PHONE_STATE_CHANGE = 6; // 手机通醒提醒
    final int MSG_ANCS_RECEIVE = 7; // 手机短信提醒或通知（触发命令只使用），发送给蓝牙设备，蓝牙设备再发送新的通写指令给手机，（响应为获取通知指令）
    final int MSG_PUSH_COMMAND_RESPONSE = 8; // 消息推送发送指令回调响应
    final int MSG_DISCONNECT = 9; // 通讯层断开连接
    /**
     * All eleven key strings differ, so any mix of them can share one bundle without overwriting
     * each other.
     */
    final String KEY_MACADDRESS = "mac";
    final String KEY_DATA = "data";
    final String KEY_CMD_VERSION = "cmdVersion";
    final String KEY_PUSH_COMMAND_CODE = "pushCmd";
    final String KEY_ERROR_CODE = "errorCode";
    final String KEY_PUSH_COMMAND_RESPONSE_SUCCESS = "pushCommandResponseSuccess";
    final String KEY_PUSH_COMMAND_RESPONSE_ERROR_CODE = "pushCommandResponseErrorCode";
    final String KEY_PEDOMETER_USER_INFO = "PEDOMETER_USER_INFO";
    final String KEY_PEDOMETER_ALARM_CLOCK = "PEDOMETER_ALARM_CLOCK";
    final String KEY_WEIGHT_USER_INFO = "WEIGHT_USER_INFO";
    final String KEY_VIBRATION_VOICE = "VIBRATION_VOICE";
    /**
     * No unit is attached to TIMEOUT_MAX, and because it is a long it can be passed where a long
     * delay is expected without a cast.
     */
    final long TIMEOUT_MAX = 10000;
    final int RESEND_MAX_COUNT = 3;


    public abstract void destoryInstance();

    /**
     * @param sendType  push ancs data type
     * @param pushOntAncsMessageListener
     */
    public abstract void registerPushCentreListener(String sendType, INewPushMessageListener pushOntAncsMessageListener);

    public abstract void sendPushMessageNotify(String macAddress,BasePushMessage pushMessage, BasePushListener pushListener);

    public abstract IPackagePushListener getPushCentreCallback();

    public abstract int getCurrentPhoneState();

    public abstract void updateDeviceConnectionStateFromBroadcast(BluetoothDevice bleDevice,DeviceConnectState state);
}
