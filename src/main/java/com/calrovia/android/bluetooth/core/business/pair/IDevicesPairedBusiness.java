/*
 * Defines the abstract contract for a pairing component that extends IBaseBusinessCentre. Callers
 * start pairing or unpairing of an LsDeviceInfo with a PairCallback, then pass back the values the
 * exchange asks for: a random secret, a confirmation, a device id and an unbind confirmation, each
 * keyed by a device MAC string. Pairing can be cancelled for one address or for all of them.
 * Package-private constants supply the message codes and bundle keys that subclasses use.
 */
package com.calrovia.android.bluetooth.core.business.pair;

import com.calrovia.android.bluetooth.core.PairCallback;
import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceRegisterState;
import com.calrovia.android.bluetooth.core.bean.constant.ManagerStatus;
import com.calrovia.android.bluetooth.core.bean.constant.PairedConfirmState;
import com.calrovia.android.bluetooth.core.bean.constant.UnbindResultsStatus;
import com.calrovia.android.bluetooth.core.business.IBaseBusinessCentre;

public abstract class IDevicesPairedBusiness extends IBaseBusinessCentre {

    final int PAIR_FAILURE = -1; //与蓝牙通讯配对过程中,认证失败
    final int PAIR_SUCCESS = 0; //与蓝牙通讯配对过程中,认证成功
    /**
     * The six message codes 8, 12, 20, 21, 22 and 23 are all distinct, so a single switch on a
     * message's code can tell them apart.
     */
    final int MSG_CALL_BACK_PAIRED_RESULTS = 8; //通知app层 配对结果
    final int MSG_CALL_BACK_USER_INFO_WRITE_SUCCESS = 12; // 写入用户信号 成功后通知app层 配对结果
    final int MSG_CALL_BACK_PAIRING_QUREST_RANDOM = 20; // 通知app配对APP发送调用setPairingRandom()接口发送随机数
    final int MSG_CALL_BACK_PAIRING_QUREST_CONFIRM = 21; // 通知app配对APP发送调用setPairingConfirm()接口
    final int MSG_CALL_BACK_UNBIND_RESULTS = 22; // 通知app层 解绑结果
    final int MSG_CALL_BACK_UNBIND_QUREST_CONFIRM = 23; // 通知app解绑APP发送调用setUnbindConfirm()接口
    /**
     * With no access modifier these keys are package-private, so only code in this package can
     * read them.
     */
    final String KEY_DEVICE_PAIRING_MAC = "deviceMac"; //正在被与被配对的蓝牙设备的MAC Key值
    final String KEY_DEVICE_PAIRING_MODE = "pairingMode"; //正在被与被配对的蓝牙设备的配对模式 Key值

    public abstract void releaseResources();

    public abstract boolean pairingBleDevice(LsDeviceInfo deviceInfo, PairCallback listener);

    public abstract boolean unpairingBleDevice(LsDeviceInfo deviceInfo, PairCallback pairListener);

    public abstract void setPairingDeviceId(String device, String deviceId,
                                            DeviceRegisterState result);

    public abstract void cancelAllPairingProcess();

    public abstract void cancelPairingProcess(String cancelPairMacAddress);

    public abstract int setPairingRandom(String deviceMac, String randomSecret);

    public abstract void setPairingConfirm(String deviceMac, int result, PairedConfirmState confirmState);

    public abstract void setUnbindConfirm(String deviceMac, UnbindResultsStatus unbindStatus);
    public abstract ManagerStatus getDevicesCentreStatus();

}
