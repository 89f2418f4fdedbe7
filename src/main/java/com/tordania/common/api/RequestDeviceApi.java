/*
 * Loads and caches the user's bound devices from two sources, and wraps the requests for binding,
 * unbinding and listing devices. getBindDevice fetches the server list and converts it with
 * addDdDevice. It then logs into LeXinDeviceManager and appends that side's bonded devices through
 * addLxDevice. Finally it stores the merged list in AppConfig and notifies every registered
 * observer. The static observer list and the two static flags are shared by all callers, so one
 * load answers every screen waiting on it, and observers stay registered until removeBindObservers
 * drops them. The other methods each send one request and hand its result straight to the caller's
 * observer.
 */
package com.tordania.common.api;

import android.content.Context;

import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.device.scale.application.service.LZDeviceService;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.bean.DdDeviceBean;
import com.tordania.common.bean.DeviceAddBean;
import com.tordania.common.bean.DeviceBean;
import com.tordania.common.bean.RequestBindDeviceBean;
import com.tordania.common.bean.RequestUnbindDeviceBean;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.network.RetrofitHelp;
import com.tordania.common.network.RetrofitManager;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.LeXinDeviceManager;
import com.tordania.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class RequestDeviceApi {

    /**
     * Observers waiting for the bound-device list. Every completion, cached or fresh, is delivered
     * to all of them, not only to the caller that triggered it.
     */
    private static List<BaseObserver<List<DeviceBean>>> bindObservers = new ArrayList<>();
    /**
     * True while a fetch is running, so overlapping calls only register their observer and wait
     * for that fetch to notify them.
     */
    public static boolean isLoadingBindDevice = false;
    /**
     * Set when a fetch finishes through either LeXin login branch. While it is true, later calls
     * reuse the AppConfig cache instead of going to the network.
     */
    public static boolean isLoadBindDeviceSuccess = false;

    /**
     * 获取绑定设备列表
     */
    public static void getBindDevice(Context context, long userId, BaseObserver<List<DeviceBean>> observer) {

        // contains relies on equals, so passing the same observer twice registers it once and it
        // is notified once per completion.
        if (!bindObservers.contains(observer)) {
            bindObservers.add(observer);
            LogUtil.d("context addBindObservers");


        }

        // The observer was registered above before this return, so it still receives the result of
        // the fetch already running.
        if (isLoadingBindDevice) return;
        if (isLoadBindDeviceSuccess) {
            // 已加载过，直接返回缓存的设备列表
            List<DeviceBean> bindDevice = AppConfig.getInstance().getBoundDevice();
            // The cached list is replayed to every registered observer, so screens that registered
            // earlier get onSuccess again as well.
            for (BaseObserver<List<DeviceBean>> baseObserver : bindObservers) {
                if (baseObserver != null) {
                    baseObserver.onSuccess(bindDevice);
                }
            }
            return;
        }

        // Set before the request starts so that calls made while it runs take the early return
        // above.
        isLoadingBindDevice = true;
        isLoadBindDeviceSuccess = false;
        RetrofitManager.getInstance().create(ApiService.class)
                .getBindDevice(userId)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(new BaseObserver<List<DdDeviceBean>>() {
                    @Override
                    public void onSuccess(List<DdDeviceBean> datas) {

                        List<DeviceBean> deviceBeans = new ArrayList<>();
                        // Server devices go in first, and LeXin devices are appended after them in
                        // the same list.
                        addDdDevice(deviceBeans, datas);
                        // Any earlier LeXin session is closed first so the login below is made for
                        // this userId.
                        if (LeXinDeviceManager.getInstance().isLoginLx()) {
                            LeXinDeviceManager.getInstance().logout();
                        }
                        LeXinDeviceManager.getInstance().login(userId + "", new LeXinDeviceManager.OnLoginCallBack() {
                            @Override
                            public void onSuccess() {
                                // 成功获取绑定乐心设备列表
                                List<Device> bondedDevices = LZDeviceService.getInstance().getBondedDevices();
                                // Example: two server devices plus one LeXin device give a
                                // three-entry list, with the LeXin entry last, deviceId "-1" and
                                // brand 1.
                                addLxDevice(deviceBeans, bondedDevices);
                                AppConfig.getInstance().clearBoundDevice();
                                AppConfig.getInstance().setBoundDevice(deviceBeans);
                                isLoadBindDeviceSuccess = true;
                                isLoadingBindDevice = false;
                                for (BaseObserver<List<DeviceBean>> baseObserver : bindObservers) {
                                    if (baseObserver != null) {
                                        baseObserver.onSuccess(deviceBeans);
                                    }
                                }
                            }

                            // 获取绑定乐心设备列表失败
                            @Override
                            public void onFailure() {
                                // A LeXin login failure is not reported as an error. The list
                                // holds only the server devices, it is cached, and the flags are
                                // set exactly as on success.
                                AppConfig.getInstance().clearBoundDevice();
                                AppConfig.getInstance().setBoundDevice(deviceBeans);
                                isLoadBindDeviceSuccess = true;
                                isLoadingBindDevice = false;
                                for (BaseObserver<List<DeviceBean>> baseObserver : bindObservers) {
                                    if (baseObserver != null) {
                                        baseObserver.onSuccess(deviceBeans);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The success flag stays false, so the next getBindDevice call retries the
                        // request instead of serving a cache. Observers get the server's code and
                        // message.
                        isLoadBindDeviceSuccess = false;
                        isLoadingBindDevice = false;
                        for (BaseObserver<List<DeviceBean>> baseObserver : bindObservers) {
                            if (baseObserver != null) {
                                baseObserver.onFailure(code, msg);
                            }
                        }
                    }
                });
    }

    /**
     * 添加多多绑定设备到列表
     */
    public static void addDdDevice(List<DeviceBean> deviceBeans, List<DdDeviceBean> datas) {

        // A null or empty server list adds nothing and leaves deviceBeans unchanged.
        if (datas != null && !datas.isEmpty()) {
            for (DdDeviceBean data : datas) {
                DeviceBean deviceBean = new DeviceBean();
                deviceBean.setName(data.getDeviceName());
                deviceBean.setMacAddress(data.getDeviceMac());
                // Brand 2 marks entries from the server list, while LeXin entries get brand 1.
                deviceBean.setDeviceBrand(2);
                deviceBean.setDeviceType(data.getDeviceType());
                deviceBean.setIcon(data.getIcoUri());
                deviceBean.setDeviceId(String.valueOf(data.getDeviceId()));
                // The owner id comes from the current AppConfig user, not from the userId passed
                // to getBindDevice.
                deviceBean.setUserId(AppConfig.getInstance().getUserData().getId() + "");
                deviceBeans.add(deviceBean);
            }
        }
    }

    /**
     * 添加乐心绑定设备到列表
     */
    public static void addLxDevice(List<DeviceBean> deviceBeans, List<Device> lxDevices) {
        if (lxDevices != null && !lxDevices.isEmpty()) {
            for (Device lxDevice : lxDevices) {

                DeviceBean deviceBean = new DeviceBean();
                // LeXin entries have no server device id, so "-1" is stored here and the
                // LeXin-side id goes into lxId.
                deviceBean.setDeviceId("-1");
                deviceBean.setIcon(lxDevice.getImageUrl());
                deviceBean.setMacAddress(lxDevice.getMac());
                deviceBean.setDeviceBrand(1);
                deviceBean.setName(lxDevice.getName());
                // The product type code is converted to this app's device type number through
                // getLxDeviceType.
                deviceBean.setDeviceType(getLxDeviceType(lxDevice.getProductTypeCode()));
                deviceBean.setUserId(AppConfig.getInstance().getUserData().getId() + "");
                deviceBean.setSn(lxDevice.getSn());
                deviceBean.setLxId(lxDevice.getId());

                deviceBean.setHardwareVersion(lxDevice.getHardwareVersion());
                deviceBean.setOtaVersion(lxDevice.getOtaVersion());
                deviceBeans.add(deviceBean);
            }
        }
    }

    /**
     * Compares by reference, unlike the equals-based contains used when registering. A null
     * argument or an unregistered observer leaves the list unchanged.
     */
    public static void removeBindObservers(BaseObserver<List<DeviceBean>> mRequestBindObserver) {
        LogUtil.d("removeBindObservers");


        if (mRequestBindObserver != null) {

            for (BaseObserver<List<DeviceBean>> baseObserver : bindObservers) {
                if (baseObserver == mRequestBindObserver) {
                    // Returning right after the removal ends the loop before its iterator is
                    // advanced over the changed list.
                    bindObservers.remove(baseObserver);
                    return;
                }
            }
        }


    }

    /**
     * 乐心产品类型编码转换为设备类型
     */
    public static int getLxDeviceType(String typeCode) {
        // A string switch on a null code throws NullPointerException. Example: "04" gives 2, "02"
        // gives 4, "08" gives 3, and any other code such as "01" falls through to 5.
        switch (typeCode) {

            case "04":
                return 2;

            case "02":
                return 4;

            case "08":
                return 3;
            default:
                return 5;
        }
    }

    /**
     * 绑定设备接口
     */
    public static void bindDevice(BaseFragment baseFragment, RequestBindDeviceBean requestBindDeviceBean, BaseObserver<Boolean> baseObserver) {
        RetrofitManager.getInstance().create(ApiService.class)
                .bindDevice(requestBindDeviceBean)
                .compose(RetrofitHelp.observableIO2Main(baseFragment))
                .subscribe(baseObserver);
    }

    /**
     * 解绑设备接口
     */
    public static void unbindDevice(Context context, RequestUnbindDeviceBean requestUnbindDeviceBean, BaseObserver<String> baseObserver) {
        // Only the user id and MAC from the request bean are sent, as separate arguments.
        RetrofitManager.getInstance().create(ApiService.class)
                .unbindDevice(requestUnbindDeviceBean.getUserId(), requestUnbindDeviceBean.getDeviceMac())
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(baseObserver);
    }

    /**
     * 解绑所有设备
     */
    public static void unbindAllDevice(Context context, BaseObserver<String> baseObserver) {
        // When no user is logged in, nothing is sent and the observer is never called.
        if (!AppConfig.getInstance().getIsLogin()) return;

        RetrofitManager.getInstance().create(ApiService.class)
                .unbindAllDevice(AppConfig.getInstance().getUserData().getId())
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(baseObserver);
    }

    /**
     * 获取设备列表
     */
    public static void getDeviceList(Context context, BaseObserver<List<DeviceAddBean>> baseObserver) {
        RetrofitManager.getInstance().create(ApiService.class)
                .getDeviceList()
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(baseObserver);
    }
}
