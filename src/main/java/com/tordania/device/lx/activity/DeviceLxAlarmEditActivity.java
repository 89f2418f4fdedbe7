/*
 * Edits one pedometer event reminder (an alarm) for a device and sends it to the device as an add,
 * update or delete. initData picks the mode. With no "data" extra, a new enabled reminder set to
 * the current time is built as ADD. Otherwise the passed reminder is shown and marked UPDATE.
 * Repeat days and the name are edited in DeviceLxAlarmRepeatActivity and
 * DeviceLxAlarmNameActivity, and come back through onActivityResult with result code 200; the
 * vibration length comes from a bottom popup. A successful save or delete posts
 * DeviceAlarmRefreshEvent before the screen closes.
 */
package com.tordania.device.lx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.calrovia.android.bluetooth.core.bean.constant.OperateType;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerEventReminder;
import com.calrovia.android.bluetooth.pedometer.constants.VibrationMode;
import com.calrovia.android.bluetooth.pedometer.constants.WeekDay;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.DeviceBean;
import com.tordania.common.event.DeviceAlarmRefreshEvent;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.LeXinDeviceManager;
import com.tordania.common.util.LogUtil;
import com.tordania.common.widget.CustomListView;
import com.tordania.common.widget.PopupManage;
import com.tordania.device.R;
import com.tordania.device.databinding.ActivityDeviceLxEditAlarmBinding;
import com.tordania.device.lx.adapter.DeviceAlarmPopAdapter;
import com.tordania.device.lx.bean.DeviceAlarmRepeatResultBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.simple.eventbus.EventBus;

public class DeviceLxAlarmEditActivity extends BaseActivity<ActivityDeviceLxEditAlarmBinding> implements View.OnClickListener {
    private DeviceBean device;

    private PedometerEventReminder reminder;
    /**
     * Repeat days chosen for this reminder; null or empty means no repeat. It is copied into the
     * reminder on save only when it holds at least one day.
     */
    private List<WeekDay> weekDays;
    /**
     * These request codes let onActivityResult tell the repeat-day result from the name result;
     * both screens answer with result code 200.
     */
    private final static int REQUEST_REPEAT_CODE = 1000;
    private final static int REQUEST_ALARM_NAME_CODE = 2000;

    private CustomListView mPopLv;
    private DeviceAlarmPopAdapter popAdapter;
    private View popupView;
    private List<Integer> popList;

    /**
     * Vibration duration in seconds, 30 for a new reminder. It is replaced by the reminder's own
     * value in update mode, and by the popup choice when the user picks one.
     */
    private int second = 30;

    @Override
    protected ActivityDeviceLxEditAlarmBinding getViewBinding() {
        return ActivityDeviceLxEditAlarmBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        initPop();
    }

    private void initPop() {
        // The popup is inflated and registered once here, then only shown and dismissed, so every
        // open reuses the same view and list.
        popupView = LayoutInflater.from(this).inflate(R.layout.device_alarm_pop_layout, null);
        PopupManage.getInstance().createPopup(popupView).setMask(true).setAnimationStyle(R.style.PopupBottomToTopAnim, popupView);

        mPopLv = popupView.findViewById(R.id.device_alarm_pop_lv);
        View mCancelTv = popupView.findViewById(R.id.device_alarm_pop_cancel_tv);

        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupManage.getInstance().dismiss(popupView);
            }
        });

        // These are the offered vibration lengths in seconds. The tapped row position indexes this
        // list, so tapping the third row sets second to 30 and the label to "30S".
        popList = new ArrayList<>();
        popList.add(5);
        popList.add(15);
        popList.add(30);
        popList.add(60);
        popAdapter = new DeviceAlarmPopAdapter(this, popList);
        mPopLv.setAdapter(popAdapter);
        mPopLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                second = popList.get(position);
                mViewBinding.deviceAlarmVibrationTv.setText(second + "S");
                PopupManage.getInstance().dismiss(popupView);
            }
        });
    }

    @Override
    protected void initData() {
        // The "device" extra must be present, because its MAC address is used by both save and
        // delete.
        device = (DeviceBean) getIntent().getSerializableExtra("device");
        reminder = (PedometerEventReminder) getIntent().getSerializableExtra("data");
        // No reminder extra means a new alarm. The delete button is hidden, and the pickers start
        // at the current hour and minute, because picker positions are used directly as hour and
        // minute values.
        if (reminder == null) {
            reminder = new PedometerEventReminder();
            reminder.setEnable(true);
            reminder.setOperateType(OperateType.ADD);
            mViewBinding.deviceAlarmDeleteTv.setVisibility(View.GONE);
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            mViewBinding.alarmHoursPick.setSelectedItemPosition(hour);
            int min = calendar.get(Calendar.MINUTE);
            mViewBinding.alarmMinutesPick.setSelectedItemPosition(min);
            weekDays = new ArrayList<>();
        } else {
            // An existing reminder is sent back as UPDATE, and its stored time, name, duration and
            // repeat days fill the screen.
            reminder.setOperateType(OperateType.UPDATE);
            mViewBinding.alarmHoursPick.setSelectedItemPosition(reminder.getHour());
            mViewBinding.alarmMinutesPick.setSelectedItemPosition(reminder.getMin());
            mViewBinding.deviceAlarmDeleteTv.setVisibility(View.VISIBLE);

            // An empty reminder content falls back to the default alarm label.
            mViewBinding.deviceAlarmNameTv.setText(TextUtils.isEmpty(reminder.getReminderContent()) ? "闹钟" : reminder.getReminderContent());
            second = reminder.getVibrationDuration();
            mViewBinding.deviceAlarmVibrationTv.setText(second + "S");

            // This may be null; refreshRepeat then shows the no-repeat text.
            weekDays = reminder.getRepeatDay();
            refreshRepeat(weekDays);
        }
    }


    /**
     * Null or empty data gives the no-repeat text, and seven entries give the every-day text.
     * Otherwise each day appends its short name, while a counter k goes up for Monday to Friday
     * and down for Saturday and Sunday.
     */
    private void refreshRepeat(List<WeekDay> data) {
        if (data == null || data.isEmpty()) {
            mViewBinding.deviceAlarmRepeatTv.setText("不重复");
            return;
        }

        if (data.size() == 7) {
            mViewBinding.deviceAlarmRepeatTv.setText("每天");
        } else {
            int k = 0;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < data.size(); ++i) {
                WeekDay weekDay = data.get(i);
                switch (weekDay) {
                    case MONDAY:
                        k++;
                        sb.append("周一 ");
                        break;
                    case TUESDAY:
                        k++;
                        sb.append("周二 ");
                        break;
                    case WEDNESDAY:
                        k++;
                        sb.append("周三 ");
                        break;
                    case THURSDAY:
                        k++;
                        sb.append("周四 ");
                        break;
                    case FRIDAY:
                        k++;
                        sb.append("周五 ");
                        break;
                    case SATURDAY:
                        k--;
                        sb.append("周六 ");
                        break;
                    case SUNDAY:
                        k--;
                        sb.append("周日 ");
                        break;
                }
            }

            // k reaches 5 when the five weekdays are present and no weekend day cancels one out.
            // Monday to Friday gives size 5, k = 5 and the workday label. Monday to Friday plus
            // Saturday gives size 6, k = 4, and the day names are listed instead.
            if (k == 5) {
                mViewBinding.deviceAlarmRepeatTv.setText("工作日");
            } else {
                mViewBinding.deviceAlarmRepeatTv.setText(sb.toString());
            }

        }
    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
        mViewBinding.deviceAlarmRepeatLayout.setOnClickListener(this);
        mViewBinding.deviceAlarmNameLayout.setOnClickListener(this);
        mViewBinding.deviceAlarmVibrationLayout.setOnClickListener(this);
        mViewBinding.deviceAlarmDeleteTv.setOnClickListener(this);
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
        //保存
        if (!LeXinDeviceManager.getInstance().checkDeviceConnState(this, device.getMacAddress())) {
            return;
        }

        showDialog();
        // The picker item at the current position is read as a string. For positions 0 to 9 only
        // its second character is kept, so an item "07" becomes "7" before parsing.
        String hour = (String) mViewBinding.alarmHoursPick.getData().get(mViewBinding.alarmHoursPick.getCurrentItemPosition());
        if (mViewBinding.alarmHoursPick.getCurrentItemPosition() < 10) {
            hour = hour.substring(1, 2);
        }

        String minute = (String) mViewBinding.alarmMinutesPick.getData().get(mViewBinding.alarmMinutesPick.getCurrentItemPosition());
        if (mViewBinding.alarmMinutesPick.getCurrentItemPosition() < 10) {
            minute = minute.substring(1, 2);
        }

        // Both vibration intensities are fixed at 5 and the mode at continuous vibration; only the
        // time, duration and repeat days come from the screen.
        reminder.setVibrationIntensity1(5);
        reminder.setVibrationIntensity2(5);
        reminder.setHour(Integer.parseInt(hour));
        reminder.setMin(Integer.parseInt(minute));
        reminder.setVibrationDuration(second);
        reminder.setVibrationMode(VibrationMode.CONTINUOUS_VIBRATION);
        // A null or empty selection leaves the reminder's repeat days as they are. A cleared
        // selection was already written into the reminder by onActivityResult.
        if (weekDays != null && !weekDays.isEmpty()) {
            reminder.setRepeatDay(weekDays);
        }
        LogUtil.d("alarm->" + reminder.toString() + ",minuteVar->" + minute + ",hourVar->" + hour);

        // The reminder's operate type, ADD or UPDATE from initData, tells the device what to do.
        // On success the refresh event lets listeners reload their alarms before this screen
        // closes; on failure the screen stays open with an error dialog.
        LeXinDeviceManager.getInstance().setDeviceSettings(device.getMacAddress(), reminder, reminder.getOperateType(), new LeXinDeviceManager.OnDeviceSettingListener() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new DeviceAlarmRefreshEvent());
                dismissDialog();
                finish();
            }

            @Override
            public void onFailure() {
                dismissDialogWithFailure("设置失败");
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.device_alarm_repeat_layout) {
            //跳转重复
            DeviceAlarmRepeatResultBean bean = new DeviceAlarmRepeatResultBean();
            // The repeat screen receives the reminder's current days so it can pre-select them.
            bean.setWeekDays(reminder.getRepeatDay());
            ActivitySkipUtil.skipForResult(this, DeviceLxAlarmRepeatActivity.class, bean, REQUEST_REPEAT_CODE);
        } else if (id == R.id.device_alarm_name_layout) {
            Bundle bundle = new Bundle();
            bundle.putString("data", reminder.getReminderContent());
            ActivitySkipUtil.skipForResult(this, DeviceLxAlarmNameActivity.class, bundle, REQUEST_ALARM_NAME_CODE);
        } else if (id == R.id.device_alarm_vibration_layout) {
            //跳转响铃时长
            PopupManage.getInstance().showAtLocation(baseFrameLayout, popupView, Gravity.BOTTOM);
        } else if (id == R.id.device_alarm_delete_tv) {
            // Delete needs the same connection check. The operate type is set to DELETE on the
            // reminder as well as passed to the call.
            if (!LeXinDeviceManager.getInstance().checkDeviceConnState(this, device.getMacAddress())) {
                return;
            }
            showDialog();
            reminder.setOperateType(OperateType.DELETE);
            LeXinDeviceManager.getInstance().setDeviceSettings(device.getMacAddress(), reminder, OperateType.DELETE, new LeXinDeviceManager.OnDeviceSettingListener() {
                @Override
                public void onSuccess() {
                    dismissDialogWithSuccess("删除成功");
                    EventBus.getDefault().post(new DeviceAlarmRefreshEvent());
                    // The refresh event is posted right away, but closing waits 500 ms after the
                    // success dialog is shown.
                    baseFrameLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                }

                @Override
                public void onFailure() {
                    dismissDialogWithFailure("删除失败");
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200, sent by the repeat and name screens on confirm, changes the
        // reminder; any other result leaves it untouched.
        if (resultCode == 200) {
            switch (requestCode) {
                case REQUEST_REPEAT_CODE:
                    // Both the reminder and weekDays take the returned list. A cleared selection
                    // (an empty list) therefore stays in the reminder, even though the save step
                    // skips an empty weekDays.
                    DeviceAlarmRepeatResultBean bean = (DeviceAlarmRepeatResultBean) data.getSerializableExtra("data");
                    reminder.setRepeatDay(bean.getWeekDays());
                    weekDays = bean.getWeekDays();
                    refreshRepeat(reminder.getRepeatDay());
                    break;
                case REQUEST_ALARM_NAME_CODE: {
                    // The name screen returns only non-empty text, and it is stored in the
                    // reminder and shown at once.
                    String name = data.getStringExtra("data");
                    reminder.setReminderContent(name);
                    mViewBinding.deviceAlarmNameTv.setText(name);
                    break;
                }
            }
        }
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

}
