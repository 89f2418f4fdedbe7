/*
 * Singleton facade over the SDK's HTTP requests. Each public method builds one request object from
 * its arguments and passes it, with the caller's callback, to send, which sets the API domain and
 * executes it. Results and errors reach only that callback, and the class keeps no state of its
 * own.
 */
package com.calrovia.device.scale.infrastructure.net;

import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.bluetooth.core.infrastructure.entity.DeviceSetting;
import com.calrovia.device.scale.application.constant.Domain;
import com.calrovia.device.scale.infrastructure.protocol.ApplyDeviceIdRequest;
import com.calrovia.device.scale.infrastructure.protocol.BindByDeviceIdRequest;
import com.calrovia.device.scale.infrastructure.protocol.GetLoginUserRequest;
import com.calrovia.device.scale.infrastructure.protocol.SyncDownloadRequest;
import com.calrovia.device.scale.infrastructure.protocol.UnBindDeviceRequest;
import com.calrovia.device.scale.infrastructure.protocol.UpdateUserRequest;
import com.calrovia.device.scale.infrastructure.protocol.UploadDeviceInformationRequest;
import com.calrovia.device.scale.login.LoginRequest;
import com.calrovia.device.scale.login.User;
import com.calrovia.weidong.lzsimplenetlibs.base.BaseRequest;
import com.calrovia.weidong.lzsimplenetlibs.net.callback.IRequestCallBack;

import java.util.List;

/**
 * The SDK's cloud calls. Each goes to Domain.API_DOMAIN, read when the call is made.
 */
public class DeviceNetManager {

    /**
     * Holder idiom: the instance is created when getInstance first touches SingleHolder, and class
     * initialisation makes that creation thread-safe.
     */
    private static class SingleHolder {
        private static final DeviceNetManager INSTANCE = new DeviceNetManager();
    }

    public static DeviceNetManager getInstance() {
        return SingleHolder.INSTANCE;
    }

    private DeviceNetManager() {
    }

    /**
     * Callbacks are raw IRequestCallBack, so the response type a caller receives is decided only
     * by the request's getResponseClassName.
     */
    private void send(BaseRequest request, IRequestCallBack callBack) {
        request.setDomain(Domain.API_DOMAIN);
        request.execute(callBack);
    }

    public void login(String appKey, String appSecret, String authCode, IRequestCallBack callBack) {
        LoginRequest request = new LoginRequest();
        request.addStringValue("appKey", appKey);
        request.addStringValue("appSecret", appSecret);
        // The auth code is the host app's user id the SDK account is associated with.
        request.addStringValue("associatedId", authCode);
        send(request, callBack);
    }

    public void getLoginUser(IRequestCallBack callBack) {
        send(new GetLoginUserRequest(), callBack);
    }

    public void updateUser(User user, IRequestCallBack callBack) {
        send(new UpdateUserRequest(user), callBack);
    }

    public void syncDownload(long ts, IRequestCallBack callBack) {
        send(new SyncDownloadRequest(ts), callBack);
    }

    public void questDeviceId(LsDeviceInfo deviceInfo, IRequestCallBack callBack) {
        send(new ApplyDeviceIdRequest(deviceInfo), callBack);
    }

    /**
     * userId is sent as a long value, while deviceId goes as a string.
     */
    public void pairDevice(String deviceId, long userId, IRequestCallBack callBack) {
        send(new BindByDeviceIdRequest(deviceId, userId), callBack);
    }

    public void unBindDevice(String deviceId, IRequestCallBack callBack) {
        send(new UnBindDeviceRequest(deviceId), callBack);
    }

    /**
     * Either list may be null and is then left out of the request; DevicePushClient passes null
     * devices when it uploads a single setting.
     */
    public void updateDeviceInformation(List<Device> devices, List<DeviceSetting> deviceSettings, IRequestCallBack callBack) {
        send(new UploadDeviceInformationRequest(devices, deviceSettings), callBack);
    }
}
