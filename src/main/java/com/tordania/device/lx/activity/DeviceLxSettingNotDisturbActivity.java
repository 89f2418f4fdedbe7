/*
 * Edits a pedometer's no-disturb setting: an on/off switch, a raise-light switch, and a start and
 * end time, with each change written to the device at once. initData loads the
 * PedometerNoDisturbMode for the device passed as the "data" extra, then fills the four hour and
 * minute fields and their labels. onClick either toggles a switch or opens one shared bottom popup
 * of hour and minute wheels. The popup's OK handler copies the picked time into the fields and the
 * mode. Every write goes through setDeviceNotDisturb, which sends the whole mode object.
 */
package com.tordania.device.lx.activity;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerNoDisturbMode;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.DeviceBean;
import com.tordania.common.event.DeviceSettingEvent;
import com.tordania.common.util.LeXinDeviceManager;
import com.tordania.common.util.ToastUtil;
import com.tordania.common.widget.PopupManage;
import com.tordania.common.widget.wheel.WheelPicker;
import com.tordania.device.R;
import com.tordania.device.databinding.ActivityDeviceLxSettingNotDisturbBinding;

import org.simple.eventbus.EventBus;

public class DeviceLxSettingNotDisturbActivity extends BaseActivity<ActivityDeviceLxSettingNotDisturbBinding> implements View.OnClickListener {
    /**
     * Device-side setting object, loaded once in initData; it stays null when there is no device
     * or no stored setting, and each write path returns early on null.
     */
    private PedometerNoDisturbMode pedometerNoDisturbMode;
    private DeviceBean device;
    /**
     * Chooses which pair, start or end, the shared popup's OK button writes; the start and end row
     * clicks set it just before the popup is shown.
     */
    private boolean isSetStartTime = true;

    /**
     * One popup view built in initPop and reused for both start and end times; only its title and
     * wheel positions change between uses.
     */
    private View popupView;
    private WheelPicker hourPick;
    private WheelPicker minutePick;
    private TextView popTitleTv;

    /**
     * Current start and end time as 24-hour numbers, filled from the mode in initData and from the
     * wheels on OK; they also serve as wheel positions when the popup opens.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    @Override
    protected ActivityDeviceLxSettingNotDisturbBinding getViewBinding() {
        return ActivityDeviceLxSettingNotDisturbBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        // The popup must exist before any click reaches onClick, which reads popTitleTv and the
        // wheels without a null check.
        initPop();
    }

    private void initPop() {
        popupView = LayoutInflater.from(this).inflate(R.layout.device_not_disturb_pop_layout, null);
        // The later showAtLocation and dismiss calls pass this same view to PopupManage.
        PopupManage.getInstance().createPopup(popupView).setMask(true).setAnimationStyle(R.style.PopupBottomToTopAnim, popupView);
        popTitleTv = popupView.findViewById(R.id.device_not_disturb_pop_title_tv);
        hourPick = popupView.findViewById(R.id.alarm_hours_pick);
        minutePick = popupView.findViewById(R.id.alarm_minutes_pick);

        popupView.findViewById(R.id.device_not_disturb_pop_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupManage.getInstance().dismiss(popupView);
            }
        });

        popupView.findViewById(R.id.device_not_disturb_pop_ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupManage.getInstance().dismiss(popupView);

                // Single-digit values are shown zero-padded; strip the leading zero before parsing
                String hour = (String) hourPick.getData().get(hourPick.getCurrentItemPosition());
                // A wheel position doubles as the numeric value, since onClick selects position
                // startHour; position 7 holds "07", so substring(1, 2) gives "7" and parseInt
                // yields 7, while position 30 holds "30" and is parsed as is.
                if (hourPick.getCurrentItemPosition() < 10) {
                    hour = hour.substring(1, 2);
                }
                String minute = (String) minutePick.getData().get(minutePick.getCurrentItemPosition());
                if (minutePick.getCurrentItemPosition() < 10) {
                    minute = minute.substring(1, 2);
                }

                if (isSetStartTime) {
                    // The label keeps the zero-padded wheel text, so "07" and "05" show as
                    // "07:05".
                    mViewBinding.deviceNotDisturbStartTimeTv.setText(hourPick.getData().get(hourPick.getCurrentItemPosition()) + ":" + minutePick.getData().get(minutePick.getCurrentItemPosition()));
                    startHour = Integer.parseInt(hour);
                    startMinute = Integer.parseInt(minute);
                } else {
                    mViewBinding.deviceNotDisturbEndTimeTv.setText(hourPick.getData().get(hourPick.getCurrentItemPosition()) + ":" + minutePick.getData().get(minutePick.getCurrentItemPosition()));
                    endHour = Integer.parseInt(hour);
                    endMinute = Integer.parseInt(minute);
                }

                // Compares the pair just picked with the other, unchanged pair; on a match a short
                // toast is shown and nothing is sent to the device, while the label and fields set
                // above keep the picked time.
                if (startHour == endHour && endMinute == startMinute) {
                    ToastUtil.showShort("开始时间不能和结束时间相同哦");
                    return;
                }

                if (pedometerNoDisturbMode == null) {
                    return;
                }
                // All four fields are copied, not only the edited pair, so the mode matches the
                // fields before it is written.
                pedometerNoDisturbMode.setStartHour(startHour);
                pedometerNoDisturbMode.setStartMinute(startMinute);
                pedometerNoDisturbMode.setEndHour(endHour);
                pedometerNoDisturbMode.setEndMinute(endMinute);
                setDeviceNotDisturb();
            }
        });
    }

    @Override
    protected void initData() {
        device = (DeviceBean) getIntent().getSerializableExtra("data");
        if (device == null) {
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            return;
        }

        // Reads the stored setting keyed by MAC address; a null result leaves the switches and
        // time labels at their layout defaults.
        pedometerNoDisturbMode = (PedometerNoDisturbMode) LeXinDeviceManager.getInstance().getDeviceSetting(device.getMacAddress(), PedometerNoDisturbMode.class);
        if (pedometerNoDisturbMode != null) {
            if (pedometerNoDisturbMode.isEnable()) {
                // INVISIBLE rather than GONE keeps the hidden time rows' space in the layout.
                mViewBinding.deviceNotDisturbContentLayout.setVisibility(View.VISIBLE);
                mViewBinding.deviceNotDisturbSwitchBtn.openSwitch();
            } else {
                mViewBinding.deviceNotDisturbContentLayout.setVisibility(View.INVISIBLE);
                mViewBinding.deviceNotDisturbSwitchBtn.closeSwitch();
            }

            if (pedometerNoDisturbMode.isEnableRaise()) {
                mViewBinding.deviceNotDisturbLightSwitchBtn.openSwitch();
            } else {
                mViewBinding.deviceNotDisturbLightSwitchBtn.closeSwitch();
            }

            startHour = pedometerNoDisturbMode.getStartHour();
            startMinute = pedometerNoDisturbMode.getStartMinute();
            endHour = pedometerNoDisturbMode.getEndHour();
            endMinute = pedometerNoDisturbMode.getEndMinute();

            // Pads hour and minute to two digits: startHour 8 and startMinute 5 give "08:", then
            // "0", then "5", so the label reads "08:05", while 22 and 30 give "22:30".
            String startTime = (startHour < 10 ? "0" : "") + startHour + ":";
            if (startMinute < 10) {
                startTime += "0";
            }
            startTime += startMinute;
            mViewBinding.deviceNotDisturbStartTimeTv.setText(startTime);

            String endTime = (endHour < 10 ? "0" : "") + endHour + ":";
            if (endMinute < 10) {
                endTime += "0";
            }
            endTime += endMinute;
            mViewBinding.deviceNotDisturbEndTimeTv.setText(endTime);
        }
    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
        mViewBinding.deviceNotDisturbSwitchBtn.setOnClickListener(this);
        mViewBinding.deviceNotDisturbStartTimeLayout.setOnClickListener(this);
        mViewBinding.deviceNotDisturbEndTimeLayout.setOnClickListener(this);
        mViewBinding.deviceNotDisturbLightSwitchBtn.setOnClickListener(this);
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, whether or not anything was changed on this screen.
        EventBus.getDefault().post(new DeviceSettingEvent());
    }

    @Override
    public void leftOnClickListener(View view) {
        finish();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // The visible switch, the mode's enable flag and the time rows' visibility change together
        // before setDeviceNotDisturb sends the mode.
        if (i == R.id.device_not_disturb_switch_btn) {
            if (pedometerNoDisturbMode == null) {
                return;
            }
            if (mViewBinding.deviceNotDisturbSwitchBtn.isSwitchOpen()) {
                mViewBinding.deviceNotDisturbSwitchBtn.closeSwitch();
                pedometerNoDisturbMode.setEnable(false);
                mViewBinding.deviceNotDisturbContentLayout.setVisibility(View.INVISIBLE);
            } else {
                mViewBinding.deviceNotDisturbSwitchBtn.openSwitch();
                pedometerNoDisturbMode.setEnable(true);
                mViewBinding.deviceNotDisturbContentLayout.setVisibility(View.VISIBLE);
            }
            setDeviceNotDisturb();
        } else if (i == R.id.device_not_disturb_start_time_layout) {
            isSetStartTime = true;
            popTitleTv.setText("开始时间");
            // Opens the wheels at the current start time, so pressing OK without scrolling writes
            // back the same values.
            hourPick.setSelectedItemPosition(startHour);
            minutePick.setSelectedItemPosition(startMinute);
            PopupManage.getInstance().showAtLocation(baseFrameLayout, popupView, Gravity.BOTTOM);
        } else if (i == R.id.device_not_disturb_end_time_layout) {
            isSetStartTime = false;
            popTitleTv.setText("结束时间");
            hourPick.setSelectedItemPosition(endHour);
            minutePick.setSelectedItemPosition(endMinute);
            PopupManage.getInstance().showAtLocation(baseFrameLayout, popupView, Gravity.BOTTOM);
        } else if (i == R.id.device_not_disturb_light_switch_btn) {
            // Same toggle pattern as the main switch, but for the mode's raise flag; the time rows
            // stay as they are.
            if (pedometerNoDisturbMode == null) {
                return;
            }
            if (mViewBinding.deviceNotDisturbLightSwitchBtn.isSwitchOpen()) {
                pedometerNoDisturbMode.setEnableRaise(false);
                mViewBinding.deviceNotDisturbLightSwitchBtn.closeSwitch();
            } else {
                pedometerNoDisturbMode.setEnableRaise(true);
                mViewBinding.deviceNotDisturbLightSwitchBtn.openSwitch();
            }
            setDeviceNotDisturb();
        }
    }

    private void setDeviceNotDisturb() {
        // Stops with no dialog and no write when checkDeviceConnState reports the device as not
        // connected; the mode object still holds any change made before the call.
        if (!LeXinDeviceManager.getInstance().checkDeviceConnState(this, device.getMacAddress())) {
            return;
        }
        showDialog();
        // Sends the whole mode, so one call carries the enable flag, the raise flag and all four
        // time fields; each callback closes the progress dialog opened above.
        LeXinDeviceManager.getInstance().setDeviceSettings(device.getMacAddress(), pedometerNoDisturbMode, null, new LeXinDeviceManager.OnDeviceSettingListener() {
            @Override
            public void onSuccess() {
                dismissDialog();
            }

            @Override
            public void onFailure() {
                dismissDialogWithFailure("设置失败");
            }
        });
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }
}
