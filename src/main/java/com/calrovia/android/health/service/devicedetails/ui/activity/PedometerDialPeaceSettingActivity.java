/*
 * Lets the user pick one dial face option for a pedometer from a single-choice list and sends the
 * choice to the device. initData builds a post-setting object from the device and its stored
 * PedometerDialPeaceInfo. It gives that object's adapter rows to the list, and posts the whole
 * object with OperateType.ADD whenever the selection changes.
 */
package com.calrovia.android.health.service.devicedetails.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.calrovia.android.bluetooth.core.bean.constant.OperateType;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerDialPeaceInfo;
import com.calrovia.android.health.service.R;
import com.calrovia.android.health.service.devicedetails.bean.postsettingdata.PedometerDialPeaceInfoPostSettingData;
import com.calrovia.android.health.service.devicedetails.ui.adapter.PedometerDialPeaceChoiceRvAdapter;
import com.calrovia.android.health.service.devicedetails.ui.adapter.SingleChoiceRvAdapter;

public class PedometerDialPeaceSettingActivity extends BaseDeviceSettingActivity<PedometerDialPeaceInfo> {
    /**
     * Assigned in initViews; initData calls setAdapter on it, so the base class must run initViews
     * before initData.
     */
    RecyclerView rvDialPeace;

    private PedometerDialPeaceChoiceRvAdapter adapter;
    private PedometerDialPeaceInfoPostSettingData postSettingData;

    @Override
    protected int getContentView() {
        return R.layout.scale_activity_dial_peace_setting;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(getString(R.string.scale_dial_peace_setting));
        rvDialPeace = findViewById(R.id.rv_dial_peace);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Base setup runs first, before device and getSetting are used below.
        super.initData(savedInstanceState);
        adapter = new PedometerDialPeaceChoiceRvAdapter();
        postSettingData = PedometerDialPeaceInfoPostSettingData.fromSetting(device, getSetting(PedometerDialPeaceInfo.class));
        adapter.setDataList(postSettingData.getAdapterDataList());
        rvDialPeace.setAdapter(adapter);

        adapter.setOnChoiceChangeListener(new SingleChoiceRvAdapter.OnChoiceChangeListener() {
            @Override
            public void onChoiceChange(int selectedPosition) {
                // selectedPosition is ignored; every change sends the whole postSettingData object
                // with OperateType.ADD.
                postSetting(postSettingData, OperateType.ADD);
            }
        });
        rvDialPeace.setAdapter(adapter);
    }


    @Override
    protected boolean showNav() {
        return true;
    }


}
