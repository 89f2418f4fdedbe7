/*
 * Checks CustomCombinedChart.select, which maps a time to the nearest point of the line data and
 * to the bar, a stage spanning a start and an end time, that contains it. The result comes back
 * through the listener as line index, bar set index and bar entry. The fields keep the listener's
 * last report, with -1 and null standing for nothing found.
 */
package com.tordania.common.widget.xhx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomCombinedChartTest {

    private int lineIndex;
    private int barIndex;
    private BarEntry barEntry;

    @Test
    public void selectionFindsTheNearestLinePointAndTheSleepStageAtThatTime() {
        CustomCombinedChart chart = new CustomCombinedChart(RuntimeEnvironment.getApplication());
        long t = 1_700_000_000_000L;
        LineData spo = new LineData();
        // the day report adds points from the last sample back to the first
        spo.setEntries(Arrays.asList(new Entry(t + 600_000, 97), new Entry(t + 300_000, 95), new Entry(t, 96)));
        chart.setLineData(Collections.singletonList(spo));
        // Deep spans t to t + 200 s and light spans t + 200 s to t + 500 s. The bar index is the
        // BarData's place in the list, 0 for deep and 1 for light.
        BarEntry deep = new BarEntry(t, t + 200_000);
        BarEntry light = new BarEntry(t + 200_000, t + 500_000);
        BarData deepBars = new BarData();
        deepBars.setBarEntries(Collections.singletonList(deep));
        BarData lightBars = new BarData();
        lightBars.setBarEntries(Collections.singletonList(light));
        chart.setBarData(Arrays.asList(deepBars, lightBars));
        chart.notifyDataSetChanged();
        chart.setListener((line, bar, entry) -> {
            lineIndex = line;
            barIndex = bar;
            barEntry = entry;
        });

        // t + 350 s is 50 s from the t + 300 s point (index 1) and lies inside the light stage.
        chart.select(t + 350_000);
        assertEquals(1, lineIndex);
        assertEquals(1, barIndex);
        assertSame(light, barEntry);

        // t + 100 s is 100 s from t (index 2) against 200 s from t + 300 s, and lies inside deep.
        chart.select(t + 100_000);
        assertEquals(2, lineIndex);
        assertEquals(0, barIndex);
        assertSame(deep, barEntry);

        // after the last stage: still a nearest point, no stage
        chart.select(t + 590_000);
        // t + 590 s is 10 s from the t + 600 s point, index 0.
        assertEquals(0, lineIndex);
        assertEquals(-1, barIndex);
        assertNull(barEntry);

        // With the data cleared no point is found, and the listener gets line index -1.
        chart.clearData();
        chart.select(t);
        assertEquals(-1, lineIndex);
    }
}
