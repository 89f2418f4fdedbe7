/*
 * Carries one device pairing through the Bluetooth manager's callbacks and the server, and reports
 * one outcome to a BindResultCallback. onDeviceOperationCommandUpdate handles each device command
 * in turn: it gets a device ID from the server and registers it on the device, passes pairing-code
 * and verification-code requests to the caller, and on paired confirm binds the user on the
 * server, stores the returned device and settings, then confirms pairing to the device. Each path
 * that ends the pairing first fills the shared success, error and msg fields and then calls
 * doCallback. doCallback reports the outcome to the caller the first time it runs and ignores
 * later calls.
 */
package com.calrovia.device.scale.application.interfaces.callback;

import com.calrovia.android.bluetooth.core.LsBleManager;
import com.calrovia.android.bluetooth.core.PairCallback;
import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.PairedConfirmInfo;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceRegisterState;
import com.calrovia.android.bluetooth.core.bean.constant.ErrorCode;
import com.calrovia.android.bluetooth.core.bean.constant.OperationCommand;
import com.calrovia.android.bluetooth.core.bean.constant.PairedConfirmState;
import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.bluetooth.core.infrastructure.entity.DeviceSetting;
import com.calrovia.android.bluetooth.core.infrastructure.repository.RepositoryFactory;
import com.calrovia.android.bluetooth.core.tools.LDAppHolder;
import com.calrovia.device.scale.application.interfaces.domain.LSEPairRespondData;
import com.calrovia.device.scale.application.service.LZDeviceService;
import com.calrovia.device.scale.infrastructure.bean.BindRespondData;
import com.calrovia.device.scale.infrastructure.net.DeviceNetManager;
import com.calrovia.device.scale.infrastructure.protocol.ApplyDeviceIdResponse;
import com.calrovia.device.scale.infrastructure.protocol.BindByDeviceIdResponse;
import com.calrovia.device.scale.utils.ObjectConvertTool;
import com.calrovia.device.scale.utils.task.Task;
import com.calrovia.weidong.lzsimplenetlibs.net.callback.IRequestCallBack;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class DefaultPairCallback extends PairCallback {
    private LsBleManager lsBleManager = LsBleManager.getInstance();
    private BindResultCallback callback;
    private LsDeviceInfo lsDeviceInfo;
    /**
     * Outcome fields written by whichever path finishes the pairing and read by doCallback; error
     * starts at 0 and is only overwritten on paths that set it.
     */
    private boolean success;
    private int error;
    private String msg;
    /**
     * Latch that lets the caller get at most one onSuccess or onFailed per instance; nothing in
     * this class resets it.
     */
    private boolean isBindCallback;

    public DefaultPairCallback(BindResultCallback callback, LsDeviceInfo lsDeviceInfo) {
        this.callback = callback;
        this.lsDeviceInfo = lsDeviceInfo;
        this.isBindCallback = false;
    }

    @Override
    public void onPairResults(LsDeviceInfo lsDeviceInfo, int status) {
        // The status handling is posted to the main thread, so the result from this path reaches
        // the caller there.
        Task.runOnMainThreadAsync(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    // Maps the status to the outcome: 0 means success, 5 becomes the
                    // bluetooth-disabled error code, and any other value becomes the error code
                    // itself, so status 3 gives error 3 and msg "bluetooth sdk callback status:3".
                    switch (status) {
                        //success
                        case 0:
                            setSuccess(true);
                            msg = "bind successfully";
                            break;
                        //bluetooth disabled
                        case 5:
                            setSuccess(false);
                            error = ErrorCode.BlLUETOOTH_DISABLE.getCode();
                            msg = "bluetooth disable";
                            break;
                        default:
                            setSuccess(false);
                            error = status;
                            msg = "bluetooth sdk callback status:" + status;
                            break;
                    }
                    // If a server failure was already reported, the latch makes this call do
                    // nothing even though the fields were just overwritten.
                    doCallback();
                }
            }
        });
    }

    @Override
    public void onDeviceOperationCommandUpdate(String deviceMac, OperationCommand operationCommand, Object obj) {
        // With no caller callback every command is ignored, including the device ID and confirm
        // steps that move pairing forward.
        if (callback != null) {
            switch (operationCommand) {
                case CMD_DEVICE_ID:
                    //request a deviceID from the server and register it on the device
                    DeviceNetManager.getInstance().questDeviceId(lsDeviceInfo, new IRequestCallBack<ApplyDeviceIdResponse>() {
                        @Override
                        public void onRequestSuccess(ApplyDeviceIdResponse response) {
                            // The ID is kept on lsDeviceInfo because the paired-confirm step sends
                            // it to the server and doCallback uses it to load the saved device.
                            lsDeviceInfo.setDeviceId(response.getDeviceId());
                            lsBleManager.registeringDeviceID(deviceMac, response.getDeviceId(), DeviceRegisterState.NORMAL_UNREGISTER);
                        }

                        @Override
                        public void onRequestError(int code, String msg, ApplyDeviceIdResponse response) {
                            //cancel pairing when the deviceID request fails
                            lsBleManager.cancelDevicePairing(lsDeviceInfo);
                            setSuccess(false);
                            setError(code);
                            setMsg(msg);
                            doCallback();
                        }
                    });
                    break;
                case CMD_RANDOM_NUMBER:
                    //ask the caller for the pairing code
                    LSEPairRespondData data = new LSEPairRespondData();
                    data.setMacAddress(deviceMac);
                    // The mode is derived from the command, and the expected code length is fixed
                    // at 6 digits.
                    data.setMode(ObjectConvertTool.toPedometerPairMode(operationCommand));
                    data.setCodeLength(6);
                    callback.onDevicePairingRequest(data);
                    break;
                case CMD_VERIFY_DEVICE:
                    //ask the caller for the verification code
                    LSEPairRespondData data1 = new LSEPairRespondData();
                    data1.setMacAddress(deviceMac);
                    data1.setMode(ObjectConvertTool.toPedometerPairMode(operationCommand));
                    data1.setCodeLength(6);
                    callback.onDevicePairingRequest(data1);
                    break;
                case CMD_PAIRED_CONFIRM:
                    //bind user to server, and save the returned device and settings
                    DeviceNetManager.getInstance().pairDevice(lsDeviceInfo.getDeviceId(), LDAppHolder.getUserId(), new IRequestCallBack<BindByDeviceIdResponse>() {
                        @Override
                        public void onRequestSuccess(BindByDeviceIdResponse response) {
                            BindRespondData bindRespondData = response.getBindRespondData();
                            // Without bind data there is nothing to store, so failure is reported
                            // and pairing cancelled; error keeps its earlier value here.
                            if(bindRespondData == null){
                                setSuccess(false);
                                setMsg("bind respond data is empty");
                                doCallback();
                                lsBleManager.cancelDevicePairing(lsDeviceInfo);
                                return;
                            }
                            // The device and settings are stored before the device is told pairing
                            // succeeded, so the repository lookup in doCallback can find the
                            // device once status 0 arrives.
                            saveBindRespondData(bindRespondData);
                            PairedConfirmInfo pairedConfirmInfo = new PairedConfirmInfo(PairedConfirmState.PAIRING_SUCCESS);
                            // The user number sent in the confirmation is always 1.
                            pairedConfirmInfo.setUserNumber(1);
                            // Confirms to the device; the final result comes back through
                            // onPairResults.
                            lsBleManager.inputOperationCommand(deviceMac, OperationCommand.CMD_PAIRED_CONFIRM, pairedConfirmInfo);
                        }

                        @Override
                        public void onRequestError(int code, String msg, BindByDeviceIdResponse bindByDeviceIdResponse) {
                            setSuccess(false);
                            setError(code);
                            setMsg(msg);
                            doCallback();
                            // Here failure is reported first and pairing is cancelled afterwards,
                            // the reverse of the device ID error path.
                            lsBleManager.cancelDevicePairing(lsDeviceInfo);
                        }
                    });
                    break;
                default:
                    break;
            }

        }
    }

    private void doCallback() {
        if (!isBindCallback) {
            isBindCallback = true;
            // Data receiving is restarted before the caller hears the result, on success and on
            // failure alike.
            LZDeviceService.getInstance().restartDataReceive();
            if (callback != null) {
                if (success) {
                    // Success hands over the stored device, looked up by the device ID kept on
                    // lsDeviceInfo rather than by the ID in the bind response.
                    callback.onSuccess(RepositoryFactory.deviceRepository().get(lsDeviceInfo.getDeviceId()));
                } else {
                    callback.onFailed(error, msg);
                }
            }
        }
    }

    /**
     * Replaces this user's settings for the bound device: it deletes the existing rows for the
     * device ID and current user, marks each returned setting with the upload flag set to true,
     * and saves them. An empty or null list still clears the old rows and saves none, and the
     * device itself is saved last.
     */
    private void saveBindRespondData(BindRespondData bindRespondData) {
        Device device = bindRespondData.getDevice();
        RepositoryFactory.getDeviceSettingRepository().delete(device.getId(),LDAppHolder.getUserId());
        List<DeviceSetting> deviceSettings = bindRespondData.getDeviceSettings();
        if(CollectionUtils.isNotEmpty(deviceSettings)){
            for (DeviceSetting deviceSetting : deviceSettings) {
                deviceSetting.setUploadFlag(true);
            }
            RepositoryFactory.getDeviceSettingRepository().save(deviceSettings);
        }
        RepositoryFactory.deviceRepository().save(device);
    }


    public boolean isSuccess() {
        return success;
    }

    /**
     * Public setters that feed the outcome doCallback reports; changing them after the latch has
     * fired has no effect on the caller.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
