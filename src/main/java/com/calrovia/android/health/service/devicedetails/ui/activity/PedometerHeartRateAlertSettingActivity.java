/*
 * Edits a pedometer heart-rate alert: an on/off switch and a min–max range, each change posted to
 * the device at once with OperateType.ADD. initData loads the stored PedometerHeartRateAlert into
 * postSettingData, or a new empty object when the conversion gives null, and shows it. The switch
 * and the range picker both edit that one object and post it whole. onSettingSuccess redraws the
 * range text afterwards.
 */
package com.calrovia.android.health.service.devicedetails.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.calrovia.android.bluetooth.core.bean.constant.OperateType;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerHeartRateAlert;
import com.calrovia.android.health.service.R;
import com.calrovia.android.health.service.devicedetails.bean.postsettingdata.PedometerHeartRateAlertPostSettingData;
import com.calrovia.android.health.service.devicedetails.widget.CellView;

public class PedometerHeartRateAlertSettingActivity extends BaseDeviceSettingActivity<PedometerHeartRateAlert> implements View.OnClickListener {
    CellView cvHeartRateAlertSwitch;
    CellView cvHeartRange;

    private PedometerHeartRateAlertPostSettingData postSettingData;

    @Override
    protected int getContentView() {
        return R.layout.scale_activity_pedometer_heart_rate_alert_setting;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("心率预警设置");
        cvHeartRateAlertSwitch = findViewById(R.id.cv_heart_rate_alert_switch);
        cvHeartRange = findViewById(R.id.cv_heart_range);
        cvHeartRange.setOnClickListener(this);
        cvHeartRateAlertSwitch.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        postSettingData = PedometerHeartRateAlertPostSettingData.fromSetting(getSetting(PedometerHeartRateAlert.class));
        if (postSettingData != null) {
            cvHeartRateAlertSwitch.setChecked(postSettingData.isEnable());
            // The range is shown as min~max, e.g. 60 and 160 give "60~160".
            cvHeartRange.setValue(postSettingData.getMinHeartRate() + "~" + postSettingData.getMaxHeartRate());
        } else {
            postSettingData = new PedometerHeartRateAlertPostSettingData();
        }
        // Attached after setChecked, so loading the stored state posts nothing.
        cvHeartRateAlertSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                postSettingData.setEnable(isChecked);
                postSetting(postSettingData, OperateType.ADD);
            }
        });
    }



    @Override
    public void onClick(View v) {
        // Only the range cell opens a picker; clicks that reach here from the switch cell do
        // nothing in this method.
        if (v.getId() == R.id.cv_heart_range) {
            showHeartRangePicker();
        }
    }

    private void showHeartRangePicker() {
        // The four numbers go straight to showRangePicker. The picked low and high are stored
        // unchanged as min and max before the post.
        showRangePicker(20, 300, 20, 300, new OnRangePickListener() {
            @Override
            public void onRangePick(int low, int high) {
                postSettingData.setMinHeartRate(low);
                postSettingData.setMaxHeartRate(high);
                postSetting(postSettingData, OperateType.ADD);
            }
        });
    }

    @Override
    protected void onSettingSuccess() {
        super.onSettingSuccess();
        // Same min~max format as in initData, so the cell matches what was just posted.
        cvHeartRange.setValue(postSettingData.getMinHeartRate() + "~" + postSettingData.getMaxHeartRate());
    }

    @Override
    protected boolean showNav() {
        return true;
    }


}
