/*
 * Shows the pedometer wearing-info choices as a single-choice list. The stored wearing-info
 * setting is turned into a post-setting object, and its picker data list is set on a
 * SimpleTextChoiceRvAdapter. Whenever the adapter reports a new choice, the activity posts that
 * object with OperateType.ADD. The activity does not use the chosen position.
 */
package com.calrovia.android.health.service.devicedetails.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.calrovia.android.bluetooth.core.bean.constant.OperateType;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerWearingInfo;
import com.calrovia.android.health.service.R;
import com.calrovia.android.health.service.devicedetails.bean.postsettingdata.PedometerWearingInfoPostSettingData;
import com.calrovia.android.health.service.devicedetails.ui.adapter.SimpleTextChoiceRvAdapter;
import com.calrovia.android.health.service.devicedetails.ui.adapter.SingleChoiceRvAdapter;

public class PedometerWearingInfoSettingActivity extends BaseDeviceSettingActivity<PedometerWearingInfo> {

    RecyclerView rvSimpleTextChoice;
    SimpleTextChoiceRvAdapter adapter;

    /**
     * Created once in initData from the stored setting and posted unchanged by the activity on
     * every choice change.
     */
    PedometerWearingInfoPostSettingData postSettingData;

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
        setTitle("佩戴习惯设置");
        rvSimpleTextChoice = findViewById(R.id.rv_simple_text_choice);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        adapter = new SimpleTextChoiceRvAdapter<>();
        // The stored setting is fetched by its concrete class and converted once.
        PedometerWearingInfo pedometerTimeFormat = getSetting(PedometerWearingInfo.class);
        postSettingData = PedometerWearingInfoPostSettingData.fromSetting(pedometerTimeFormat);

        // This screen feeds the adapter from getPickerDataList, while the other list screens use
        // getAdapterDataList.
        adapter.setDataList(postSettingData.getPickerDataList());
        rvSimpleTextChoice.setAdapter(adapter);
        // The listener is set only after the list is in place and the adapter is attached.
        adapter.setOnChoiceChangeListener(new SingleChoiceRvAdapter.OnChoiceChangeListener() {
            @Override
            public void onChoiceChange(int position) {
                // position is ignored, and the whole postSettingData object is posted with ADD.
                postSetting(postSettingData, OperateType.ADD);
            }
        });
    }
}
