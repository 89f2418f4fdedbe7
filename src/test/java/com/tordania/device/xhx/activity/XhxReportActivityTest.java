/*
 * Posts readings for a newly registered account through the app's ApiService, then opens the ring
 * report screen and checks what its fragments show. The overview test checks day, week, month and
 * year figures, then the sleep tab's report and its dotted calendar. The short-test test checks
 * the list row, the detail screen and sharing the report image. The month test taps a chart bar
 * and then steps back a month. Dates are all relative to LocalDate.now, and the helpers build the
 * posted beans and find views by walking fragments, tags and spans.
 */
package com.tordania.device.xhx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.tordania.common.api.ApiService;
import com.tordania.common.bean.RequestEcgBean;
import com.tordania.common.bean.RequestPostBoBean;
import com.tordania.common.bean.RequestPostBpBean;
import com.tordania.common.bean.RequestPostHeartBean;
import com.tordania.common.bean.RequestPostSleepBean;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.decorates.DayViewDotSpan;
import com.tordania.common.network.RetrofitManager;
import com.tordania.device.R;
import com.tordania.device.xhx.fragment.MOReportDayFragment;
import com.tordania.device.xhx.fragment.MOReportFragment;
import com.tordania.device.xhx.fragment.MOReportMonthFragment;
import com.tordania.device.xhx.fragment.MOReportWeekFragment;
import com.tordania.device.xhx.fragment.MOReportYearFragment;
import com.tordania.device.xhx.fragment.SleepReportFragment;
import com.tordania.testing.Accounts;
import com.tordania.testing.AppState;
import com.tordania.testing.Intents;
import com.tordania.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * The ring's reports from uploaded readings: overview by day / week / month / year, the sleep report with its
 * calendar, the short tests' list and detail, and sharing a report image.
 */
@RunWith(RobolectricTestRunner.class)
public class XhxReportActivityTest {

    /**
     * Formats every record time and date posted here, so the server gets the same wall-clock form
     * for all readings.
     */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Before
    public void freshInstall() {
        AppState.fresh();
    }

    @Test
    public void overviewByPeriodAndSleepCalendar() {
        Application app = RuntimeEnvironment.getApplication();
        // a new account, so that other tests' readings stay out of its reports
        UserDataBean user = Accounts.registerAndLogIn(app, "13900001441");
        ApiService api = RetrofitManager.getInstance().create(ApiService.class);
        LocalDate today = LocalDate.now();
        // today: heart 60/70/80/110 (one over 100), oxygen 98/94, hrv 40 and stress 30; a 7 h night
        // ending today and a 7 h night a week ago
        RequestPostHeartBean.ListBean hr = new RequestPostHeartBean.ListBean();
        hr.setRecordTime(today.atTime(1, 0).format(TIME));
        // The day average is (60+70+80+110)/4 = 320/4 = 80, the single value above 100 gives the
        // count of one, and 110 and 60 become the period maximum and minimum.
        hr.setHeartrateDetails(Arrays.asList(60, 70, 80, 110));
        RequestPostHeartBean heart = new RequestPostHeartBean();
        heart.setUserId(user.getId());
        heart.setList(Collections.singletonList(hr));
        api.postHeart(heart).blockingFirst();
        RequestPostBoBean bo = new RequestPostBoBean();
        bo.setUserId(user.getId());
        // Two oxygen readings a minute apart average (98+94)/2 = 96, the percentage shown on the
        // day page.
        bo.setList(Arrays.asList(oxygen(today.atTime(1, 0), 98), oxygen(today.atTime(1, 1), 94)));
        api.postBo(bo).blockingFirst();
        RequestPostBpBean.ListBean b = new RequestPostBpBean.ListBean();
        b.setRecordTime(today.atTime(1, 5).format(TIME));
        b.setMaxValue(120);
        b.setMinValue(80);
        b.setHrv(40);
        b.setStress(30);
        RequestPostBpBean bp = new RequestPostBpBean();
        bp.setUserId(user.getId());
        bp.setList(Collections.singletonList(b));
        api.postBp(bp).blockingFirst();
        RequestPostSleepBean sleep = new RequestPostSleepBean();
        sleep.setUserId(user.getId());
        // The deep minutes differ, 120 today and 60 a week ago, while both nights total 420
        // minutes.
        sleep.setSleepBeans(Arrays.asList(night(today, 120), night(today.minusDays(7), 60)));
        api.postSleep(sleep).blockingFirst();

        XhxReportActivity report = Robolectric.buildActivity(XhxReportActivity.class).setup().get();
        MOReportFragment overview = (MOReportFragment) report.getSupportFragmentManager().getFragments().get(0);
        // The overview fragment adds its four period pages as child fragments; they are looked up
        // by type, not by index.
        Ui.until(() -> overview.getChildFragmentManager().getFragments().size() == 4);
        Fragment day = page(overview, MOReportDayFragment.class), week = page(overview, MOReportWeekFragment.class),
                month = page(overview, MOReportMonthFragment.class), year = page(overview, MOReportYearFragment.class);

        Ui.until(() -> text(day, R.id.average_heart_rate_value_tv).equals("80次/分"));
        assertEquals("96%", text(day, R.id.average_blood_oxygen_value_tv));
        assertEquals("1次", text(day, R.id.average_vt_value_tv));
        assertEquals("未见心动过缓", text(day, R.id.average_bradycardia_state_tv));
        // From today's night: 420 min is 7 hours, deep 120 is 2 hours, light 420 - 120 = 300 is 5
        // hours, and awake is 30 minutes.
        assertEquals(Arrays.asList("7小时", "2小时", "5小时", "30分"), Arrays.asList(text(day, R.id.sleep_time_tv),
                text(day, R.id.sleep_1_time_tv), text(day, R.id.sleep_2_time_tv), text(day, R.id.sleep_3_time_tv)));
        // The asserted values match the posted stress of 30 and hrv of 40.
        assertEquals("30.00米/秒", text(day, R.id.vascular_sclerosis_index_value_tv));
        assertEquals("40%", text(day, R.id.vascular_reflex_index_value_tv));

        String todayMd = today.format(DateTimeFormatter.ofPattern("MM月dd日"));
        // All three period pages share these view ids, so one loop checks the max of 110 dated
        // today, average 80, min 60 and the same two vascular values.
        for (Fragment period : Arrays.asList(week, month, year)) {
            Ui.until(() -> text(period, R.id.xhx_mo_average_max_heart_value_tv).equals("110次/分"));
            assertEquals("80次/分", text(period, R.id.xhx_mo_average_heart_value_tv));
            assertEquals(todayMd, text(period, R.id.xhx_mo_average_max_heart_state_tv));
            assertEquals("60次/分", text(period, R.id.xhx_mo_average_min_heart_value_tv));
            assertEquals("30.00米/秒", text(period, R.id.xhx_mo_bv_si_value_tv));
            assertEquals("40%", text(period, R.id.xhx_mo_bv_ri_value_tv));
        }
        // the month (the 30 days to today) holds both nights; the week only today's
        assertEquals("2天", text(month, R.id.xhx_mo_month_day_count_tv));

        // sleep tab: today's report, dots on the days that have one, a week back by the calendar's own arrow
        report.findViewById(R.id.ring_sleep_report_tv).performClick();
        // Clicking the sleep tab adds a second fragment to the activity's manager; it is read at
        // index 1.
        Ui.until(() -> report.getSupportFragmentManager().getFragments().size() == 2);
        SleepReportFragment sleepTab = (SleepReportFragment) report.getSupportFragmentManager().getFragments().get(1);
        ListView lv = sleepTab.getView().findViewById(R.id.lv);
        // Adapter position 0 is the head, built fresh, which holds the date, the score, the share
        // button and the calendar used below.
        View head = lv.getAdapter().getView(0, null, lv);
        TextView date = head.findViewById(R.id.sleep_date_tv);
        Ui.until(() -> todayMd.equals(date.getText().toString()));
        // the total is shown out of 100 (the app multiplies the server's 0..10 score by 10)
        int score = Integer.parseInt(((TextView) head.findViewById(R.id.sleep_score_tv)).getText().toString());
        assertTrue(score > 0 && score <= 100);
        // Row 1 is laid out first so its inner list shows the sleep texts that are looked for.
        assertTrue(Ui.texts(laidOut(lv.getAdapter().getView(1, null, lv))).containsAll(Arrays.asList("睡眠", "7小时", "2小时")));
        head.findViewById(R.id.sleep_share_image).performClick();
        assertEquals(ShareBitmapActivity.class.getName(), Intents.next(app).getComponent().getClassName());
        TextView todayCell = cell(head, today);
        // A cell counts as dotted when its text carries a DayViewDotSpan.
        Ui.until(() -> dotted(todayCell));

        // The calendar's own previous arrow moves the shown cells a week back. Among them only the
        // week-ago day may carry a dot, since today's night is outside that range.
        head.findViewById(R.id.previous).performClick();
        LocalDate weekAgo = today.minusDays(7);
        Ui.until(() -> dotted(cell(head, weekAgo)));
        for (TextView other : cells(head)) {
            // Cell tags are CalendarDay values, so they are compared with day(weekAgo), not with
            // the LocalDate.
            if (!other.getTag().equals(day(weekAgo))) {
                assertFalse(dotted(other));
            }
        }
        cell(head, weekAgo).performClick();
        String weekAgoMd = weekAgo.format(DateTimeFormatter.ofPattern("MM月dd日"));
        Ui.until(() -> weekAgoMd.equals(date.getText().toString()));
        assertEquals(View.VISIBLE, head.findViewById(R.id.sleep_report_head_content_layout).getVisibility());
        // a day without a night shows the empty state
        cell(head, weekAgo.plusDays(weekAgo.getDayOfWeek().getValue() == 6 ? -1 : 1)).performClick();
        Ui.until(() -> head.findViewById(R.id.sleep_report_head_empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, head.findViewById(R.id.sleep_report_head_content_layout).getVisibility());
    }

    @Test
    public void shortTestListDetailAndShare() {
        Application app = RuntimeEnvironment.getApplication();
        UserDataBean user = Accounts.registerAndLogIn(app, "13900001442");
        LocalDate today = LocalDate.now();
        // two short tests: yesterday calm, today fast (105 / min)
        RequestEcgBean ecg = new RequestEcgBean();
        ecg.setUserId(String.valueOf(user.getId()));
        // The newer test is 105 beats per minute with hrv 20; the older one, 72 with hrv 45, comes
        // a day earlier, so the newest is listed first.
        ecg.setList(Arrays.asList(shortTest(today.minusDays(1).atTime(9, 0), 72, 45), shortTest(today.atTime(8, 0), 105, 20)));
        RetrofitManager.getInstance().create(ApiService.class).postEcg(ecg).blockingFirst();

        XhxReportActivity report = Robolectric.buildActivity(XhxReportActivity.class).setup().get();
        report.findViewById(R.id.ring_speed_report_tv).performClick();
        Ui.until(() -> report.getSupportFragmentManager().getFragments().size() == 2);
        ListView rows = report.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.speed_rv);
        // the list's own pull header comes first; the newest test is the first row, shown in full
        Ui.until(() -> rows.getAdapter().getCount() >= 3);
        View newest = laidOut(rows.getAdapter().getView(1, null, rows));
        // With 105 per minute the row shows the fast-rate label, and its score must lie in 1 to
        // 100.
        assertEquals("心率偏快", ((TextView) newest.findViewById(R.id.xhx_speed_quiet_heart_rate_tv_1_item)).getText().toString());
        int listed = Integer.parseInt(((TextView) newest.findViewById(R.id.xhx_speed_score_tv_1_item)).getText().toString());
        assertTrue(listed > 0 && listed <= 100);
        assertTrue(((TextView) newest.findViewById(R.id.xhx_speed_date_tv_1_item)).getText().toString().endsWith("08:00"));

        // The click at position 1 opens the detail screen; its intent is checked and then used to
        // build it.
        rows.performItemClick(newest, 1, 1);
        Intent open = Intents.next(app);
        assertEquals(XhxSpeedReportInfoActivity.class.getName(), open.getComponent().getClassName());
        XhxSpeedReportInfoActivity detail = Robolectric.buildActivity(XhxSpeedReportInfoActivity.class, open).setup().get();
        ListView lv = detail.findViewById(R.id.lv);
        View head = lv.getAdapter().getView(0, null, lv);
        TextView score = head.findViewById(R.id.speed_score_tv);
        Ui.until(() -> score.getText().length() > 0);
        // The detail head must show the same score as the list row.
        assertEquals(String.valueOf(listed), score.getText().toString());
        List<String> sections = new ArrayList<>();
        // Starts at 1 to skip the head; each section row is laid out so its inner lists show their
        // texts.
        for (int i = 1; i < lv.getAdapter().getCount(); i++) sections.addAll(Ui.texts(laidOut(lv.getAdapter().getView(i, null, lv))));
        assertTrue(sections.containsAll(Arrays.asList("心率", "105次/分", "心率事件", "心动过速", "1次", "血管", "20%")));

        // share: the report as one image, handed to the share screen, then to the picked platform
        OnekeyShare.SHARES.clear();
        head.findViewById(R.id.speed_share_image).performClick();
        Intent share = Intents.next(app);
        assertEquals(ShareBitmapActivity.class.getName(), share.getComponent().getClassName());
        // The image path comes from the intent extra named pathFile, and a non-empty file means
        // the report image was written before the share screen opened.
        String path = share.getStringExtra("pathFile");
        assertTrue(new File(path).length() > 0);
        ShareBitmapActivity sharing = Robolectric.buildActivity(ShareBitmapActivity.class, share).setup().get();
        assertNotNull(((ImageView) sharing.findViewById(R.id.share_image)).getDrawable());
        RecyclerView targets = sharing.findViewById(R.id.share_rv);
        // A 1080×400 layout lets the RecyclerView create its children, so getChildAt(0) returns
        // the first target.
        targets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        targets.layout(0, 0, 1080, 400);
        targets.getChildAt(0).findViewById(R.id.xhx_share_bitmap_layout_item).performClick();
        // The first target's platform name and the image path are both recorded by the share, and
        // the share screen finishes afterwards.
        assertEquals("Wechat", OnekeyShare.SHARES.get(0).get("platform"));
        assertEquals(path, OnekeyShare.SHARES.get(0).get("imagePath"));
        assertTrue(sharing.isFinishing());
    }

    private static RequestEcgBean.EcgBean shortTest(LocalDateTime t, int heartRate, int hrv) {
        RequestEcgBean.EcgBean e = new RequestEcgBean.EcgBean();
        e.setDate(t.format(TIME));
        // Only the date, heart rate and hrv are read back by the assertions; the sample string is
        // passed as it is.
        e.setEcgValue("512,530,610,498");
        e.setHeartRate(heartRate);
        e.setHrv(hrv);
        return e;
    }

    private static RequestPostBoBean.ListBean oxygen(LocalDateTime t, int value) {
        RequestPostBoBean.ListBean o = new RequestPostBoBean.ListBean();
        o.setRecordTime(t.format(TIME));
        o.setConcentration(value);
        return o;
    }

    /** A night ending at 06:00 of the day: light 23:30-01:00, deep, light, then 30 min awake. */
    private static RequestPostSleepBean.SleepBeansBean night(LocalDate day, int deepMinutes) {
        // The start is 23:30 of the previous day, deep sleep begins at 01:00 and ends after
        // deepMinutes, and light sleep runs from there to 05:30, e.g. with 120 deep minutes it
        // runs 03:00 to 05:30.
        LocalDateTime start = day.minusDays(1).atTime(23, 30), deepFrom = day.atTime(1, 0), deepTo = deepFrom.plusMinutes(deepMinutes);
        LocalDateTime wake = day.atTime(5, 30), end = day.atTime(6, 0);
        RequestPostSleepBean.SleepBeansBean n = new RequestPostSleepBean.SleepBeansBean();
        // The night's date is its start, the evening before the day passed in.
        n.setDate(start.format(TIME));
        RequestPostSleepBean.SleepBeansBean.LightSleepsBean l1 = new RequestPostSleepBean.SleepBeansBean.LightSleepsBean();
        l1.setStartTime(ms(start));
        l1.setEndTime(ms(deepFrom));
        RequestPostSleepBean.SleepBeansBean.LightSleepsBean l2 = new RequestPostSleepBean.SleepBeansBean.LightSleepsBean();
        l2.setStartTime(ms(deepTo));
        l2.setEndTime(ms(wake));
        RequestPostSleepBean.SleepBeansBean.DeepSleepsBean d = new RequestPostSleepBean.SleepBeansBean.DeepSleepsBean();
        d.setStartTime(ms(deepFrom));
        d.setEndTime(ms(deepTo));
        RequestPostSleepBean.SleepBeansBean.SoberSleepsBean s = new RequestPostSleepBean.SleepBeansBean.SoberSleepsBean();
        s.setStartTime(ms(wake));
        s.setEndTime(ms(end));
        n.setLightSleeps(Arrays.asList(l1, l2));
        n.setDeepSleeps(Collections.singletonList(d));
        n.setSoberSleeps(Collections.singletonList(s));
        n.setDeepSleepTime(deepMinutes);
        // The stored totals come from these fields, not from the spans: with 120 deep minutes,
        // light is 420 - 120 = 300 and the total is 420.
        n.setLightSleepTime(420 - deepMinutes);
        n.setSoberSleepTime(30);
        n.setSleepTime(420);
        return n;
    }

    private static long ms(LocalDateTime t) {
        // Uses the system default zone, the same one LocalDate.now uses, so the millis fall on the
        // intended local days.
        return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static Fragment page(Fragment parent, Class<? extends Fragment> type) {
        // Returns the first child fragment of the given type and throws AssertionError when none
        // has been added yet, so callers wait for all four pages first.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static List<TextView> cells(View head) {
        List<TextView> out = new ArrayList<>();
        // Starts from the calendar view inside the head, so only cells of the month or week
        // currently shown are collected.
        collectCells(head.findViewById(R.id.calendar_view), out);
        return out;
    }

    private static void collectCells(View v, List<TextView> out) {
        // Any view tagged with a CalendarDay is taken as a day cell and cast to TextView; a view
        // of another kind with such a tag would throw ClassCastException.
        if (v.getTag() instanceof CalendarDay) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectCells(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static TextView cell(View head, LocalDate day) {
        for (TextView c : cells(head)) {
            // Throws AssertionError when the day is not among the cells shown, so the calendar
            // must show that day before this is called.
            if (c.getTag().equals(day(day))) return c;
        }
        throw new AssertionError("no cell for " + day);
    }

    /** A list row measured and laid out as the list would, so its own inner list shows its rows. */
    static View laidOut(View row) {
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, 1080, row.getMeasuredHeight());
        return row;
    }

    private static CalendarDay day(LocalDate d) {
        // Builds a CalendarDay from year, month and day so it can be compared with the cell tags
        // by equals.
        return CalendarDay.from(d.getYear(), d.getMonthValue(), d.getDayOfMonth());
    }

    private static boolean dotted(TextView cell) {
        CharSequence t = cell.getText();
        // A plain String text is never dotted; only Spanned text that carries at least one
        // DayViewDotSpan counts.
        return t instanceof Spanned && ((Spanned) t).getSpans(0, t.length(), DayViewDotSpan.class).length > 0;
    }

    @Test
    public void monthBeforeShowsNoneOfTheTappedDay() {
        Application app = RuntimeEnvironment.getApplication();
        UserDataBean user = Accounts.registerAndLogIn(app, "13900001443");
        LocalDate today = LocalDate.now();
        RequestPostSleepBean sleep = new RequestPostSleepBean();
        sleep.setUserId(user.getId());
        // Only one night is posted, so the month page counts one day, and its bar is the only one
        // with a positive first value.
        sleep.setSleepBeans(Collections.singletonList(night(today, 120)));
        RetrofitManager.getInstance().create(ApiService.class).postSleep(sleep).blockingFirst();

        XhxReportActivity report = Robolectric.buildActivity(XhxReportActivity.class).setup().get();
        MOReportFragment overview = (MOReportFragment) report.getSupportFragmentManager().getFragments().get(0);
        Ui.until(() -> overview.getChildFragmentManager().getFragments().size() == 4);
        Fragment month = page(overview, MOReportMonthFragment.class);
        Ui.until(() -> text(month, R.id.xhx_mo_month_day_count_tv).equals("1天"));

        // tap the night's bar: its sleep is shown
        CombinedChart chart = month.getView().findViewById(R.id.chart_view);
        // The chart is measured and laid out at 1080×600 so the transformer can turn chart x
        // values into pixels.
        chart.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 1080, 600);
        float nightX = -1;
        // Scans the first bar data set; nightX ends as the x of the last bar whose first stacked
        // value is above zero, and stays -1 when there is none.
        for (BarEntry bar : chart.getData().getBarData().getDataSets().get(0).getEntries()) {
            if (bar.getYVals()[0] > 0) nightX = bar.getX();
        }
        float px = chart.getTransformer(YAxis.AxisDependency.LEFT).pixelX(nightX);
        long t = SystemClock.uptimeMillis();
        // A DOWN then UP at the same spot 50 ms apart is a tap; y 300 is the middle of the
        // 600-pixel chart.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px, 300, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, px, 300, 0));
        assertFalse(text(month, R.id.xhx_mo_sleep_total_time_tv).equals("--"));

        // the month before has no readings, and keeps nothing of the tapped day
        month.getView().findViewById(R.id.xhx_mo_calendar_left_layout).performClick();
        // Stepping back a month changes the day count; the code waits for that before checking
        // that the tapped day's sleep and heart values were cleared to "--".
        Ui.until(() -> !text(month, R.id.xhx_mo_month_day_count_tv).equals("1天"));
        assertEquals("--", text(month, R.id.xhx_mo_sleep_total_time_tv));
        assertEquals("--", text(month, R.id.xhx_mo_current_heart_value_tv));
    }
}
