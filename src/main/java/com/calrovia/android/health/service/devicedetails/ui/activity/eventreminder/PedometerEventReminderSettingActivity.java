/*
 * Edits one pedometer event reminder and sends it to the device as an add or an update. The
 * reminder being edited arrives through the DATA_EXTRA intent extra. When that extra is present
 * its fields fill the form and the screen is in edit mode; otherwise a new empty reminder is
 * created. Each form row opens a picker whose callback writes the chosen value into that single
 * reminder object and shows it on the row, while the switch and the text box write to it through
 * listeners. The confirm button posts the object, and the screen closes once the setting succeeds.
 */
package com.calrovia.android.health.service.devicedetails.ui.activity.eventreminder;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calrovia.android.bluetooth.core.bean.constant.OperateType;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerEventReminder;
import com.calrovia.android.bluetooth.pedometer.constants.VibrationMode;
import com.calrovia.android.health.service.R;
import com.calrovia.android.health.service.devicedetails.bean.PedometerVibrationModePickerData;
import com.calrovia.android.health.service.devicedetails.bean.PedometerWeekSelectData;
import com.calrovia.android.health.service.devicedetails.bean.postsettingdata.PedometerEventReminderPickerData;
import com.calrovia.android.health.service.devicedetails.ui.activity.BaseDeviceSettingActivity;
import com.calrovia.android.health.service.devicedetails.widget.CellView;
import com.calrovia.android.health.service.util.FormatUtil;

import java.util.ArrayList;
import java.util.List;

public class PedometerEventReminderSettingActivity extends BaseDeviceSettingActivity<PedometerEventReminder> {
    /**
     * Key for the reminder passed in by the list screen; whether it is present decides edit mode
     * in initData.
     */
    public final static String DATA_EXTRA = "data";

    CellView reminderSwitch;
    CellView reminderTime;
    CellView reminderRepeatTime;
    CellView reminderVibrationMode;
    CellView reminderVibrationTensity1;
    CellView reminderVibrationTensity2;
    CellView reminderVibrationDuration;
    EditText etReminderContent;
    TextView btAddEventReminder;

    /**
     * The single reminder that every picker and listener writes into and that onViewClicked sends;
     * it is set on both branches of initData.
     */
    PedometerEventReminderPickerData pedometerEventReminderPickerData;
    /**
     * True only when a reminder arrived through DATA_EXTRA; it chooses UPDATE over ADD when
     * saving.
     */
    boolean isEdit;

    @Override
    protected int getContentView() {
        return R.layout.scale_activity_pedometer_event_reminder;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("事件提醒设置");
        reminderSwitch = findViewById(R.id.reminder_switch);
        reminderTime = findViewById(R.id.reminder_time);
        reminderRepeatTime = findViewById(R.id.reminder_repeat_time);
        reminderVibrationMode = findViewById(R.id.reminder_vibration_mode);
        reminderVibrationTensity1 = findViewById(R.id.reminder_vibration_tensity1);
        reminderVibrationTensity2 = findViewById(R.id.reminder_vibration_tensity2);
        reminderVibrationDuration = findViewById(R.id.reminder_vibration_duration);
        etReminderContent = findViewById(R.id.et_reminder_content);
        btAddEventReminder = findViewById(R.id.bt_add_event_reminder);

        // Every row except the switch and the text box opens a picker; those two are wired up in
        // initData instead.
        reminderTime.setOnClickListener(this::onReminderHourClicked);
        reminderRepeatTime.setOnClickListener(this::onReminderRepeatTimeClicked);
        reminderVibrationMode.setOnClickListener(this::onReminderVibrationModeClicked);
        reminderVibrationTensity1.setOnClickListener(this::onReminderVibrationTensity1Clicked);
        reminderVibrationTensity2.setOnClickListener(this::onReminderVibrationTensity2Clicked);
        reminderVibrationDuration.setOnClickListener(this::onReminderVibrationDurationClicked);

        btAddEventReminder.setOnClickListener(this::onViewClicked);
    }

    @Override
    protected boolean showNav() {
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        pedometerEventReminderPickerData = getEditData();
        if (pedometerEventReminderPickerData != null) {
            reminderSwitch.setChecked(pedometerEventReminderPickerData.isEnable());
            reminderTime.setValue(FormatUtil.formatTime(pedometerEventReminderPickerData.getHour(),
                    pedometerEventReminderPickerData.getMin()));
            reminderVibrationMode.setValue(PedometerVibrationModePickerData.getModeNameByMode(pedometerEventReminderPickerData.getVibrationMode()));
            // The repeat row keeps its layout default when the reminder has no weekday list.
            if (pedometerEventReminderPickerData.getWeekDayList() != null) {
                reminderRepeatTime.setValue(PedometerWeekSelectData.toString(pedometerEventReminderPickerData.getWeekDayList()));
            }
            // Intensities and duration are shown as plain numbers, turned into text by string
            // concatenation.
            reminderVibrationTensity1.setValue("" + pedometerEventReminderPickerData.getVibrationntensity1());
            reminderVibrationTensity2.setValue("" + pedometerEventReminderPickerData.getVibrationntensity2());
            etReminderContent.setText(pedometerEventReminderPickerData.getContent());
            reminderVibrationDuration.setValue("" + pedometerEventReminderPickerData.getVibrationDuration());
            isEdit = true;
        } else {
            // A new reminder starts with whatever defaults the picker-data class gives it, and
            // saving sends it as an add.
            pedometerEventReminderPickerData = new PedometerEventReminderPickerData();
        }


        // Listeners are attached only after the form is filled, so the initial setChecked and
        // setText calls do not feed back into the reminder.
        reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (pedometerEventReminderPickerData != null) {
                    pedometerEventReminderPickerData.setEnable(isChecked);
                }
            }
        });
        
        etReminderContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the reminder's content equal to the box's full text after every edit.
                if (pedometerEventReminderPickerData != null) {
                    pedometerEventReminderPickerData.setContent(s.toString());
                }
            }
        });
    }

    public void onReminderHourClicked(View v) {
        showReminderHourPicker();
    }

    public void onReminderRepeatTimeClicked(View v) {
        showWeekSelectDialog();
    }

    public void onReminderVibrationModeClicked(View v) {
        showVibrationModePicker();
    }

    public void onReminderVibrationTensity1Clicked(View v) {
        showVibrationTensity1Picker();
    }

    public void onReminderVibrationTensity2Clicked(View v) {
        showVibrationTensity2Picker();
    }

    public void onReminderVibrationDurationClicked(View v) {
        showVibrationDurationPicker();
    }

    private void showReminderHourPicker() {
        showTimePicker(reminderTime, new OnTimePickListener() {
            @Override
            public void onTimePick(int hour, int minute) {
                // Hour and minute are stored first and the row is redrawn from the stored values,
                // so the row shows exactly what will be sent.
                pedometerEventReminderPickerData.setHour(hour);
                pedometerEventReminderPickerData.setMin(minute);
                reminderTime.setValue(FormatUtil.formatTime(
                        pedometerEventReminderPickerData.getHour(), pedometerEventReminderPickerData.getMin()));
            }
        });
    }

    private void showVibrationModePicker() {
        // The option index the picker returns is a position in this list, which follows the
        // declaration order of VibrationMode.
        final List<PedometerVibrationModePickerData> vibrationModeList = getVibrationModeList();
        OptionsPickerView<PedometerVibrationModePickerData> pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                PedometerVibrationModePickerData data = vibrationModeList.get(options1);
                reminderVibrationMode.setValue(data.toString());
                pedometerEventReminderPickerData.setVibrationMode(data.getVibrationMode());
            }
        }).build();

        pvOptions.setPicker(vibrationModeList);
        pvOptions.show();
    }

    private void showVibrationTensity1Picker() {
        // Intensity 1 is picked with 0 and 9 passed as the range; the picked number is both stored
        // and shown on the row.
        showNumberPicker(0, 9, reminderVibrationTensity1, new OnNumSelectListener() {
            @Override
            public void onPickSelect(int pickNum) {
                pedometerEventReminderPickerData.setVibrationntensity1(pickNum);
                reminderVibrationTensity1.setValue(pickNum + "");
            }
        });
    }

    private void showVibrationTensity2Picker() {
        // Intensity 2 uses the same 0 to 9 range as intensity 1.
        showNumberPicker(0, 9, reminderVibrationTensity2, new OnNumSelectListener() {
            @Override
            public void onPickSelect(int pickNum) {
                pedometerEventReminderPickerData.setVibrationntensity2(pickNum);
                reminderVibrationTensity2.setValue(pickNum + "");
            }
        });
    }

    private void showVibrationDurationPicker() {
        // Duration is picked with 1 and 60 as the range, where the intensities use 0 and 9.
        showNumberPicker(1, 60, reminderVibrationDuration, new OnNumSelectListener() {
            @Override
            public void onPickSelect(int pickNum) {
                pedometerEventReminderPickerData.setVibrationDuration(pickNum);
                reminderVibrationDuration.setValue(pickNum + "");
            }
        });
    }

    /**
     * Builds one picker entry per VibrationMode value, each holding only its mode.
     */
    private List<PedometerVibrationModePickerData> getVibrationModeList() {
        List<PedometerVibrationModePickerData> list = new ArrayList<>();
        for (VibrationMode vibrationMode : VibrationMode.values()) {
            PedometerVibrationModePickerData data = new PedometerVibrationModePickerData();
            data.setVibrationMode(vibrationMode);
            list.add(data);
        }
        return list;
    }

    private void showWeekSelectDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择提醒的日期");
        // Day names run from Monday to Sunday, so index 0 is Monday and index 6 is Sunday, and the
        // checked array uses the same indexes.
        final String items[] = new String[]{"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
        // Seeded from the reminder's current weekdays, so the dialog opens with them ticked; a
        // fresh array is made each time, so closing without confirming leaves the reminder
        // unchanged.
        final boolean checkedItems[] = PedometerWeekSelectData.toCheckedArray(pedometerEventReminderPickerData.getWeekDayList());

        // The dialog updates checkedItems in place as days are toggled
        builder.setMultiChoiceItems(items, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {

            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Builds the row label from the ticked names, each followed by a space; with the
                // first and third days ticked, the label is those two names with a trailing space.
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < checkedItems.length; i++) {
                    if (checkedItems[i]) {
                        stringBuffer.append(items[i] + " ");
                    }
                }
                dialog.dismiss();

                // The stored weekday list comes from the same checked array as the label, so the
                // row and the reminder agree.
                pedometerEventReminderPickerData.setWeekDayList(PedometerWeekSelectData.fromWeekDayList(checkedItems));
                reminderRepeatTime.setValue(stringBuffer + "");
            }
        });
        builder.show();
    }

    public void onViewClicked(View view) {
        // Sends the reminder the form has built up; isEdit picks UPDATE for an existing reminder
        // and ADD for a new one.
        postSetting(pedometerEventReminderPickerData, isEdit ? OperateType.UPDATE : OperateType.ADD);
    }

    public PedometerEventReminderPickerData getEditData() {
        // Returns null when the screen was opened with no reminder extra, which is how the add
        // path is recognised.
        return getIntent().getParcelableExtra(DATA_EXTRA);
    }

    @Override
    protected void onSettingSuccess() {
        super.onSettingSuccess();
        // Closing here returns to the list screen, which reloads its items when it resumes.
        finish();
    }
}
