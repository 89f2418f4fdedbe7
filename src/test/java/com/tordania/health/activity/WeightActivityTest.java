package com.tordania.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tordania.health.fragment.WeightFatFragment;
import com.tordania.common.widget.swipemenulistview.SwipeMenuLayout;
import com.tordania.common.widget.swipemenulistview.SwipeMenuListView;
import com.tordania.common.widget.wheel.WheelPicker;
import com.tordania.device.activity.DeviceAddActivity;
import com.tordania.health.R;
import com.tordania.testing.Accounts;
import com.tordania.testing.AppState;
import com.tordania.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Weight from the hub's card: open the plan through the wizard, record weights with body fat,
 * the weight and fat charts, the newest record in the header and its detail, history with delete and clear, and the add-device link.
 */
@RunWith(RobolectricTestRunner.class)
public class WeightActivityTest {

    @Before
    public void freshInstall() {
        AppState.fresh();
    }

    @Test
    public void openPlanRecordSeeChartsDetailHistoryAndAddDevice() {
        Application app = RuntimeEnvironment.getApplication();
        Accounts.logIn(app);
        // no plan yet: the card opens the start page, which opens the wizard
        WeightOpenActivity open = Hub.openCard(app, Hub.fromHome(app), 5, WeightOpenActivity.class);
        open.findViewById(R.id.weight_open_btn).performClick();
        WeightBasicDataActivity wizard = Hub.next(app, WeightBasicDataActivity.class);
        View next = wizard.findViewById(R.id.next_tv);

        // step 1: the profile fills sex, birthday, height and work; diabetes must be answered
        next.performClick();
        assertEquals("请选择是否患有糖尿病", ShadowToast.getTextOfLatestToast());
        wizard.findViewById(R.id.diabetes_layout).performClick();
        Hub.popup(app).findViewById(R.id.checkbox_text_woman_tv).performClick();
        Hub.popup(app).findViewById(R.id.popup_sex_ok_tv).performClick();
        next.performClick();
        // step 2: the current weight comes from the profile (68.5 kg)
        next.performClick();
        // step 3: the target is required, then 63 kg in 10 weeks
        next.performClick();
        assertEquals("请设置您的体重目标", ShadowToast.getTextOfLatestToast());
        wizard.findViewById(R.id.weight_target_layout).performClick();
        pick(app, 62);
        wizard.findViewById(R.id.weight_period_layout).performClick();
        pick(app, 9);
        next.performClick();
        // step 4 shows the choices; step 5 saves the plan and shows it
        assertEquals("63kg", ((TextView) wizard.findViewById(R.id.weight_target_tv)).getText().toString());
        next.performClick();
        TextView target = wizard.findViewById(R.id.weight_plan_target_value_tv);
        Ui.until(() -> "63".equals(target.getText().toString()));
        assertEquals("10.0周", ((TextView) wizard.findViewById(R.id.weight_plan_week_tv)).getText().toString());
        // the basal metabolic rate in its own field, the protein in its
        assertTrue(((TextView) wizard.findViewById(R.id.jcdx_value_tv)).getText().toString().endsWith("千卡"));
        assertTrue(((TextView) wizard.findViewById(R.id.dbz_value_tv)).getText().toString().endsWith("克"));
        next.performClick();
        WeightActivity weight = Hub.next(app, WeightActivity.class);
        // the saved plan, as its menu item shows it
        Hub.menu(app, weight, R.id.weight_popup_plan_tv);
        WeightPlanActivity plan = Hub.next(app, WeightPlanActivity.class);
        TextView planned = plan.findViewById(R.id.weight_plan_target_value_tv);
        Ui.until(() -> "63".equals(planned.getText().toString()));
        assertEquals("68.5", ((TextView) plan.findViewById(R.id.weight_plan_current_value_tv)).getText().toString());

        // record: the add-device link opens the device module's screen; an empty form is refused
        Hub.menu(app, weight, R.id.weight_popup_record_tv);
        WeightRecordActivity record = Hub.next(app, WeightRecordActivity.class);
        record.findViewById(R.id.bind_device_tv).performClick();
        Hub.next(app, DeviceAddActivity.class);
        record.findViewById(R.id.ok_btn).performClick();
        assertEquals("请选择记录日期", ShadowToast.getTextOfLatestToast());
        record.findViewById(R.id.record_date_tv).performClick();
        Hub.popup(app).findViewById(R.id.popup_birthday_ok_tv).performClick();
        record.findViewById(R.id.record_time_tv).performClick();
        View time = Hub.popup(app);
        ((WheelPicker) time.findViewById(R.id.popup_hour_picker)).setSelectedItemPosition(0);
        ((WheelPicker) time.findViewById(R.id.popup_minute_picker)).setSelectedItemPosition(0);
        time.findViewById(R.id.popup_ok_tv).performClick();
        Hub.slide(record.findViewById(R.id.weight_ruler_view), 160);
        Hub.slide(record.findViewById(R.id.fat_ruler_view), 225);
        assertEquals("66", ((TextView) record.findViewById(R.id.weight_value_tv)).getText().toString());
        assertEquals("22.5", ((TextView) record.findViewById(R.id.fat_value_tv)).getText().toString());
        record.findViewById(R.id.ok_btn).performClick();
        Ui.until(record::isFinishing);

        // the screen shows the new record (manual), and both charts draw it
        TextView fat = weight.findViewById(R.id.weight_fat_value_tv);
        Ui.until(() -> "22.5".equals(fat.getText().toString()));
        assertEquals("66", ((TextView) weight.findViewById(R.id.weight_int_value_tv)).getText().toString());
        assertEquals("来源于手工录入", ((TextView) weight.findViewById(R.id.weight_source_tv)).getText().toString());
        assertEquals("目标：63kg", ((TextView) weight.findViewById(R.id.weight_target_value_tv)).getText().toString());
        for (Fragment f : weight.getSupportFragmentManager().getFragments()) {
            View chart = f.getView().findViewById(R.id.chart_view);
            assertEquals(f instanceof WeightFatFragment ? 22.5f : 66f, Hub.drawn(chart).get(0).getY(), 0.01);
        }

        // a later record (now, 65.5 kg): the header and its detail show the newest
        Hub.menu(app, weight, R.id.weight_popup_record_tv);
        WeightRecordActivity later = Hub.next(app, WeightRecordActivity.class);
        later.findViewById(R.id.record_date_tv).performClick();
        Hub.popup(app).findViewById(R.id.popup_birthday_ok_tv).performClick();
        later.findViewById(R.id.record_time_tv).performClick();
        Hub.popup(app).findViewById(R.id.popup_ok_tv).performClick();
        Hub.slide(later.findViewById(R.id.weight_ruler_view), 155);
        later.findViewById(R.id.ok_btn).performClick();
        Ui.until(later::isFinishing);
        TextView decimals = weight.findViewById(R.id.weight_decimals_value_tv);
        Ui.until(() -> "50".equals(decimals.getText().toString()));
        assertEquals("65", ((TextView) weight.findViewById(R.id.weight_int_value_tv)).getText().toString());
        weight.findViewById(R.id.weight_look_all_data_tv).performClick();
        WeightDetailActivity detail = Hub.next(app, WeightDetailActivity.class);
        assertEquals("65.5", ((TextView) detail.findViewById(R.id.weight_tv)).getText().toString());
        Ui.until(() -> Ui.texts(detail.findViewById(R.id.gv)).contains("体重"));

        // history: the month row and the record; delete it, then clear
        Hub.menu(app, weight, R.id.weight_popup_history_tv);
        WeightHistoryActivity history = Hub.next(app, WeightHistoryActivity.class);
        SwipeMenuListView rows = history.findViewById(R.id.lv);
        Ui.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        Hub.layout(history.getWindow().getDecorView());
        assertTrue(Ui.texts(rows.getChildAt(2)).containsAll(java.util.Arrays.asList("体重: 66", "体脂: 22.5%")));
        rows.smoothOpenMenu(2);
        ((SwipeMenuLayout) rows.getChildAt(2)).getMenuView().getChildAt(0).performClick();
        Ui.until(() -> rows.getAdapter().getCount() == 2);
        history.findViewById(R.id.actionbar).findViewById(2).performClick();
        Hub.confirm();
        Ui.until(() -> history.findViewById(com.tordania.common.R.id.empity_text).isShown());
    }

    private static void pick(Application app, int position) {
        View popup = Hub.popup(app);
        ((WheelPicker) popup.findViewById(R.id.popup_height_picker)).setSelectedItemPosition(position);
        popup.findViewById(R.id.popup_height_ok_tv).performClick();
    }
}
