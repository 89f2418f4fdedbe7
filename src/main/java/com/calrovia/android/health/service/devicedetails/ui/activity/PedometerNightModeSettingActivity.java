/*
 * Lets the user edit a pedometer night mode, which has an on/off switch, a start time and an end
 * time. initData reads the stored setting once and turns it into one mutable post-setting object.
 * The switch listener and both time-picker callbacks change that object in place and pass it to
 * postSetting with OperateType.ADD, so each post carries the whole current state. A picked time
 * goes through check first and is rolled back if it fails. onSettingSuccess redraws both time
 * cells from the object.
 */
package com.calrovia.android.health.service.devicedetails.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.calrovia.android.bluetooth.core.bean.constant.OperateType;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerNightMode;
import com.calrovia.android.health.service.R;
import com.calrovia.android.health.service.devicedetails.bean.postsettingdata.PedometerNightModePostSettingData;
import com.calrovia.android.health.service.devicedetails.widget.CellView;
import com.calrovia.android.health.service.util.FormatUtil;

public class PedometerNightModeSettingActivity extends BaseDeviceSettingActivity<PedometerNightMode> implements View.OnClickListener {

    CellView cvNightModeSwitch;
    CellView cvStartTime;
    CellView cvEndTime;

    /**
     * The one object that is edited and posted. initData creates it, either from the stored
     * setting or empty, so every listener below relies on initData having run before it fires.
     */
    private PedometerNightModePostSettingData postDataSettingData;

    @Override
    protected int getContentView() {
        return R.layout.scale_activity_night_mode_setting;
    }

    @Override
    protected boolean showNav() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("夜间模式");
        cvNightModeSwitch = findViewById(R.id.cv_night_mode_switch);
        cvStartTime = findViewById(R.id.cv_start_time);
        cvEndTime = findViewById(R.id.cv_end_time);
        // Both time cells share this activity as their click listener, and onClick below tells
        // them apart by view id.
        cvStartTime.setOnClickListener(this);
        cvEndTime.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        PedometerNightMode pedometerNightMode = getSetting(PedometerNightMode.class);
        // fromSettingData can return null, and the code checks for that. In that case a
        // default-constructed object is used and the three cells keep whatever the layout gave
        // them.
        postDataSettingData = PedometerNightModePostSettingData.fromSettingData(pedometerNightMode);
        if (postDataSettingData != null) {
            cvNightModeSwitch.setChecked(postDataSettingData.isEnable());
            cvStartTime.setValue(FormatUtil.formatTime(postDataSettingData.getStartHour(), postDataSettingData.getStartMinute()));
            cvEndTime.setValue(FormatUtil.formatTime(postDataSettingData.getEndHour(), postDataSettingData.getEndMinute()));
        } else {
            postDataSettingData = new PedometerNightModePostSettingData();
        }

        // The listener is attached only after setChecked above, so showing the stored state does
        // not itself post a setting.
        cvNightModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the enable flag changes here. The start and end times already in the object
                // are posted along with it.
                postDataSettingData.setEnable(isChecked);
                postSetting(postDataSettingData, OperateType.ADD);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cv_start_time) {
            onCvStartTimeClicked();
        } else if (id == R.id.cv_end_time) {
            onCvEndTimeClicked();
        }
    }

    public void onCvStartTimeClicked() {
        showTimePicker(cvStartTime, new OnTimePickListener() {
            @Override
            public void onTimePick(int hour, int minute) {
                // The old values are kept so the object can be put back if check rejects the new
                // start time.
                int oldHour = postDataSettingData.getStartHour();
                int oldMinute = postDataSettingData.getStartMinute();
                postDataSettingData.setStartHour(hour);
                postDataSettingData.setStartMinute(minute);

                // If check fails, nothing is sent, the previous time is restored in the data
                // object and the cell is redrawn from it.
                if (postDataSettingData.check(PedometerNightModeSettingActivity.this)) {
                    // The whole object is posted, so the enable flag and end time are sent again
                    // together with the new start time.
                    postSetting(postDataSettingData, OperateType.ADD);
                } else {
                    postDataSettingData.setStartHour(oldHour);
                    postDataSettingData.setStartMinute(oldMinute);
                    cvStartTime.setValue(FormatUtil.formatTime(postDataSettingData.getStartHour(), postDataSettingData.getStartMinute()));
                }
            }
        });
    }

    public void onCvEndTimeClicked() {
        showTimePicker(cvEndTime, new OnTimePickListener() {
            @Override
            public void onTimePick(int hour, int minute) {
                // Works like the start-time handler. For example, if the end is 7:00 and check
                // rejects a pick of 6:30, the end goes back to hour 7, minute 0, and the cell is
                // redrawn with formatTime(7, 0).
                int oldHour = postDataSettingData.getEndHour();
                int oldMinute = postDataSettingData.getEndMinute();
                postDataSettingData.setEndHour(hour);
                postDataSettingData.setEndMinute(minute);
                // check is given the activity as its context argument. Its result alone decides
                // whether the new end time is posted or undone.
                if (postDataSettingData.check(PedometerNightModeSettingActivity.this)) {
                    postSetting(postDataSettingData, OperateType.ADD);
                } else {
                    postDataSettingData.setEndHour(oldHour);
                    postDataSettingData.setEndMinute(oldMinute);
                    cvEndTime.setValue(FormatUtil.formatTime(postDataSettingData.getEndHour(), postDataSettingData.getEndMinute()));
                }
            }
        });
    }

    /**
     * This hook of the base class runs after the base handling. It rewrites both time cells from
     * the object, so they show the values held in postDataSettingData.
     */
    @Override
    protected void onSettingSuccess() {
        super.onSettingSuccess();

        cvStartTime.setValue(FormatUtil.formatTime(postDataSettingData.getStartHour(), postDataSettingData.getStartMinute()));
        cvEndTime.setValue(FormatUtil.formatTime(postDataSettingData.getEndHour(), postDataSettingData.getEndMinute()));
    }
}
