/*
 * Shows and edits the settings of one bound wearable, which arrives as the "data" intent extra.
 * initData fills the app-side switches from AppConfig, and refreshState asks a connected device
 * for its battery, info and version. EventBus BleDataEvent replies go through parseData, which
 * updates the fields and views by dataType. Every click handled by onClick or the brightness
 * listener first requires the device to be connected; each toggle either saves to AppConfig or is
 * pushed to the device through DdDeviceManager. Deleting unbinds on the server, then removes the
 * device locally, disconnects, and may reconnect to another bound device.
 */
package com.tordania.device.dd.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jstyle.blesdk2025.Util.BleSDK;
import com.tordania.common.BleManage;
import com.tordania.common.api.RequestDeviceApi;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.DeviceBean;
import com.tordania.common.bean.RequestUnbindDeviceBean;
import com.tordania.common.event.BleConnectEvent;
import com.tordania.common.event.BleDataEvent;
import com.tordania.common.event.BleDeleteEvent;
import com.tordania.common.event.DDSettingEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.CommonImageLoader;
import com.tordania.common.util.DdDeviceManager;
import com.tordania.common.util.ToastUtil;
import com.tordania.common.widget.dialog.CommonDialog;
import com.tordania.device.R;
import com.tordania.device.databinding.ActivityDeviceDdInfoBinding;

import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Screen for one device; the fields below cache values read from the device info reply so that
 * later clicks can forward or compare them.
 */
public class DeviceDDInfoActivity extends BaseActivity<ActivityDeviceDdInfoBinding> implements View.OnClickListener {

    private DeviceBean deviceBean;

    /**
     * Raw string from the info map, where "0" turns the wake switch off and any other value turns
     * it on.
     */
    private String wristOn;//抬手亮屏

    /**
     * Parsed from the "ChineseOrEnglish" entry; 1 shows "中文" and any other number shows "English",
     * and it is forwarded as "lang" to the language screen.
     */
    private int chineseOrEnglish;//中文或英文

    /**
     * Raw string from the info map; "0" opens the 24h switch.
     */
    private String timeUnit;//12或24小时

    /**
     * Parsed from "dialinterface" and forwarded as the "dial" extra to the dial screen.
     */
    private int dialinterface;//表盘

    /**
     * Index 0 to 5 of the selected brightness image, not the device's own value; it starts at 0
     * until checkScreenBright maps a reply.
     */
    private int screenBright;//屏幕亮度

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    @Override
    protected ActivityDeviceDdInfoBinding getViewBinding() {
        return ActivityDeviceDdInfoBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void initView() {
        // The layout is marked loaded right away; initData may still switch it to the empty state.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        // The same "data" key is used in onClick when passing the device on to child screens.
        deviceBean = (DeviceBean) getIntent().getSerializableExtra("data");
        if(deviceBean == null) {
            // With no device there is nothing to show, so refreshState and the BLE requests are
            // skipped.
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            return;
        }
        mViewBinding.deviceInfoNameTv.setText(deviceBean.getName());
        // These four switches mirror flags kept by the app in AppConfig, whereas wake, 24h,
        // language and brightness come from the device's info reply.
        if(AppConfig.getInstance().getDeviceDisconnectNotify())
            mViewBinding.deviceInfoBluetoothRemindBtn.openSwitch();
        else
            mViewBinding.deviceInfoBluetoothRemindBtn.closeSwitch();
        if(AppConfig.getInstance().getDeviceTelNotify())
            mViewBinding.deviceInfoCallPhoneRemindBtn.openSwitch();
        else
            mViewBinding.deviceInfoCallPhoneRemindBtn.closeSwitch();
        if(AppConfig.getInstance().getDeviceWeatherNotify())
            mViewBinding.deviceInfoWeatherRemindBtn.openSwitch();
        else
            mViewBinding.deviceInfoWeatherRemindBtn.closeSwitch();
        if(AppConfig.getInstance().getFindPhone()) {
            mViewBinding.deviceInfoFindPhoneBtn.openSwitch();
        }else{
            mViewBinding.deviceInfoFindPhoneBtn.closeSwitch();
        }
        CommonImageLoader.displayImage(deviceBean.getIcon(), mViewBinding.deviceInfoImage);
        refreshState();
    }

    /**
     * Matches the connection by the device's MAC address, so another connected device still counts
     * as not connected here.
     */
    private void refreshState(){
        if(BleManage.getInstance().isConnected(deviceBean.getMacAddress())) {
            mViewBinding.deviceBluetoothStateTv.setText("蓝牙已连接");
            mViewBinding.bindDeviceBatteryView.setVisibility(View.VISIBLE);
            mViewBinding.bindDeviceBatteryValueTv.setVisibility(View.VISIBLE);

            // Three requests are offered and then sent together; parseData handles data types 4, 9
            // and 11, whose maps carry the info, battery and version fields these requests ask
            // for.
            BleManage.getInstance().offerValue(BleSDK.GetDeviceBatteryLevel());
            BleManage.getInstance().offerValue(BleSDK.GetDeviceInfo());
            BleManage.getInstance().offerValue(BleSDK.GetDeviceVersion());
            BleManage.getInstance().sendValue();
        }else{
            // The battery views are hidden while disconnected, so a stale level is not shown.
            mViewBinding.deviceBluetoothStateTv.setText("蓝牙未连接");
            mViewBinding.bindDeviceBatteryView.setVisibility(View.GONE);
            mViewBinding.bindDeviceBatteryValueTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
        mViewBinding.deviceInfoCustomDialLayout.setOnClickListener(this);
        mViewBinding.deviceInfoBluetoothRemindBtn.setOnClickListener(this);
        mViewBinding.deviceInfoCallPhoneRemindBtn.setOnClickListener(this);
        mViewBinding.deviceInfoSocialRemindLayout.setOnClickListener(this);
        mViewBinding.deviceInfoWeatherRemindBtn.setOnClickListener(this);
        mViewBinding.deviceInfoTakePhotoLayout.setOnClickListener(this);
        mViewBinding.deviceInfoAlarmLayout.setOnClickListener(this);
        mViewBinding.deviceInfoWakeBtn.setOnClickListener(this);
        mViewBinding.deviceInfoFindPhoneBtn.setOnClickListener(this);
        mViewBinding.deviceInfo24hBtn.setOnClickListener(this);
        mViewBinding.deviceInfoBpLayout.setOnClickListener(this);
        mViewBinding.deviceInfoLanguageLayout.setOnClickListener(this);
        mViewBinding.deviceInfoScreenLuminanceLayout.setOnClickListener(this);
        mViewBinding.deviceInfoResetLayout.setOnClickListener(this);
        mViewBinding.deviceInfoUpdateLayout.setOnClickListener(this);
        // Delete has its own listener rather than going through onClick, so it works even when the
        // device is not connected.
        mViewBinding.deviceInfoDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonDialog.Build(DeviceDDInfoActivity.this)
                        .setDefaultContent("删除设备将会解除设备和您的绑定,但是您的历史数据不会被清除")
                        .setOnClickListener(new CommonDialog.Build.OnClickListener() {
                            @Override
                            public void onOkClickListener(DialogInterface dialogInterface) {
                                dialogInterface.dismiss();
                                unbindDevice();
                            }

                            @Override
                            public void onCancelClickListener(DialogInterface dialogInterface) {
                                dialogInterface.dismiss();
                            }
                        }).show();
            }
        });

        // All six brightness images share one listener, which tells them apart by view id.
        mViewBinding.screenBrightImage0.setOnClickListener(onScreenBrightClickListener);
        mViewBinding.screenBrightImage1.setOnClickListener(onScreenBrightClickListener);
        mViewBinding.screenBrightImage2.setOnClickListener(onScreenBrightClickListener);
        mViewBinding.screenBrightImage3.setOnClickListener(onScreenBrightClickListener);
        mViewBinding.screenBrightImage4.setOnClickListener(onScreenBrightClickListener);
        mViewBinding.screenBrightImage5.setOnClickListener(onScreenBrightClickListener);
    }


    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void leftOnClickListener(View v) {
        finish();
    }

    /**
     * Asks the server to unbind this user's device by MAC; local removal happens only in the
     * success callback, so a failed request leaves the device bound in AppConfig.
     */
    private void unbindDevice() {
        showDialog("删除中...");
        RequestUnbindDeviceBean requestUnbindDeviceBean = new RequestUnbindDeviceBean();
        requestUnbindDeviceBean.setUserId(AppConfig.getInstance().getUserData().getId());
        requestUnbindDeviceBean.setDeviceMac(deviceBean.getMacAddress());
        RequestDeviceApi.unbindDevice(this , requestUnbindDeviceBean , new BaseObserver<String>() {

            @Override
            public void onSuccess(String data) {
                deleteDevice();
            }

            @Override
            public void onFailure(int statusCode , String errMsg){
                dismissDialogWithFailure("删除失败");
            }
        });
    }

    /**
     * Runs after a successful server unbind and removes the device from the locally stored bound
     * list before touching the BLE link.
     */
    public void deleteDevice(){
        AppConfig.getInstance().deleteBoundDevice(deviceBean);
        // A connected device is disconnected through the bind object; otherwise a BleDeleteEvent
        // is posted instead.
        if(BleManage.getInstance().isConnected(deviceBean.getMacAddress())) {
            if(BleManage.getInstance().getBleBind() != null)
                BleManage.getInstance().getBleBind().disconnect();
        }else {
            EventBus.getDefault().post(new BleDeleteEvent());
        }
        // The reconnect check runs 100 ms later, after the disconnect call; if the link still
        // reports connected then, nothing is reconnected.
        baseFrameLayout.postDelayed(() -> resetLastConnectDevice(), 100);
        dismissDialogWithSuccess("删除成功");
        // The screen closes 500 ms later, after the success dialog has been shown.
        baseFrameLayout.postDelayed(() -> finish(), 500);
    }

    /**
     * Reconnects only when a bind object exists and is not connected, picking the first remaining
     * bound device whose brand is 2; for a list [brand 1 A, brand 2 B, brand 2 C] it connects B
     * and stops.
     */
    private void resetLastConnectDevice(){
        if(BleManage.getInstance().getBleBind() != null && !BleManage.getInstance().getBleBind().isConnected()){
            List<DeviceBean> deviceBeans = AppConfig.getInstance().getBoundDevice();
            // The list is read after deleteBoundDevice, so the deleted device is not in it; an
            // empty or null list means nothing to reconnect.
            if(deviceBeans == null || deviceBeans.isEmpty())
                return;
            for(int i = 0 ; i < deviceBeans.size() ; i++){
                if(deviceBeans.get(i).getDeviceBrand() == 2) {
                    BleManage.getInstance().getBleBind().connect(deviceBeans.get(i));
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every view routed here, including ones that only open another screen, is blocked with a
        // toast while this device is disconnected.
        if(!BleManage.getInstance().isConnected(deviceBean.getMacAddress())) {
            ToastUtil.showShort("设备未连接，请先连接设备");
            return;
        }
        // Each child screen receives the device under "data" plus any extra value it needs.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data" , deviceBean);
        if(v.getId() == R.id.device_info_custom_dial_layout){
            bundle.putInt("dial" , dialinterface);
            ActivitySkipUtil.skip(this , DeviceDDDialActivity.class , bundle);
        }else if(v.getId() == R.id.device_info_bluetooth_remind_btn){
            // Each toggle flips the switch first and then saves or sends the switch's new state,
            // so the view and the stored value stay in step.
            if(mViewBinding.deviceInfoBluetoothRemindBtn.isSwitchOpen())
                mViewBinding.deviceInfoBluetoothRemindBtn.closeSwitch();
            else
                mViewBinding.deviceInfoBluetoothRemindBtn.openSwitch();
            AppConfig.getInstance().setDeviceDisconnectNotify(mViewBinding.deviceInfoBluetoothRemindBtn.isSwitchOpen());
        }else if(v.getId() == R.id.device_info_call_phone_remind_btn){
            if(mViewBinding.deviceInfoCallPhoneRemindBtn.isSwitchOpen())
                mViewBinding.deviceInfoCallPhoneRemindBtn.closeSwitch();
            else
                mViewBinding.deviceInfoCallPhoneRemindBtn.openSwitch();
            AppConfig.getInstance().setDeviceTelNotify(mViewBinding.deviceInfoCallPhoneRemindBtn.isSwitchOpen());
        }else if(v.getId() == R.id.device_info_social_remind_layout){
            // Opens the system notification-listener settings screen rather than changing anything
            // on the device.
            startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
        }else if(v.getId() == R.id.device_info_weather_remind_btn){
            if(mViewBinding.deviceInfoWeatherRemindBtn.isSwitchOpen())
                mViewBinding.deviceInfoWeatherRemindBtn.closeSwitch();
            else
                mViewBinding.deviceInfoWeatherRemindBtn.openSwitch();
            AppConfig.getInstance().setDeviceWeatherNotify(mViewBinding.deviceInfoWeatherRemindBtn.isSwitchOpen());
        }else if(v.getId() == R.id.device_info_take_photo_layout){

        }else if(v.getId() == R.id.device_info_alarm_layout){

        }else if(v.getId() == R.id.device_info_wake_btn){
            if(mViewBinding.deviceInfoWakeBtn.isSwitchOpen())
                mViewBinding.deviceInfoWakeBtn.closeSwitch();
            else
                mViewBinding.deviceInfoWakeBtn.openSwitch();
            // The wake switch is sent straight to the device instead of AppConfig.
            DdDeviceManager.getInstance().setWristOnEnable(mViewBinding.deviceInfoWakeBtn.isSwitchOpen());
        }else if(v.getId() == R.id.device_info_find_phone_btn){
            if(mViewBinding.deviceInfoFindPhoneBtn.isSwitchOpen())
                mViewBinding.deviceInfoFindPhoneBtn.closeSwitch();
            else
                mViewBinding.deviceInfoFindPhoneBtn.openSwitch();
            AppConfig.getInstance().setFindPhone(mViewBinding.deviceInfoFindPhoneBtn.isSwitchOpen());
        }else if(v.getId() == R.id.device_info_24h_btn){
            if(mViewBinding.deviceInfo24hBtn.isSwitchOpen())
                mViewBinding.deviceInfo24hBtn.closeSwitch();
            else
                mViewBinding.deviceInfo24hBtn.openSwitch();
            // The value sent is the inverse of the switch: when the switch becomes open,
            // setTimeMode receives false, matching setDeviceInfo, where timeUnit "0" opens the
            // switch.
            DdDeviceManager.getInstance().setTimeMode(!mViewBinding.deviceInfo24hBtn.isSwitchOpen());
        }else if(v.getId() == R.id.device_info_bp_layout){

        }else if(v.getId() == R.id.device_info_language_layout){
            bundle.putInt("lang" , chineseOrEnglish);
            ActivitySkipUtil.skip(this , DeviceDDSetLanguageActivity.class , bundle);
        }else if(v.getId() == R.id.device_info_screen_luminance_layout){

        }else if(v.getId() == R.id.device_info_reset_layout){
            // Asks for confirmation before any reset is sent.
            resetDevice();
        }else if(v.getId() == R.id.device_info_update_layout){
            // Shows a fixed message; no version request is made here.
            new CommonDialog.Build(this)
                    .setDefaultContent("已是最新版本")
                    .setOnClickListener(new CommonDialog.Build.OnClickListener() {
                        @Override
                        public void onOkClickListener(DialogInterface dialogInterface) {
                            dialogInterface.dismiss();
                        }

                        @Override
                        public void onCancelClickListener(DialogInterface dialogInterface) {
                            dialogInterface.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * Shared by the six brightness images; a tap on the already selected level returns early, so
     * nothing is redrawn or resent.
     */
    View.OnClickListener onScreenBrightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(!BleManage.getInstance().isConnected(deviceBean.getMacAddress())) {
                ToastUtil.showShort("设备未连接，请先连接设备");
                return;
            }
            // Example: with screenBright 2, tapping image 4 sets it to 4, redraws image 4 as
            // selected and sends 4 to the device.
            if(v.getId() == R.id.screen_bright_image_5){
                if(screenBright == 5)
                    return;
                screenBright = 5;
            }else if(v.getId() == R.id.screen_bright_image_4){
                if(screenBright == 4)
                    return;
                screenBright = 4;
            }else if(v.getId() == R.id.screen_bright_image_3){
                if(screenBright == 3)
                    return;
                screenBright = 3;
            }else if(v.getId() == R.id.screen_bright_image_2){
                if(screenBright == 2)
                    return;
                screenBright = 2;
            }else if(v.getId() == R.id.screen_bright_image_1){
                if(screenBright == 1)
                    return;
                screenBright = 1;
            }else if(v.getId() == R.id.screen_bright_image_0){
                if(screenBright == 0)
                    return;
                screenBright = 0;
            }
            refreshScreenBright();
            // The index 0 to 5 is sent as is, not the device-side value that checkScreenBright
            // maps from.
            DdDeviceManager.getInstance().setScreenBright(screenBright);
        }
    };


    @Subscriber
    public void onDeviceDataEvent(BleDataEvent event) {
        // The map must hold a non-null dataType whenever dicData is non-null, because switching on
        // a null String throws; dataEnd must also be present, since unboxing a missing value
        // throws.
        String dataType = (String) event.getMap().get("dataType");
        boolean dataEnd = (boolean) event.getMap().get("dataEnd");
        Object dicData = event.getMap().get("dicData");
        parseData(dicData , dataType);
    }

    /**
     * Only types 4 (info), 9 (battery) and 11 (version) change the screen; other types and null
     * data are ignored.
     */
    private void parseData(Object dicData , String dataType) {
        if(dicData == null)
            return;
        switch (dataType) {
            case "4":
                setDeviceInfo((Map<String , Object>) dicData);
                break;

            case "9":
                setDeviceBattery((Map<String , Object>) dicData);
                break;

            case "11":
                // Example: a deviceVersion of "1.2" is shown with the "固件版本:V" prefix, giving
                // "固件版本:V1.2".
                String deviceVersion = (String) ((Map<String , Object>) (dicData)).get("deviceVersion");
                mViewBinding.deviceInfoVersionTv.setText("固件版本:V" + deviceVersion);
                break;

            default:break;
        }
    }


    /**
     * Reads the info reply into the cached fields and then updates the wake, language, 24h and
     * brightness views from them.
     */
    private void setDeviceInfo(Map<String , Object> dicData){
        wristOn = (String) dicData.get("wristOn");
        String temperatureUnit = (String) dicData.get("TemperatureUnit");
        String dcreenBrightness = (String) dicData.get("dcreenBrightness");
        // The brightness index is mapped first so that refreshScreenBright at the end draws the
        // new level.
        checkScreenBright(dcreenBrightness);
        // Integer.parseInt throws if ChineseOrEnglish or dialinterface is missing or not numeric,
        // so the device must always send both.
        chineseOrEnglish = Integer.parseInt((String) dicData.get("ChineseOrEnglish"));
        String baseHeartRate = (String) dicData.get("baseHeartRate");
        String distancUnit = (String) dicData.get("distancUnit");
        String nightMode = (String) dicData.get("NightMode");
        dialinterface = Integer.parseInt((String) dicData.get("dialinterface"));
        timeUnit = (String) dicData.get("timeUnit");

        if("0".equals(wristOn))
            mViewBinding.deviceInfoWakeBtn.closeSwitch();
        else
            mViewBinding.deviceInfoWakeBtn.openSwitch();

        mViewBinding.deviceInfoLanguageTv.setText(chineseOrEnglish == 1 ? "中文" : "English");

        if("0".equals(timeUnit))
            mViewBinding.deviceInfo24hBtn.openSwitch();
        else
            mViewBinding.deviceInfo24hBtn.closeSwitch();

        refreshScreenBright();
    }

    /**
     * Exactly one image shows its no_normal variant, the one whose index equals screenBright; the
     * other five show the normal variant, and an index outside 0 to 5 leaves all six normal.
     */
    private void refreshScreenBright(){
        mViewBinding.screenBrightImage5.setImageResource(screenBright == 5 ? R.mipmap.ic_device_dd_screen_bright_no_normal_5 : R.mipmap.ic_device_dd_screen_bright_normal_5);
        mViewBinding.screenBrightImage4.setImageResource(screenBright == 4 ? R.mipmap.ic_device_dd_screen_bright_no_normal_4 : R.mipmap.ic_device_dd_screen_bright_normal_4);
        mViewBinding.screenBrightImage3.setImageResource(screenBright == 3 ? R.mipmap.ic_device_dd_screen_bright_no_normal_3 : R.mipmap.ic_device_dd_screen_bright_normal_3);
        mViewBinding.screenBrightImage2.setImageResource(screenBright == 2 ? R.mipmap.ic_device_dd_screen_bright_no_normal_2 : R.mipmap.ic_device_dd_screen_bright_normal_2);
        mViewBinding.screenBrightImage1.setImageResource(screenBright == 1 ? R.mipmap.ic_device_dd_screen_bright_no_normal_1 : R.mipmap.ic_device_dd_screen_bright_normal_1);
        mViewBinding.screenBrightImage0.setImageResource(screenBright == 0 ? R.mipmap.ic_device_dd_screen_bright_no_normal_0 : R.mipmap.ic_device_dd_screen_bright_normal_0);
    }

    /**
     * Example: a batteryLevel of "76" shows "76%" and sets the battery view's progress to 76; a
     * missing or non-numeric value makes parseInt throw.
     */
    private void setDeviceBattery(Map<String , Object> dicData){
        if(dicData == null)
            return;
        int batteryLevel = Integer.parseInt((String) dicData.get("batteryLevel"));
        mViewBinding.bindDeviceBatteryValueTv.setText(batteryLevel + "%");
        mViewBinding.bindDeviceBatteryView.setProgress(batteryLevel);
    }

    /**
     * The factory reset goes to the device only after the user confirms; cancelling just closes
     * the dialog.
     */
    private void resetDevice(){
        new CommonDialog.Build(this)
                .setDefaultContent("您确定要为设备恢复出厂设置吗？")
                .setOnClickListener(new CommonDialog.Build.OnClickListener() {
                    @Override
                    public void onOkClickListener(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        DdDeviceManager.getInstance().resetDevice();
                    }

                    @Override
                    public void onCancelClickListener(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }
                }).show();
    }


    /**
     * Any connection change redraws the state and, when connected again, requests fresh battery,
     * info and version data.
     */
    @Subscriber
    public void onDeviceConEvent(BleConnectEvent event) {
        refreshState();
    }

    /**
     * Re-reads the device info when another screen reports a setting change, so language, dial and
     * other values shown here stay current.
     */
    @Subscriber
    public void onSettingEvent(DDSettingEvent event){
        if(BleManage.getInstance().isConnected(deviceBean.getMacAddress()))
            DdDeviceManager.getInstance().getDeviceInfo();
    }

    // maps the device brightness value to the index of the selected brightness image
    private void checkScreenBright(String screenBright){
        // An empty value, or any value outside the six listed, leaves the current index unchanged.
        // The device values step down by 2 as the index rises, so "15" gives 0 and "11" gives 2.
        if(TextUtils.isEmpty(screenBright))
            return;
        switch (screenBright) {
            case "15":
                this.screenBright = 0;
                break;
            case "13":
                this.screenBright = 1;
                break;
            case "11":
                this.screenBright = 2;
                break;
            case "9":
                this.screenBright = 3;
                break;
            case "7":
                this.screenBright = 4;
                break;
            case "5":
                this.screenBright = 5;
                break;
        }
    }

}
