/*
 * Lists the alarm reminders cached for one device in a swipe-to-delete list, and lets the user
 * add, edit, enable, disable or delete them. initData reads the device from the "data" extra, and
 * loadData rebuilds the shared list from the manager's cached settings. Deletes and switch toggles
 * are written to the device through setDeviceSettings behind a progress dialog. A successful
 * toggle posts DeviceAlarmRefreshEvent, the event type this activity's subscriber answers by
 * calling loadData again.
 */
package com.tordania.device.lx.activity;

import android.os.Bundle;
import android.view.View;

import com.calrovia.android.bluetooth.core.bean.constant.OperateType;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerEventReminder;
import com.calrovia.android.bluetooth.pedometer.constants.VibrationMode;
import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.DeviceBean;
import com.tordania.common.event.DeviceAlarmRefreshEvent;
import com.tordania.common.event.DeviceSettingEvent;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.LeXinDeviceManager;
import com.tordania.common.util.RemoveItemUtils;
import com.tordania.common.widget.swipemenulistview.SwipeMenu;
import com.tordania.common.widget.swipemenulistview.SwipeMenuCreator;
import com.tordania.common.widget.swipemenulistview.SwipeMenuItem;
import com.tordania.common.widget.swipemenulistview.SwipeMenuListView;
import com.tordania.device.databinding.ActivityDeviceLxSettingAlarmBinding;
import com.tordania.device.lx.adapter.DeviceSettingAlarmAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 闹钟提醒
 */
public class DeviceLxSettingAlarmActivity extends BaseActivity<ActivityDeviceLxSettingAlarmBinding> {

    /**
     * Read from the intent in initData; every device write and every editor launch uses its MAC
     * address or passes it on whole.
     */
    private DeviceBean device;
    private DeviceSettingAlarmAdapter adapter;

    /**
     * Built once in initLv and handed to the adapter, then only cleared and refilled in place,
     * never reassigned.
     */
    private List<PedometerEventReminder> list;

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        // Runs before the null check so that list and adapter exist even in the empty state,
        // because rightOnClickListener reads list.size() without checking the device.
        initLv();

        device = (DeviceBean) getIntent().getSerializableExtra("data");
        // With no device, the screen switches to the empty state and nothing is loaded.
        if (device == null) {
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            return;
        }

        loadData();

    }

    private void loadData() {
        // Clearing first keeps repeated refreshes from each refresh event from piling up duplicate
        // rows.
        list.clear();
        // The cast through raw List is unchecked and relies on the manager returning reminder
        // objects for this class argument.
        List<PedometerEventReminder> deviceSettings = (List<PedometerEventReminder>) (List) LeXinDeviceManager.getInstance()
                .getDeviceSettings(device.getMacAddress(), PedometerEventReminder.class);
        // A null result counts as no saved alarms.
        if (deviceSettings != null) {
            list.addAll(deviceSettings);
        }

        // One blank reminder always goes last, so the size is saved alarms plus one: 2 cached
        // alarms give 3 entries. This is why rightOnClickListener ignores a size of 1.
        list.add(new PedometerEventReminder());

        adapter.notifyDataSetChanged();
    }


    /**
     * 初始化listview
     */
    private void initLv() {
        list = new ArrayList<>();

        adapter = new DeviceSettingAlarmAdapter(this, list);
        // Every row gets a single red delete item 90dp wide.
        mViewBinding.lv.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem item = new SwipeMenuItem(DeviceLxSettingAlarmActivity.this);
                item.setBackground(R.color.red_ff4747);
                item.setWidth((int) getResources().getDimension(R.dimen.dp_90));
                item.setTitle("删除");
                item.setTitleSize(16);
                item.setTitleColor(getResources().getColor(R.color.white));
                menu.addMenuItem(item);
            }
        });
        mViewBinding.lv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // The dialog stays up until one of the two callbacks below dismisses it.
                showDialog();

                // The reminder is changed in place, and the same captured position is used to
                // remove the row after a successful write.
                PedometerEventReminder remind = list.get(position);
                remind.setVibrationMode(VibrationMode.CONTINUOUS_VIBRATION);
                remind.setOperateType(OperateType.DELETE);

                LeXinDeviceManager.getInstance().setDeviceSettings(device.getMacAddress(),
                        remind, OperateType.DELETE, new LeXinDeviceManager.OnDeviceSettingListener() {
                    @Override
                    public void onSuccess() {
                        dismissDialog();
                        // Other screens are notified before the row is removed from the list and
                        // the adapter.
                        EventBus.getDefault().post(new DeviceSettingEvent());

                        // 将item删除
                        RemoveItemUtils.removeListItem(mViewBinding.lv, adapter, list, position);

                    }

                    @Override
                    public void onFailure() {
                        // On failure the reminder keeps the DELETE operate type and vibration mode
                        // just set on it, and the row stays.
                        dismissDialogWithFailure("删除失败");

                    }
                });

                return false;
            }
        });
        adapter.setListener(new DeviceSettingAlarmAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // 点击闹钟时间调整
                if (adapter.isEditState) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("device", device);
                    bundle.putSerializable("data", (Serializable) list.get(position));
                    ActivitySkipUtil.skip(DeviceLxSettingAlarmActivity.this, DeviceLxAlarmEditActivity.class, bundle);
                }
            }

            @Override
            public void onAddClick(int position) {
                // 点击添加按钮
                Bundle bundle = new Bundle();
                bundle.putSerializable("device", device);
                ActivitySkipUtil.skip(DeviceLxSettingAlarmActivity.this, DeviceLxAlarmEditActivity.class, bundle);
            }

            @Override
            public void onAlarmSwitchClick(int position) {
                // 启用 / 禁用 闹钟
                showDialog();

                // The enable flag is inverted on the list's own object before the write, so the
                // adapter shows the new state only after it is notified.
                PedometerEventReminder remind = list.get(position);
                if (remind.isEnable()) {
                    remind.setEnable(false);
                } else {
                    remind.setEnable(true);
                }
                remind.setOperateType(OperateType.UPDATE);
                remind.setVibrationMode(VibrationMode.CONTINUOUS_VIBRATION);

                LeXinDeviceManager.getInstance().setDeviceSettings(device.getMacAddress(),
                        remind, OperateType.UPDATE, new LeXinDeviceManager.OnDeviceSettingListener() {
                    @Override
                    public void onSuccess() {
                        // This event reaches this activity's own subscriber too, which reloads the
                        // whole list from the cache.
                        EventBus.getDefault().post(new DeviceAlarmRefreshEvent());

                        list.set(position, remind);
                        adapter.notifyDataSetChanged();
                        dismissDialog();
                    }

                    @Override
                    public void onFailure() {
                        // Inverting again undoes the optimistic flip, for example enabled to
                        // disabled and back to enabled.
                        remind.setEnable(!remind.isEnable());
                        adapter.notifyDataSetChanged();
                        dismissDialogWithFailure("设置失败");
                    }
                });
            }
        });
        mViewBinding.lv.setAdapter(adapter);

    }

    @Override
    protected ActivityDeviceLxSettingAlarmBinding getViewBinding() {
        return ActivityDeviceLxSettingAlarmBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
        
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void leftOnClickListener(View view) {
        finish();
    }

    @Override
    public void rightOnClickListener(View view) {
        // A size of 1 means only the blank trailing entry exists, so there is nothing to edit.
        if (list.size() <= 1) {
            return;
        }

        // Flips the adapter's edit flag and the action bar label together, then redraws so rows
        // reflect the mode.
        if (adapter.isEditState) {
            adapter.isEditState = false;
            mViewBinding.actionbar.setRightTxt("编辑");
        } else {
            adapter.isEditState = true;
            mViewBinding.actionbar.setRightTxt("完成");
        }
        adapter.notifyDataSetChanged();
    }


    @Subscriber
    public void onDeviceAlarmRefreshEvent(DeviceAlarmRefreshEvent event) {
        // Rebuilds the list from the manager's cache, including the trailing blank entry.
        loadData();

    }
}
