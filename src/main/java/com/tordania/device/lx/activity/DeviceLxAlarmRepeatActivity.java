/*
 * Shows Monday to Sunday as a selectable list and returns the chosen days to the caller. The
 * selection lives in the adapter's selList as positions into weekDays. initData pre-selects the
 * days passed in the "data" extra, taps toggle positions, and the no-repeat row clears them all.
 * Leaving through the left action-bar button always returns result code 200, with the selection
 * turned back into WeekDay values.
 */
package com.tordania.device.lx.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calrovia.android.bluetooth.pedometer.constants.WeekDay;
import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.device.databinding.ActivityDeviceLxAlarmRepeatBinding;
import com.tordania.device.lx.adapter.DeviceAlarmRepeatAdapter;
import com.tordania.device.lx.bean.DeviceAlarmRepeatResultBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceLxAlarmRepeatActivity extends BaseActivity<ActivityDeviceLxAlarmRepeatBinding> {
    private DeviceAlarmRepeatAdapter adapter;

    private DeviceAlarmRepeatResultBean repeatResultBean;

    /**
     * A fixed Monday-to-Sunday order built in init; each position in selList indexes this list.
     */
    private List<WeekDay> weekDays;

    @Override
    protected ActivityDeviceLxAlarmRepeatBinding getViewBinding() {
        return ActivityDeviceLxAlarmRepeatBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        repeatResultBean = (DeviceAlarmRepeatResultBean) getIntent().getSerializableExtra("data");
        // init must run first, because the loop below reads weekDays and writes into the adapter
        // that init creates.
        init();
        if (repeatResultBean != null && repeatResultBean.getWeekDays() != null && !repeatResultBean.getWeekDays().isEmpty()) {
            // The no-repeat mark is visible exactly when no day is selected, here and in both
            // click handlers.
            mViewBinding.deviceAlarmNoRepeatImage.setVisibility(View.INVISIBLE);
            // Positions are added in ascending order, and a passed day that is not in weekDays is
            // skipped.
            for (int i = 0; i < weekDays.size(); i++) {
                if (repeatResultBean.getWeekDays().contains(weekDays.get(i))) {
                    adapter.selList.add(i);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            mViewBinding.deviceAlarmNoRepeatImage.setVisibility(View.VISIBLE);
        }
    }

    private void init() {
        weekDays = new ArrayList<>();
        weekDays.add(WeekDay.MONDAY);
        weekDays.add(WeekDay.TUESDAY);
        weekDays.add(WeekDay.WEDNESDAY);
        weekDays.add(WeekDay.THURSDAY);
        weekDays.add(WeekDay.FRIDAY);
        weekDays.add(WeekDay.SATURDAY);
        weekDays.add(WeekDay.SUNDAY);
        adapter = new DeviceAlarmRepeatAdapter(this, weekDays);
        mViewBinding.deviceAlarmRepeatWeekdayLv.setAdapter(adapter);
        mViewBinding.deviceAlarmRepeatWeekdayLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!adapter.selList.contains(position)) {
                    adapter.selList.add(position);
                } else {
                    // The Integer cast makes remove delete the matching value, not the element at
                    // that index. Without it, tapping position 5 would remove the sixth entry of
                    // selList or throw.
                    adapter.selList.remove((Integer) position);
                }
                adapter.notifyDataSetChanged();
                if (adapter.selList.isEmpty()) {
                    mViewBinding.deviceAlarmNoRepeatImage.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.deviceAlarmNoRepeatImage.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
        mViewBinding.deviceAlarmNoRepeatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.selList.clear();
                adapter.notifyDataSetChanged();
                mViewBinding.deviceAlarmNoRepeatImage.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void leftOnClickListener(View view) {
        DeviceAlarmRepeatResultBean bean = new DeviceAlarmRepeatResultBean();
        List<WeekDay> weekDays = new ArrayList<>();
        // Taps add positions in tap order, so sorting makes the result follow Monday to Sunday.
        // Tapping Friday then Monday gives [4, 0], which sorts to [0, 4] and is returned as
        // MONDAY, FRIDAY.
        Collections.sort(adapter.selList);
        for (int i = 0; i < adapter.selList.size(); ++i) {
            weekDays.add(this.weekDays.get(adapter.selList.get(i)));
        }

        bean.setWeekDays(weekDays);

        Intent intent = new Intent();
        // The result is returned even when nothing is selected; the empty list tells the editor
        // that the reminder should not repeat.
        intent.putExtra("data", bean);
        setResult(200, intent);
        finish();
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }
}
