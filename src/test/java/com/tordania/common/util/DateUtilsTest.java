/*
 * Exercises DateUtils' date arithmetic and formatting. Fixed dates cross month ends and leap
 * years, and dates set relative to the current clock test the age and "time ago" text.
 */
package com.tordania.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateUtilsTest {

    private static String ymd(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    @Test
    public void dateRangesOfTheChartScreens() {
        // week / month / year pages step back or forward 6, 29 and 348 days; other modes give null
        assertEquals("2024-02-24", DateUtils.getDateDifferenceByDate("2024-03-01", DateUtils.WEEK, true));
        assertEquals("2024-02-29", DateUtils.getDateDifferenceByDate("2024-01-31", DateUtils.MONTH, false));
        assertEquals("2023-03-19", DateUtils.getDateDifferenceByDate("2024-03-01", DateUtils.YEAR, true));
        assertNull(DateUtils.getDateDifferenceByDate("2024-03-01", 9, true));

        // month bounds, leap years, whatever today's day of month is
        assertEquals("2024-02-01", DateUtils.getFirstDayForMonth(2024, 2));
        assertEquals("2024-02-29", DateUtils.getLastDayForMonth(2024, 2));
        assertEquals("2023-02-28", DateUtils.getLastDayForMonth(2023, 2));
        assertEquals("2023-04-30", DateUtils.getLastDayForMonth(2023, 4));
        assertEquals(29, DateUtils.getMonthDayByYearMonth(2024, 2));
        assertEquals(31, DateUtils.getMonthDayByYearMonth(2023, 12));
        assertEquals("2024-02-29", DateUtils.getNextDayDate("2024-02-28"));
        assertEquals("2023-12-31", DateUtils.getBeforeDayDate("2024-01-01"));

        // sleep durations: hours and minutes, nothing under a minute
        assertEquals("1小时5分", DateUtils.timeStamp2hm(65 * 60_000L));
        // 45 minutes 59 seconds shows as 45 minutes, so the seconds are cut, not rounded up.
        assertEquals("45分", DateUtils.timeStamp2hm(45 * 60_000L + 59_000L));
        assertEquals("", DateUtils.timeStamp2hm(59_000L));
    }

    @Test
    public void ageAndTimeAgo() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -30);
        // A birthday exactly 30 years ago today counts as 30; moving it one day later means this
        // year's birthday has not come yet, so 29.
        assertEquals(30, DateUtils.getAge(ymd(c)));
        c.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(29, DateUtils.getAge(ymd(c)));
        Calendar future = Calendar.getInstance();
        future.add(Calendar.DAY_OF_MONTH, 2);
        // A birth date in the future gives -1 and an empty string gives 0, not an exception.
        assertEquals(-1, DateUtils.getAge(ymd(future)));
        assertEquals(0, DateUtils.getAge(""));

        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        // Ten seconds ago still reads as one minute, so the smallest unit never shows zero. 2 h 1
        // min ago reads as 2 hours and 45 days ago as one month, so the larger units are cut down.
        // Text that does not parse gives an empty string.
        assertEquals("1分钟前", DateUtils.getTimeBeforeForYmdhms(f.format(new Date(now - 10_000L))));
        assertEquals("2小时前", DateUtils.getTimeBeforeForYmdhms(f.format(new Date(now - 2 * 3_600_000L - 60_000L))));
        assertEquals("1月前", DateUtils.getTimeBeforeForYmdhms(f.format(new Date(now - 45L * 86_400_000L))));
        assertEquals("", DateUtils.getTimeBeforeForYmdhms("not a date"));
    }
}
