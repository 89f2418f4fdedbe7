/*
 * Shows the pedometer time-format choices as a single-choice list. The stored time-format setting
 * is turned into a post-setting object once, and its adapter list is set on a
 * SimpleTextChoiceRvAdapter before the adapter is attached. Every choice change the adapter
 * reports posts that object with OperateType.ADD. The selected position is not used directly.
 */
package com.calrovia.android.health.service.devicedetails.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.calrovia.android.bluetooth.core.bean.constant.OperateType;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerTimeFormat;
import com.calrovia.android.health.service.R;
import com.calrovia.android.health.service.devicedetails.bean.postsettingdata.PedometerTimeFormatPostSettingData;
import com.calrovia.android.health.service.devicedetails.ui.adapter.SimpleTextChoiceRvAdapter;
import com.calrovia.android.health.service.devicedetails.ui.adapter.SingleChoiceRvAdapter;

public class PedometerTimeFormatSettingActivity extends BaseDeviceSettingActivity<PedometerTimeFormat> {

    RecyclerView rvSimpleTextChoice;

    private SimpleTextChoiceRvAdapter adapter;
    private PedometerTimeFormatPostSettingData postSettingData;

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
        setTitle("时间制式设置");
        rvSimpleTextChoice = findViewById(R.id.rv_simple_text_choice);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The adapter is built empty, then filled from the post-setting object before it is
        // attached.
        adapter = new SimpleTextChoiceRvAdapter<>();
        PedometerTimeFormat pedometerTimeFormat = getSetting(PedometerTimeFormat.class);
        postSettingData = PedometerTimeFormatPostSettingData.fromSetting(pedometerTimeFormat);
        postSettingData.getAdapterDataList();
        // The list passed to the adapter comes from the same object that is later posted.
        adapter.setDataList(postSettingData.getAdapterDataList());
        rvSimpleTextChoice.setAdapter(adapter);
        // The listener is registered after the adapter is attached, so filling the list does not
        // post a setting through it.
        adapter.setOnChoiceChangeListener(new SingleChoiceRvAdapter.OnChoiceChangeListener() {
            @Override
            public void onChoiceChange(int position) {
                // Sends postSettingData as it stands when the adapter calls back. The position
                // argument is not read.
                postSetting(postSettingData, OperateType.ADD);
            }
        });
    }
}
