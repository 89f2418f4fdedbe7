/*
 * Shows the pedometer's event reminders in a list and lets the user add, edit or delete them. The
 * list is built from the stored reminder settings for this device, converted into picker-data
 * items that the adapter holds. Tapping an item or the add button opens the setting screen, and
 * the item is passed as an extra only when editing. Deleting goes through a confirm dialog and
 * postSetting, and a successful setting reloads the list from the device service.
 */
package com.calrovia.android.health.service.devicedetails.ui.activity.eventreminder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrovia.android.bluetooth.core.bean.constant.OperateType;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerEventReminder;
import com.calrovia.android.health.service.R;
import com.calrovia.android.health.service.devicedetails.bean.postsettingdata.PedometerEventReminderPickerData;
import com.calrovia.android.health.service.devicedetails.ui.activity.BaseDeviceSettingActivity;
import com.calrovia.android.health.service.devicedetails.ui.adapter.PedometerEventReminderRvAdapter;
import com.calrovia.android.health.service.devicedetails.widget.AlertDialogFragment;
import com.calrovia.device.scale.application.service.LZDeviceService;
import com.calrovia.weidong.lswebview.util.ToastUtil;

import java.util.List;

public class PedometerEventReminderListActivity extends BaseDeviceSettingActivity<PedometerEventReminder> implements View.OnClickListener {
    RecyclerView rvEventReminderList;
    TextView btAddEventReminder;

    PedometerEventReminderRvAdapter adapter;
    private AlertDialogFragment dialogFragment;

    @Override
    protected int getContentView() {
        return R.layout.scale_activity_pedometer_event_reminder_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        rvEventReminderList = findViewById(R.id.rv_event_reminder_list);
        btAddEventReminder = findViewById(R.id.bt_add_event_reminder);

        btAddEventReminder.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Items come from the stored settings of type PedometerEventReminder, converted by
        // fromSettingList, and adapter positions index this converted list.
        adapter = new PedometerEventReminderRvAdapter(PedometerEventReminderPickerData.fromSettingList(getSettings(PedometerEventReminder.class)));
        rvEventReminderList.setAdapter(adapter);

        adapter.setOnItemClickListener(new PedometerEventReminderRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passing the tapped item under DATA_EXTRA is what puts the setting screen into
                // edit mode, so saving there sends an update rather than an add.
                startActivity(new IntentBuilder(PedometerEventReminderListActivity.this)
                        .setMac(device.getMac())
                        .putExtra(PedometerEventReminderSettingActivity.DATA_EXTRA, adapter.getDataByPosition(position))
                        .setActivityClass(PedometerEventReminderSettingActivity.class).build());
            }
        });

        adapter.setOnImageClickListener(new PedometerEventReminderRvAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(ImageView view, final int position) {
                // Tapping an item's image asks to delete that item instead of opening it for
                // editing.
                showDelEventReminderDialog(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The device holds at most 5 event reminders
        if (adapter.getItemCount() >= 5) {
            // The toast says at most five reminders can be set; once five items are listed, the
            // add screen is not opened.
            ToastUtil.showCenterShowToast(this, "最多设置5个提醒");
            return;
        }
        // No DATA_EXTRA is passed here, so the setting screen starts from an empty reminder and
        // saves it as an add.
        startActivity(new IntentBuilder(this)
                .setMac(device.getMac())
                .setActivityClass(PedometerEventReminderSettingActivity.class).build());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilds the list each time the screen comes back to the front, so a reminder saved on
        // the setting screen shows up once that screen finishes.
        adapter.setData(PedometerEventReminderPickerData.fromSettingList(getSettings(PedometerEventReminder.class)));
    }


    /**
     * The item is looked up by its position only when the user confirms, and the delete is then
     * sent through postSetting.
     */
    private void showDelEventReminderDialog(final int position) {
        dialogFragment = new AlertDialogFragment.Builder()
                .setTitle("提示").setMsg("确认删除该提醒？")
                .setPositiveClickListener("", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog closes before the request is sent; the list itself is
                        // refreshed later in onSettingSuccess, not here.
                        dialogFragment.dismiss();
                        PedometerEventReminderPickerData data = adapter.getDataByPosition(position);
                        postSetting(data, OperateType.DELETE);
                    }
                })
                .build();
        dialogFragment.show(getSupportFragmentManager());
    }

    @Override
    protected void onSettingSuccess() {
        super.onSettingSuccess();

        // Reads the reminders the device service now holds for this device's MAC, so a deleted
        // item drops out of the list; the result is cast to a list of PedometerEventReminder
        // before conversion.
        List<PedometerEventReminderPickerData> updateData = PedometerEventReminderPickerData.fromSettingList((List<PedometerEventReminder>) LZDeviceService.getInstance()
                .getDeviceSettings(device.getMac(), PedometerEventReminder.class));

        adapter.setData(updateData);

        dialogFragment.dismiss();
    }

    @Override
    protected void onSettingFailed() {
        super.onSettingFailed();
    }
}
