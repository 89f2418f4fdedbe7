/*
 * Lists every WeightUnit as a single-choice row with the scale's current unit checked, and writes
 * a newly picked unit to the scale. The current unit is read once in initData. A pick goes from
 * the adapter's listener to postUnit, which shows a loading state until LZDeviceService's setUnit
 * calls back. Success sets the activity result to the unit's NetUnitType command; failure only
 * shows a toast.
 */
package com.calrovia.android.health.service.devicedetails.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.calrovia.android.bluetooth.core.OnSettingCallBack;
import com.calrovia.android.bluetooth.scale.enums.UnitType;
import com.calrovia.android.health.service.R;
import com.calrovia.android.health.service.common.BaseActivity;
import com.calrovia.android.health.service.devicedetails.model.WeightUnit;
import com.calrovia.android.health.service.devicedetails.ui.adapter.SimpleTextChoiceRvAdapter;
import com.calrovia.android.health.service.devicedetails.ui.adapter.SingleChoiceRvAdapter;
import com.calrovia.device.scale.application.service.LZDeviceService;
import com.calrovia.weidong.lswebview.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Weight unit choice for a scale. A new choice is written to the scale; once it is accepted the
 * screen returns the unit's command under "choice_unit_res".
 */
public class DeviceUnitSettingActivity extends BaseActivity {
    private static final String EXTRA_DEVICE_ID = "extra_device_id";

    private String deviceId;
    private final List<UnitChoice> choices = new ArrayList<>();

    public static Intent makeIntent(Activity activity, String deviceId) {
        return new Intent(activity, DeviceUnitSettingActivity.class).putExtra(EXTRA_DEVICE_ID, deviceId);
    }

    @Override
    protected int getContentView() {
        return R.layout.scale_activity_simple_linear_recyclerview;
    }

    @Override
    protected boolean showNav() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.scale_unit);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Null when the activity was started without makeIntent; it is passed on to the service
        // unchanged.
        deviceId = getIntent().getStringExtra(EXTRA_DEVICE_ID);
        // An unknown stored command falls back to KG, so exactly one row starts checked.
        WeightUnit current = WeightUnit.getUnitByNetUnitType(LZDeviceService.getInstance().getUnit(deviceId));
        for (WeightUnit unit : WeightUnit.values()) {
            // Rows follow enum order (KG, LB, ST, JIN), and the adapter shows this same list, so
            // an adapter position indexes choices directly.
            choices.add(new UnitChoice(unit, unit.getUnitName(this), unit == current));
        }
        SimpleTextChoiceRvAdapter<UnitChoice> adapter = new SimpleTextChoiceRvAdapter<>();
        adapter.setDataList(choices);
        RecyclerView recyclerView = findViewById(R.id.rv_simple_text_choice);
        recyclerView.setAdapter(adapter);
        adapter.setOnChoiceChangeListener(new SingleChoiceRvAdapter.OnChoiceChangeListener() {
            @Override
            public void onChoiceChange(int position) {
                postUnit(choices.get(position).unit);
            }
        });
    }

    private void postUnit(final WeightUnit unit) {
        // Each of the two callbacks below dismisses this loading state.
        showLoading();
        // The UnitType constant is found by name: it must be UNIT_ plus the WeightUnit name (KG
        // gives UNIT_KG), or valueOf throws IllegalArgumentException before anything is sent.
        LZDeviceService.getInstance().setUnit(deviceId, UnitType.valueOf("UNIT_" + unit.name()), new OnSettingCallBack() {
            @Override
            public void onSuccess(String mac) {
                dismissLoading();
                // setResult does not close the screen. The result holds the int command, e.g. LB
                // gives 2, and a later success overwrites it.
                setResult(RESULT_OK, new Intent().putExtra("choice_unit_res", unit.getNetUnitType().getNetUnitTypeCommand()));
                ToastUtil.showCenterShowToast(DeviceUnitSettingActivity.this, "设置成功");
            }

            @Override
            public void onFailure(int errorCode) {
                dismissLoading();
                // No result is set here, so the caller still sees whatever an earlier success
                // stored.
                ToastUtil.showCenterShowToast(DeviceUnitSettingActivity.this, getString(R.string.scale_setting_fail_msg));
            }
        });
    }

    /**
     * Row model the adapter reads and updates; checked changes through setChecked, and toString
     * gives the unit name.
     */
    private static class UnitChoice implements SingleChoiceRvAdapter.Checkable {
        private final WeightUnit unit;
        private final String name;
        private boolean checked;

        UnitChoice(WeightUnit unit, String name, boolean checked) {
            this.unit = unit;
            this.name = name;
            this.checked = checked;
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
