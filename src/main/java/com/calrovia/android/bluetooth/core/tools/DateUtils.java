/*
 * Provides time helpers for the device protocol: formatting dates, reading the current date and
 * time fields, and coding the time-zone offset. The zone helpers convert between minutes east of
 * UTC, the one-byte hex code the devices use, and a "GMT±hh:mm" id.
 */
package com.calrovia.android.bluetooth.core.tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Time helpers. A device time-zone code is the offset in quarter hours plus 48, as one hex byte.
 */
public class DateUtils {
    /**
     * SimpleDateFormat is not thread-safe, so every use of this shared instance in this class is
     * synchronized on it.
     */
    public static final SimpleDateFormat defaultDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    private DateUtils() {
    }

    public static String getFormattedDate(Date date) {
        synchronized (defaultDateFormat) {
            return defaultDateFormat.format(date);
        }
    }

    private static int field(int field) {
        // Each call reads a new Calendar. Reading fields in separate calls can therefore mix two
        // moments, for example around midnight.
        return Calendar.getInstance().get(field);
    }

    public static int getCurrentYear() {
        return field(Calendar.YEAR);
    }

    public static int getCurrentMonth() {
        // Calendar.MONTH counts from 0, so 1 is added to get January = 1.
        return field(Calendar.MONTH) + 1;
    }

    public static int getCurrentDay() {
        return field(Calendar.DAY_OF_MONTH);
    }

    public static int getCurrentHour() {
        return field(Calendar.HOUR_OF_DAY);
    }

    public static int getCurrentMin() {
        return field(Calendar.MINUTE);
    }

    public static int getCurrentSecond() {
        return field(Calendar.SECOND);
    }

    /** Minutes east of UTC. */
    public static int getCurrentTimezoneOffset() {
        // The offset is the one in force now, daylight saving included, converted from
        // milliseconds to minutes.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
    }

    public static String getTimezoneCode(int offsetMinutes) {
        // For +480 minutes, 480 / 15 + 48 = 80, which is "50". For -300 minutes, -20 + 48 = 28,
        // which is "1C". Integer division drops any part of a quarter hour.
        return DataFormatUtils.formatWithZero(Integer.toHexString((offsetMinutes / 15 + 48) & 0xFF), 2).toUpperCase();
    }

    /** "GMT+08:00" for code "50". */
    public static String getTimeZoneId(String code) {
        if (code == null || code.isEmpty()) {
            return null;
        }
        // Parses the hex code and reverses the coding: "50" gives (80 - 48) * 15 = 480 minutes.
        int minutes = (Integer.parseInt(code, 16) - 48) * 15;
        int abs = Math.abs(minutes);
        return String.format(Locale.US, "GMT%s%02d:%02d", minutes < 0 ? "-" : "+", abs / 60, abs % 60);
    }
}
