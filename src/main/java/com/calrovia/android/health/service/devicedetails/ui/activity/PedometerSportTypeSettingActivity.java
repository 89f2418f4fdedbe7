/*
 * Lets the user toggle and reorder sport-type items in a RecyclerView. The stored setting is read
 * as PedometerSceenContent, the same class the screen-content screen reads, and turned into a
 * sport-type post-setting object. That object's adapter list feeds PedometerSportTypeRvAdapter.
 * Each check change and each drag stop the adapter reports leads to a post of the object with
 * OperateType.ADD.
 */
package com.calrovia.android.health.service.devicedetails.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.calrovia.android.bluetooth.core.bean.constant.OperateType;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerSceenContent;
import com.calrovia.android.health.service.R;
import com.calrovia.android.health.service.devicedetails.bean.postsettingdata.PedometerSportTypePostSettingData;
import com.calrovia.android.health.service.devicedetails.ui.adapter.PedometerSportTypeRvAdapter;

public class PedometerSportTypeSettingActivity extends BaseDeviceSettingActivity<PedometerSceenContent> {

    private PedometerSportTypePostSettingData postSettingData;
    private PedometerSportTypeRvAdapter adapter;

    RecyclerView rvSimpleTextChoice;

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
        setTitle("运动项设置");
        rvSimpleTextChoice = findViewById(R.id.rv_simple_text_choice);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The setting class passed to getSetting matches the generic type of this activity. The
        // conversion to sport-type data happens in fromSetting.
        postSettingData = PedometerSportTypePostSettingData.fromSetting(getSetting(PedometerSceenContent.class));

        adapter = new PedometerSportTypeRvAdapter(this, postSettingData.getAdapterDataList());
        rvSimpleTextChoice.setAdapter(adapter);

        // The activity does not change postSettingData itself. It only sends it after the adapter
        // signals a toggle or the end of a drag.
        adapter.setOnAdapterListener(new PedometerSportTypeRvAdapter.OnAdapterListener() {
            @Override
            public void onCheckedChange() {
                postSetting(postSettingData, OperateType.ADD);
            }

            @Override
            public void onDragStop() {
                postSetting(postSettingData, OperateType.ADD);
            }
        });
    }
}
