/*
 * Drives the ECG screen with events posted on the event bus in the shape the band service posts
 * them, and with a recording uploaded through the health API. The first test checks the message
 * shown with no band. It then posts a start event, two packets of samples, a rate event and an end
 * event, and follows the result screen and its PDF preview. Each chart's data is compared with the
 * negated samples sent. The second test uploads five samples and checks the hub card and today's
 * dot on the history calendar. It also checks that a day of next month is rejected, then replays
 * the row.
 */
package com.tordania.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.tordania.common.api.RequestHealthApi;
import com.tordania.common.bean.RequestEcgBean;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.decorates.EcgDayViewDotSpan;
import com.tordania.common.event.BleByteEvent;
import com.tordania.common.event.BleDataEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.widget.heart.HeartView;
import com.tordania.health.R;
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
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ECG from the hub's card: the band's samples through the algorithm stand-in, drawn, the result
 * with its PDF page previewed, and a stored recording on the history calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class EcgActivityTest {
    /**
     * Every event posted by this test carries this address.
     */
    private static final String MAC = "C0:11:22:33:44:92";

    @Before
    public void freshInstall() {
        // Runs before each test, so each test starts from AppState.fresh() rather than from what
        // the previous test left.
        AppState.fresh();
    }


    @Test
    public void bandSamplesAreDrawnAndGiveTheResultWithItsPdf() {
        Application app = RuntimeEnvironment.getApplication();
        UserDataBean user = Accounts.registerAndLogIn(app, "13900001303");
        // The ECG card is made visible for this account before the hub opens.
        HealthHub.showCards(app, user, 11);
        EcgActivity ecg = Robolectric.buildActivity(EcgActivity.class, HealthHub.open().tap(app, 11)).setup().get();

        // no band connected: the app's message
        ecg.findViewById(R.id.ecg_control_btn).performClick();
        assertEquals("设备未连接，请先连接设备", ShadowToast.getTextOfLatestToast());

        // the band opens ECG, streams 158 samples in packets of 2-byte values, reports the rate, then ends the measurement
        band("38", map("EcgStatus", "0"), null);
        // After the start event, the control button shows its stop text.
        assertEquals("停止测量", ((TextView) ecg.findViewById(R.id.ecg_control_btn)).getText().toString());
        List<Float> sent = new ArrayList<>();
        for (int packet = 0; packet < 2; packet++) {
            // Each packet is 160 bytes: one leading 0xAA byte, then 79 samples of two bytes each,
            // then one trailing byte left at zero.
            byte[] bytes = new byte[2 * 79 + 2];
            bytes[0] = (byte) 0xAA;
            for (int i = 0; i < 79; i++) {
                // The index runs on across packets, so every 20th sample overall is a 1200 spike
                // and the rest are -300; the second packet's first sample is number 79.
                int sample = (packet * 79 + i) % 20 == 0 ? 1200 : -300;
                // High byte first: -300 is 0xFED4, sent as 0xFE then 0xD4.
                bytes[1 + 2 * i] = (byte) (sample >> 8);
                bytes[2 + 2 * i] = (byte) sample;
                // The chart is expected to hold each sample negated, as a float, in sending order.
                sent.add((float) -sample);
            }
            EventBus.getDefault().post(new BleByteEvent(MAC, bytes));
        }
        // Both packets give 2 × 79 = 158 samples, so the wait ends only once every one is drawn.
        Ui.until(() -> drawn(ecg.findViewById(R.id.ecg_heart_view)).size() == 158);
        assertEquals(sent, drawn(ecg.findViewById(R.id.ecg_heart_view)));
        band("39", map("heartValue", "75", "hrvValue", "45"), null);
        assertEquals("75", ((TextView) ecg.findViewById(R.id.ecg_heart_tv)).getText().toString());
        // This date goes with the end event and is checked again on the PDF page in the same
        // format.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        band("66", map("EcgStatus", 3, "ECGBreathValue", 16, "ECGMoodValue", 60, "heartRate", 75, "hrv", 45), date);

        // The end event starts the result screen; polls until a started activity is queued before
        // taking its intent.
        Ui.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent open = Intents.next(app);
        assertEquals(EcgResultActivity.class.getName(), open.getComponent().getClassName());
        EcgResultActivity result = Robolectric.buildActivity(EcgResultActivity.class, open).setup().get();
        assertEquals("HR:75 BPM", ((TextView) result.findViewById(R.id.hr_tv)).getText().toString());
        // The result chart holds the same negated samples, so the data passes from the measuring
        // screen to the result.
        assertEquals(sent, drawn(result.findViewById(R.id.heart_view)));

        // the PDF page previewed (PdfDocument itself has no native part under Robolectric)
        result.findViewById(R.id.preview_tv).performClick();
        Intent preview = Intents.next(app);
        assertEquals(EcgPreviewPDFActivity.class.getName(), preview.getComponent().getClassName());
        EcgPreviewPDFActivity page = Robolectric.buildActivity(EcgPreviewPDFActivity.class, preview).setup().get();
        assertEquals("日期:" + date, ((TextView) page.findViewById(R.id.ecg_pdf_date_tv)).getText().toString());
        // The PDF page's chart is a different view type, read through the same helper.
        assertEquals(sent, drawn(page.findViewById(R.id.heart_pdf_view)));
    }

    @Test
    public void aStoredRecordingIsOnTheHistoryCalendarAndReplays() {
        Application app = RuntimeEnvironment.getApplication();
        UserDataBean user = Accounts.registerAndLogIn(app, "13900001304");
        // uploaded with the band's date; the hub's card and the history answer it as a date-time
        Date now = new Date();
        // Both strings come from the same instant: the upload uses dots, while the history row is
        // looked up by the dashed form.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
        upload(user, new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(now), "1200,-300,0,250,0");
        HealthHub.showCards(app, user, 11);
        HealthHub hub = HealthHub.open();
        hub.card(11);
        // The card's view is built straight from the hub's adapter at the ECG card's position and
        // must show the relative-time text.
        assertTrue(Ui.texts(hub.cards.getAdapter().getView(hub.types().indexOf(11), null, hub.cards)).contains("1分钟前"));
        EcgActivity ecg = Robolectric.buildActivity(EcgActivity.class, hub.tap(app, 11)).setup().get();

        ecg.findViewById(R.id.actionbar).findViewById(2).performClick();
        Intent open = Intents.next(app);
        assertEquals(EcgHistoryActivity.class.getName(), open.getComponent().getClassName());
        EcgHistoryActivity history = Robolectric.buildActivity(EcgHistoryActivity.class, open).setup().get();
        RecyclerView rows = history.findViewById(R.id.recycler_view);
        // Waits until the history list holds at least one row.
        Ui.until(() -> rows.getAdapter().getItemCount() > 0);
        // the calendar marks the day that holds the recording
        MaterialCalendarView calendar = history.findViewById(R.id.calendar_view);
        // Polls until today's day view carries the dot span.
        Ui.until(() -> dotted(calendar).contains(CalendarDay.today()));
        // a day of next month cannot be picked
        calendar.goToNext();
        // After moving the calendar forward, the first visible day is in next month; picking it
        // must be refused.
        days(calendar).get(0).performClick();
        assertEquals("未来的日期不可选", ShadowToast.getTextOfLatestToast());

        // The list is sized and laid out by hand, as it has no window to do so.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Takes the row whose texts include the dashed date; if none matches, row stays null
            // and the click throws.
            if (Ui.texts(rows.getChildAt(i)).contains(date)) row = rows.getChildAt(i);
        }
        row.performClick();

        // replayed through the algorithm stand-in, then drawn
        Intent replay = Intents.next(app);
        EcgResultActivity result = Robolectric.buildActivity(EcgResultActivity.class, replay).setup().get();
        Ui.until(() -> drawn(result.findViewById(R.id.heart_view)).size() == 5);
        // The five uploaded values come back negated: 250 is drawn as -250.
        assertEquals(List.of(-1200f, 300f, 0f, -250f, 0f), drawn(result.findViewById(R.id.heart_view)));
    }

    private static List<TextView> days(MaterialCalendarView calendar) {
        List<TextView> found = new ArrayList<>();
        collect(calendar, found);
        return found;
    }

    private static void collect(View view, List<TextView> found) {
        // Day views are the visible TextViews tagged with a CalendarDay; any other ViewGroup is
        // searched through its children, depth first.
        if (view instanceof TextView && view.getTag() instanceof CalendarDay && view.getVisibility() == View.VISIBLE) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** The days the calendar shows with the recording dot. */
    private static List<CalendarDay> dotted(MaterialCalendarView calendar) {
        List<CalendarDay> marked = new ArrayList<>();
        for (TextView day : days(calendar)) {
            CharSequence text = day.getText();
            // A day counts as marked when its text is Spanned and carries at least one
            // EcgDayViewDotSpan.
            if (text instanceof Spanned && ((Spanned) text).getSpans(0, text.length(), EcgDayViewDotSpan.class).length > 0) {
                marked.add((CalendarDay) day.getTag());
            }
        }
        return marked;
    }

    private static void upload(UserDataBean user, String date, String samples) {
        RequestEcgBean.EcgBean one = new RequestEcgBean.EcgBean();
        one.setDate(date);
        one.setEcgValue(samples);
        one.setHeartRate(72);
        one.setHrv(40);
        one.setEcgMoodValue(50);
        RequestEcgBean bean = new RequestEcgBean();
        bean.setList(Collections.singletonList(one));
        bean.setDeviceBrand(2);
        bean.setDeviceType(1);
        bean.setSource(1);
        bean.setUserId(String.valueOf(user.getId()));
        // A one-element array lets the anonymous observer set a flag that the enclosing method
        // reads.
        boolean[] done = new boolean[1];
        RequestHealthApi.postEcg(bean, new BaseObserver<String>() {
            @Override
            public void onSuccess(String s) {
                done[0] = true;
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed upload throws from the callback with the service's message.
                throw new AssertionError(msg);
            }
        });
        // Polls until onSuccess has run.
        Ui.until(() -> done[0]);
    }

    /** A data event as the band service posts it: the type, whether it ends, its fields (and a date). */
    private static void band(String type, Map<String, Object> fields, String date) {
        Map<String, Object> event = new HashMap<>();
        event.put("dataType", type);
        // Each event is marked as the last of its data.
        event.put("dataEnd", true);
        event.put("dicData", fields);
        if (date != null) event.put("date", date);
        EventBus.getDefault().post(new BleDataEvent(MAC, event));
        Ui.until(() -> true);
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new HashMap<>();
        // Arguments are read two at a time, key then value; an odd count throws at the last key.
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    /** The samples the chart view (the screen's or the PDF page's) was given to draw. */
    @SuppressWarnings("unchecked")
    private static List<Float> drawn(View view) {
        try {
            // HeartView keeps its samples in a field named datas, and the other chart view in one
            // named data; the private field is read directly.
            Field data = view.getClass().getDeclaredField(view instanceof HeartView ? "datas" : "data");
            data.setAccessible(true);
            List<Float> d = (List<Float>) data.get(view);
            // A copy is returned so later drawing cannot change what the test compares; a null
            // field counts as no samples.
            return d == null ? Collections.emptyList() : new ArrayList<>(d);
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field becomes an assertion failure.
            throw new AssertionError(e);
        }
    }
}
