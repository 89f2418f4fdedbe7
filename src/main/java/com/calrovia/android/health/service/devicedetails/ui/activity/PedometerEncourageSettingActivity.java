/*
 * Edits a pedometer's encourage setting: an on/off switch, a goal type and a numeric target, with
 * each change posted to the device at once with OperateType.ADD. initData fills the three cells
 * from the stored PedometerEncourage, or starts from an empty post-setting object when the
 * conversion gives null. One shared postSettingData instance then collects every edit. The type
 * cell opens an options picker and the value cell opens a number picker whose bounds depend on the
 * chosen type; both post the full object. When the base class reports success, onSettingSuccess
 * rewrites the target cell from postSettingData.
 */
package com.calrovia.android.health.service.devicedetails.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calrovia.android.bluetooth.core.bean.constant.OperateType;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerEncourage;
import com.calrovia.android.health.service.R;
import com.calrovia.android.health.service.devicedetails.bean.PedometerEncouragePickerData;
import com.calrovia.android.health.service.devicedetails.bean.postsettingdata.PedometerEncouragePostSettingData;
import com.calrovia.android.health.service.devicedetails.widget.CellView;

import java.util.Arrays;
import java.util.List;

public class PedometerEncourageSettingActivity extends BaseDeviceSettingActivity<PedometerEncourage> implements View.OnClickListener {
    CellView cvEncourageSwitch;
    CellView cvEncourageType;
    CellView cvEncourageValue;

    /**
     * The single mutable copy of the setting: every listener edits it in place and posts it whole,
     * so fields an edit doesn't touch keep their earlier values.
     */
    private PedometerEncouragePostSettingData postSettingData;

    @Override
    protected int getContentView() {
        return R.layout.scale_activity_encourage_setting;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(getString(R.string.scale_encourage_setting));
        cvEncourageSwitch = findViewById(R.id.cv_encourage_switch);
        cvEncourageType = findViewById(R.id.cv_encourage_type);
        cvEncourageValue = findViewById(R.id.cv_encourage_value);
        cvEncourageType.setOnClickListener(this);
        cvEncourageValue.setOnClickListener(this);
    }

    @Override
    protected void initData(final Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        postSettingData = PedometerEncouragePostSettingData.fromSetting(getSetting(PedometerEncourage.class));
        // When fromSetting returns null, the cells keep their layout defaults and a new empty
        // object is used instead, so the listeners below never dereference null.
        if (postSettingData != null) {
            PedometerEncouragePickerData pickerData = postSettingData.getPedometerEncouragePickerData();
            cvEncourageSwitch.setChecked(postSettingData.isEnable());
            if (pickerData != null) {
                cvEncourageType.setValue(pickerData.getText());
            }
            // Appending "" turns the int target into text, e.g. 3000 becomes "3000".
            cvEncourageValue.setValue(postSettingData.getTarget() + "");
        } else {
            postSettingData = new PedometerEncouragePostSettingData();
        }

        // The listener is attached after setChecked above, so restoring the stored state does not
        // post a setting.
        cvEncourageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                postSettingData.setEnable(isChecked);
                postSetting(postSettingData, OperateType.ADD);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cv_encourage_type) {
            onCvEncourageTypeClicked();
        } else if (id == R.id.cv_encourage_value) {
            onCvEncourageValueClicked();
        }
    }

    public void onCvEncourageTypeClicked() {
        showEncourageTypePicker();
    }

    public void onCvEncourageValueClicked() {
        // order, start and end go straight to showNumberPicker. The defaults 10, 0 and 5000 apply
        // while no type has been chosen, and a type outside the three cases below also keeps them.
        int order = 10;
        int start = 0;
        int end = 5000;
        if (postSettingData.getPedometerEncouragePickerData() != null) {
            PedometerEncourage.PedometerEncourageType type = postSettingData.getPedometerEncouragePickerData().getPedometerEncourageType();
            switch (type) {
                case STEP:
                    order = 1000;
                    start = 1000;
                    end = 50000;
                    break;
                case DISTANCE:
                    order = 1;
                    start = 1;
                    end = 30;
                    break;
                case CALORIE:
                    order = 10;
                    start = 100;
                    end = 1000;
                    break;
                default:
                    break;
            }
        }
        // The picked number becomes the target and the whole object is posted; the value cell's
        // text is redrawn again in onSettingSuccess.
        showNumberPicker(start, end, order, cvEncourageValue, new OnNumSelectListener() {
            @Override
            public void onPickSelect(int num) {
                postSettingData.setTarget(num);
                postSetting(postSettingData, OperateType.ADD);
            }
        });
    }

    private void showEncourageTypePicker() {
        // The list is rebuilt from every PedometerEncourageType value on each open, so the row
        // index the picker reports matches this list.
        final List<PedometerEncouragePickerData> encourageTextList = PedometerEncouragePickerData.fromPedometerEncourageTypeList(Arrays.asList(PedometerEncourage.PedometerEncourageType.values()));
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first column is used; options1 indexes the same list passed to
                // setPicker below.
                PedometerEncouragePickerData pickerData = encourageTextList.get(options1);
                cvEncourageType.setValue(pickerData.getText());
                postSettingData.setPedometerEncouragePickerData(pickerData);
                // The type cell text is set before posting rather than in onSettingSuccess, which
                // only redraws the target value.
                postSetting(postSettingData, OperateType.ADD);
            }
        }).build();
        pickerView.setPicker(encourageTextList);
        pickerView.show();
    }

    @Override
    protected void onSettingSuccess() {
        super.onSettingSuccess();
        // Redraws the target cell from postSettingData whenever the base class reports a
        // successful setting.
        cvEncourageValue.setValue(postSettingData.getTarget() + "");
    }

    @Override
    protected boolean showNav() {
        return true;
    }


}
