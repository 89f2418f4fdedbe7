/*
 * Lets the user edit a pedometer do-not-disturb mode, which has a main switch, a second switch
 * stored as enableRaise, a start time and an end time. initData reads the stored setting once and
 * turns it into one mutable post-setting object. Each of the two switch listeners and each of the
 * two time-picker callbacks changes one part of that object and posts the whole object with
 * OperateType.ADD. A picked time is posted only if the object's check accepts it; otherwise the
 * old time is restored and the cell redrawn. onSettingSuccess redraws both time cells from the
 * object.
 */
package com.calrovia.android.health.service.devicedetails.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.calrovia.android.bluetooth.core.bean.constant.OperateType;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerNoDisturbMode;
import com.calrovia.android.health.service.R;
import com.calrovia.android.health.service.devicedetails.bean.postsettingdata.PedometerNoDisturbModePostSettingData;
import com.calrovia.android.health.service.devicedetails.widget.CellView;
import com.calrovia.android.health.service.util.FormatUtil;

public class PedometerNoDisturbModeActivity extends BaseDeviceSettingActivity<PedometerNoDisturbMode> implements View.OnClickListener {

    CellView cvNoDisturbSwitch;
    /**
     * Bound to the enableRaise flag of the post-setting object, separate from the main switch.
     */
    CellView cvRaiseSwitch;
    CellView cvStartTime;
    CellView cvEndTime;
    /**
     * The shared state that all four listeners edit and post. It is non-null once initData has
     * run, either from fromSetting or from the default constructor.
     */
    private PedometerNoDisturbModePostSettingData postSettingData;

    @Override
    protected int getContentView() {
        return R.layout.scale_activity_no_disturb_mode_setting;
    }

    @Override
    protected boolean showNav() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("勿扰模式");
        cvNoDisturbSwitch = findViewById(R.id.cv_no_disturb_switch);
        cvRaiseSwitch = findViewById(R.id.cv_raise_switch);
        cvStartTime = findViewById(R.id.cv_start_time);
        cvEndTime = findViewById(R.id.cv_end_time);

        // Only the two time cells get click handling. The two switches are handled through
        // check-change listeners in initData.
        cvStartTime.setOnClickListener(this);
        cvEndTime.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        PedometerNoDisturbMode pedometerNoDisturbMode = getSetting(PedometerNoDisturbMode.class);
        // A null result, which the code checks for, leaves all four cells at their layout values
        // and starts from a default-constructed object.
        postSettingData = PedometerNoDisturbModePostSettingData.fromSetting(pedometerNoDisturbMode);
        if (postSettingData != null) {
            cvNoDisturbSwitch.setChecked(postSettingData.isEnable());
            cvRaiseSwitch.setChecked(postSettingData.isEnableRaise());
            cvStartTime.setValue(FormatUtil.formatTime(postSettingData.getStartHour(), postSettingData.getStartMinute()));
            cvEndTime.setValue(FormatUtil.formatTime(postSettingData.getEndHour(), postSettingData.getEndMinute()));
        } else {
            postSettingData = new PedometerNoDisturbModePostSettingData();
        }

        // Both switch listeners are attached after the setChecked calls above, so showing the
        // stored flags does not post anything.
        cvNoDisturbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                postSettingData.setEnable(isChecked);
                // The post also carries enableRaise and both times, because the same object is
                // sent each time.
                postSetting(postSettingData, OperateType.ADD);
            }
        });

        cvRaiseSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changes only enableRaise. The main enable flag and the time window are posted
                // unchanged.
                postSettingData.setEnableRaise(isChecked);
                postSetting(postSettingData, OperateType.ADD);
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
                // The previous start time is saved before the new one is written, because check
                // validates the object as a whole and the only way back is to restore these two
                // values.
                int oldHour = postSettingData.getStartHour();
                int oldMinute = postSettingData.getStartMinute();
                postSettingData.setStartHour(hour);
                postSettingData.setStartMinute(minute);
                // When check fails, nothing is sent, the data object gets back its previous time,
                // and the cell is redrawn from it.
                if (postSettingData.check(PedometerNoDisturbModeActivity.this)) {
                    postSetting(postSettingData, OperateType.ADD);
                } else {
                    postSettingData.setStartHour(oldHour);
                    postSettingData.setStartMinute(oldMinute);
                    cvStartTime.setValue(FormatUtil.formatTime(postSettingData.getStartHour(), postSettingData.getStartMinute()));
                }
            }
        });
    }

    public void onCvEndTimeClicked() {
        showTimePicker(cvEndTime, new OnTimePickListener() {
            @Override
            public void onTimePick(int hour, int minute) {
                // Same rollback pattern for the end time. For example, with the end at 8:00, a
                // rejected pick of 7:45 restores hour 8, minute 0 and redraws the cell with
                // formatTime(8, 0).
                int oldHour = postSettingData.getEndHour();
                int oldMinute = postSettingData.getEndMinute();
                postSettingData.setEndHour(hour);
                postSettingData.setEndMinute(minute);
                if (postSettingData.check(PedometerNoDisturbModeActivity.this)) {
                    // Reached only when check accepts the object, so a rejected end time is never
                    // sent.
                    postSetting(postSettingData, OperateType.ADD);
                } else {
                    postSettingData.setEndHour(oldHour);
                    postSettingData.setEndMinute(oldMinute);
                    cvEndTime.setValue(FormatUtil.formatTime(postSettingData.getEndHour(), postSettingData.getEndMinute()));
                }
            }
        });
    }

    /**
     * After the base success handling, both time cells are rewritten from postSettingData so they
     * match the object that was posted.
     */
    @Override
    protected void onSettingSuccess() {
        super.onSettingSuccess();
        cvStartTime.setValue(FormatUtil.formatTime(postSettingData.getStartHour(), postSettingData.getStartMinute()));
        cvEndTime.setValue(FormatUtil.formatTime(postSettingData.getEndHour(), postSettingData.getEndMinute()));
    }
}
