/*
 * Checks that MyChartComparator, passed to Collections.max and min, finds a chart's extreme
 * entries by x or by y while values that are NaN play no part. The second constructor argument
 * goes with the search: true for a maximum and false for a minimum, as the calls pair them.
 */
package com.tordania.common.widget.chart.com;

import static org.junit.Assert.assertEquals;

import com.tordania.common.widget.chart.model.BarRangeEntry;
import com.tordania.common.widget.chart.model.LineEntry;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MyChartComparatorTest {

    @Test
    public void barRangeExtremesSkipTheEmptyDays() {
        // a week as the fragments build it: every day first (x, 0, 0) or NaN, then filled in
        List<BarRangeEntry> week = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Every day starts as NaN, NaN, and day 0 stays that way as the empty day the extremes
            // must skip.
            week.add(new BarRangeEntry(i, Float.NaN, Float.NaN));
        }
        week.get(1).setMinY(3);
        week.get(1).setMaxY(8);
        week.get(2).setMaxY(12);
        week.get(3).setMinY(5);
        // Day 3 ends with min 5 above max 4, so the bottom value is read with Math.min. Day 1
        // holds 3 and 8, giving the lowest value 3, and day 2 (NaN, 12) holds the highest.
        week.get(3).setMaxY(4);

        BarRangeEntry top = Collections.max(week, new MyChartComparator(MyChartComparator.comparatorY, true));
        BarRangeEntry bottom = Collections.min(week, new MyChartComparator(MyChartComparator.comparatorY, false));
        assertEquals(2, top.getX());
        assertEquals(1, bottom.getX());
        assertEquals(3f, Math.min(bottom.getMinY(), bottom.getMaxY()), 0f);

        // By x the NaN values do not matter: the first index, 0, and the last, 3, are the
        // extremes.
        assertEquals(3, Collections.max(week, new MyChartComparator(MyChartComparator.comparatorX, true)).getX());
        assertEquals(0, Collections.min(week, new MyChartComparator(MyChartComparator.comparatorX, false)).getX());
    }

    @Test
    public void lineExtremesIgnoreGaps() {
        long t0 = 1_700_000_000_000L;
        // The NaN reading at t0 + 60 s is a gap, so 95 and 61 come from the other three points.
        List<LineEntry> day = Arrays.asList(new LineEntry(t0, 72), new LineEntry(t0 + 60_000, Float.NaN),
                new LineEntry(t0 + 120_000, 95), new LineEntry(t0 + 180_000, 61));

        assertEquals(95f, Collections.max(day, new MyChartComparator(MyChartComparator.comparatorY, true)).getY(), 0f);
        assertEquals(61f, Collections.min(day, new MyChartComparator(MyChartComparator.comparatorY, false)).getY(), 0f);
    }
}
