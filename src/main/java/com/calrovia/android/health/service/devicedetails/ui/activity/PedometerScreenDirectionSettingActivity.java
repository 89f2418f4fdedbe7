/*
 * Shows the pedometer screen-direction options as a single-choice list. The stored setting is
 * turned into a post-setting object, and that object's adapter list becomes the data of a
 * SimpleTextChoiceRvAdapter. Whenever the adapter reports a new choice, the activity posts the
 * object with OperateType.ADD. The activity does not read the chosen position itself.
 */
package com.calrovia.android.health.service.devicedetails.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.calrovia.android.bluetooth.core.bean.constant.OperateType;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerScreenDirection;
import com.calrovia.android.health.service.R;
import com.calrovia.android.health.service.devicedetails.bean.postsettingdata.PedometerScreenDirectionPostSettingData;
import com.calrovia.android.health.service.devicedetails.ui.adapter.SimpleTextChoiceRvAdapter;
import com.calrovia.android.health.service.devicedetails.ui.adapter.SingleChoiceRvAdapter;

public class PedometerScreenDirectionSettingActivity extends BaseDeviceSettingActivity<PedometerScreenDirection> {

    RecyclerView rvSimpleTextChoice;
    SimpleTextChoiceRvAdapter adapter;

    private PedometerScreenDirectionPostSettingData pedometerScreenDirection;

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
        setTitle("屏幕方向设置");
        rvSimpleTextChoice = findViewById(R.id.rv_simple_text_choice);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The adapter is created empty and filled through setDataList before it is attached to the
        // RecyclerView.
        adapter = new SimpleTextChoiceRvAdapter<>();
        pedometerScreenDirection = PedometerScreenDirectionPostSettingData.fromSetting(getSetting(PedometerScreenDirection.class));

        adapter.setDataList(pedometerScreenDirection.getAdapterDataList());
        rvSimpleTextChoice.setAdapter(adapter);
        // The listener is registered after the list is set and attached.
        adapter.setOnChoiceChangeListener(new SingleChoiceRvAdapter.OnChoiceChangeListener() {
            @Override
            public void onChoiceChange(int position) {
                // position is ignored here. What is posted is the state pedometerScreenDirection
                // holds when the adapter calls back.
                postSetting(pedometerScreenDirection, OperateType.ADD);
            }
        });
    }
}
