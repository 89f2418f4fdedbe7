/*
 * Shows the pedometer screen-content items in a RecyclerView, where the user can toggle items and
 * reorder them by dragging. The stored setting is turned into a post-setting object once, and that
 * object's adapter list is given to PedometerScreenContentRvAdapter. The activity never edits the
 * object itself. It posts it with OperateType.ADD whenever the adapter reports a check change or
 * the end of a drag.
 */
package com.calrovia.android.health.service.devicedetails.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.calrovia.android.bluetooth.core.bean.constant.OperateType;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerSceenContent;
import com.calrovia.android.health.service.R;
import com.calrovia.android.health.service.devicedetails.bean.postsettingdata.PedometerScreenContentPostSettingData;
import com.calrovia.android.health.service.devicedetails.ui.adapter.PedometerScreenContentRvAdapter;

public class PedometerScreenContentSettingActivity extends BaseDeviceSettingActivity<PedometerSceenContent> {

    private PedometerScreenContentPostSettingData postSettingData;
    private PedometerScreenContentRvAdapter adapter;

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
        setTitle("自定义屏幕");
        rvSimpleTextChoice = findViewById(R.id.rv_simple_text_choice);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The stored setting is fetched by its concrete class and converted once. The adapter
        // below is built from this object's list.
        postSettingData = PedometerScreenContentPostSettingData.fromSetting(getSetting(PedometerSceenContent.class));

        adapter = new PedometerScreenContentRvAdapter(this, postSettingData.getAdapterDataList());
        rvSimpleTextChoice.setAdapter(adapter);

        // Both callbacks send the same object in whatever state it has when the adapter reports
        // the event.
        adapter.setOnAdapterListener(new PedometerScreenContentRvAdapter.OnAdapterListener() {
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
