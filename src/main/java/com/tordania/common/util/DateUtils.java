/*
 * Converts between epoch milliseconds and date strings in many fixed patterns, shifts calendar
 * dates, finds month boundaries, and builds relative "time ago" labels and ages. Most converters
 * share static formatter fields built once with the default locale and time zone, while a few
 * methods build a fresh formatter on each call. Parsers catch failures, print the stack trace and
 * return 0, an empty string or null rather than throwing, so callers must treat those values as
 * failure. Month-boundary and age helpers read the current clock through Calendar, and relative
 * labels measure against System.currentTimeMillis().
 */
package com.tordania.common.util;

import android.text.TextUtils;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

public class DateUtils {
    public static final String FORMAT_PATTERN_YMD = "yyyy-MM-dd";

    /**
     * Threeten formatter with the same pattern as the SimpleDateFormat field format; only
     * getMillisecond2YMDHMS and getYMDHMS2Millisecond use it.
     */
    private static final DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat format1 = new SimpleDateFormat("MM");
    private static final SimpleDateFormat format2 = new SimpleDateFormat("HH");
    private static final SimpleDateFormat format3 = new SimpleDateFormat("HH:mm");
    private static final SimpleDateFormat format4 = new SimpleDateFormat("MM月dd日 HH:mm");
    private static final SimpleDateFormat format5 = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat format6 = new SimpleDateFormat("yyyy年MM月dd日");
    private static final SimpleDateFormat format7 = new SimpleDateFormat("yyyyMMdd");
    private static final SimpleDateFormat format8 = new SimpleDateFormat("d日");
    private static final SimpleDateFormat format9 = new SimpleDateFormat("MM月dd日");
    private static final SimpleDateFormat format10 = new SimpleDateFormat("MM/dd");
    private static final SimpleDateFormat format11 = new SimpleDateFormat("yyyy年MM月");
    private static final SimpleDateFormat format12 = new SimpleDateFormat("M");
    private static final SimpleDateFormat format13 = new SimpleDateFormat("yyyy-MM");
    private static final SimpleDateFormat format14 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    private static final SimpleDateFormat format15 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static final SimpleDateFormat format16 = new SimpleDateFormat("HH:mm:ss");
    private static final SimpleDateFormat format17 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");

    /**
     * Fixed-length units for the relative labels: a month is taken as 30 days and a year as 12
     * such months, that is 360 days, so calendar month lengths are ignored.
     */
    private static final long MINUTE_TIME = 1000 * 60L;// 1分钟
    private static final long HOURS_TIME = MINUTE_TIME * 60L;// 1小时
    private static final long DAY_TIME = HOURS_TIME * 24L;// 1天
    private static final long MONTH_TIME = DAY_TIME * 30;// 1月
    private static final long YEAR_TIME = MONTH_TIME * 12;// 1年

    /**
     * Mode values accepted by getDateDifferenceByDate; any other value makes it return null.
     */
    public static final int WEEK = 0x01;
    public static final int MONTH = 0x02;
    public static final int YEAR = 0x03;

    public static SimpleDateFormat ms = new SimpleDateFormat("mm:ss");
    public static SimpleDateFormat mdhms = new SimpleDateFormat("MM月dd日 HH:mm:ss");

    /**
     * @param mills
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String getDateForYMDHMSByMillisecond(long mills) {
        return format.format(mills);
    }

    /**
     * @param date yyyy-MM-dd HH:mm:ss
     * @return millisecond
     */
    public static long getMillisecondByDateForYMDHMS(String date) {
        // A failed parse logs the input and falls through to return 0.
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return format.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            LogUtil.d("parse ParseException date->" + date);
        }
        return 0;
    }

    /**
     * @param date yyyy-MM-dd HH:mm:ss
     * @return millisecond
     */
    public static long getMillisecond2YMDHMS(String date) {
        try {
            LocalDateTime parse = LocalDateTime.parse(date, df);
            // The offset is the one in force now in the default zone, not the one at the parsed
            // date. Any exception, including one from a null input, yields 0.
            return parse.toInstant(OffsetDateTime.now().getOffset()).toEpochMilli();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("parse ParseException date->" + date);
            return 0L;
        }
    }
    /**
     * @param time millisecond
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String getYMDHMS2Millisecond(long time) {
        try {
            ZoneOffset offset = OffsetDateTime.now().getOffset();
            // Integer division drops the millisecond part, so 1999 ms becomes second 1.
            LocalDateTime dateTime = LocalDateTime.ofEpochSecond(time/1000, 0, offset);
            return dateTime.format(df);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("parse ParseException date->" + time);
        }
        return "";
    }

    /**
     * @param date HH:mm:ss
     * @return millisecond
     */
    public static long getMillisecondByDateForHMS(String date) {
        try {
            // With only a time of day, the missing date fields fall back to the epoch day, so the
            // result is the milliseconds from the epoch to that time in the default zone.
            return format16.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * @param date yyyy-MM-dd HH:mm
     * @return millisecond
     */
    public static long getMillisecondByDateForYMDHM(String date) {
        try {
            return format15.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * @param millis milli
     * @return MM
     */
    public static String getMonthByMillisecond(long millis) {
        return format1.format(millis);
    }

    /**
     * @param millis milli
     * @return HH
     */
    public static String getHourByMillisecond(long millis) {
        return format2.format(millis);
    }

    /**
     * @param millis milli
     * @return HH:mm
     */
    public static String getHourMinuteByMillisecond(long millis) {
        return format3.format(millis);
    }

    /**
     * @param millis milli
     * @return HH :mm:ss
     */
    public static String getHMSByMillisecond(long millis) {
        return format16.format(millis);
    }
    /**
     * @param millis milli
     * @return yyyy-MM-dd HH:mm
     */
    public static String getYyyyMmDdHhMm(long millis) {
        return format15.format(millis);
    }



    /**
     * @param millis milli
     * @return MM月dd日 HH:mm
     */
    public static String getMonthDayHourMinuteTextByMillisecond(long millis) {
        return format4.format(millis);
    }
    /**
     * @param millis milli
     * @return yyyy-MM-dd
     */
    public static String getYMDByMillisecond(long millis) {
        return format5.format(millis);
    }

    /**
     * @param millis milli
     * @return yyyy年MM月dd日
     */
    public static String getYMDTextByMillisecond(long millis) {
        return format6.format(millis);
    }

    /**
     * @param time yyyy年MM月dd日
     * @return millisecond
     */
    public static long getMillisecondByYMDText(String time) {
        try {
            Date date = format6.parse(time);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * @param millis milli
     * @return yyyy年MM月
     */
    public static String getYMTextByMillisecond(long millis) {
        return format11.format(millis);
    }

    /**
     * @param millis milli
     * @return yyyy-MM
     */
    public static String getYMByMillisecond(long millis) {
        return format13.format(millis);
    }

    /**
     * @param date yyyyMMdd
     * @return millisecond
     */
    public static long getMillisecondByYmd(String date) {
        try {
            Date d = format7.parse(date);
            return d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * @param date yyyy-MM-dd
     * @return millisecond
     */
    public static long getMillisecondByYMD(String date) {
        try {
            Date d = format5.parse(date);
            return d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * @param millis milli
     * @return d日
     */
    public static String getDTextByMillisecond(long millis) {
        return format8.format(millis);
    }

    /**
     * @param millis milli
     * @return MM月dd日
     */
    public static String getMDTextByMillisecond(long millis) {
        return format9.format(millis);
    }

    /**
     * @param millis milli
     * @return M
     */
    public static String getMByMillisecond(long millis) {
        return format12.format(millis);
    }


    public static String getYMDTextByDateT(String date) {
        try {
            // Input must carry the literal T and a three-digit millisecond part; the result keeps
            // only the date, and a failed parse returns an empty string.
            Date d = format17.parse(date);
            Objects.requireNonNull(d);
            return format5.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 根据日期向前或向后推算6天、29天或348天
     */
    public static String getDateDifferenceByDate(String date, int dateMode, boolean result) {
        try {
            Calendar t = Calendar.getInstance();
            // An unparseable date throws ParseException, which the catch below turns into null.
            t.setTime(format5.parse(date));
            if (dateMode == WEEK) {
                // result true moves backward. A shift of 6 days makes a 7-day span that includes
                // both ends; MONTH shifts 29 days for a 30-day span.
                t.add(Calendar.DAY_OF_MONTH, result ? -6 : 6);
            } else if (dateMode == MONTH) {
                t.add(Calendar.DAY_OF_MONTH, result ? -29 : 29);
            } else if (dateMode == YEAR) {
                // 29 * 12 shifts the date by 348 days.
                t.add(Calendar.DAY_OF_MONTH, result ? -29 * 12 : 29 * 12);
            } else {
                return null;
            }
            return format5.format(t.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
    public static String[] getBeforeAndAfterMonthForFirstDayAndLastDay(int year, int month) {
        String[] strings = new String[2];
        int currentYear = CalendarDay.today().getYear();
        int currentMonth = CalendarDay.today().getMonth();
        LogUtil.d("currentYear->" + currentYear + ",currentMonth->" + currentMonth + ",year->" + year + ",month->" + month);
        // A requested month later than the current one yields null instead of an array.
        if (currentYear < year || currentYear == year && currentMonth < month) {
            return null;
        }
        // Start is the first day of the previous month; month 1 wraps to month 12 of year - 1.
        strings[0] = getFirstDayForMonth(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
        // For a past month the end is the last day of the following month, with month 12 wrapping
        // to month 1 of year + 1; for the current month the end stays at its own last day.
        if (currentYear != year || currentMonth != month) {
            strings[1] = getLastDayForMonth(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
        } else {
            strings[1] = getLastDayForMonth(year, month);
        }
        return strings;
    }

    /**
     * 指定年，月的第一天的日期
     */
    public static String getFirstDayForMonth(int year, int month) {
        // The other fields keep the current time of day, but only the date part is formatted.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1); // 设置月
        c.set(Calendar.DAY_OF_MONTH, 1); // 设置天
        return format5.format(c.getTime());
    }

    /**
     * 指定年，月的最后一天的日期
     */
    public static String getLastDayForMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.DAY_OF_MONTH, 1); // 先置为1号，避免今天是29-31号时月份溢出到下月
        c.set(Calendar.MONTH, month - 1); // 设置月
        int lastDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, lastDay);
        return format5.format(c.getTime());
    }

    // 毫秒时长转为"X小时X分"
    public static String timeStamp2hm(long timeStamp) {
        // Example: 5,400,000 ms gives h = 1 and m = 30, so "1小时30分". Under one minute, or a
        // negative value, both parts are 0 and the result is empty.
        int h = (int) (timeStamp / HOURS_TIME);
        int m = (int) ((timeStamp % HOURS_TIME) / MINUTE_TIME);
        String hm = "";
        if (h > 0) {
            hm += h + "小时";
        }
        if (m > 0) {
            hm += m + "分";
        }
        return hm;
    }

    /**
     * @param date yyyy-MM-dd
     * @return
     */
    public static String getNextDayDate(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar t = Calendar.getInstance();
            t.setTime(format.parse(date));
            // Adding one day past a month's end carries into the next month and, from the last day
            // of the year, into the next year.
            t.add(Calendar.DAY_OF_MONTH, 1);
            return format.format(t.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }


    public static String getNextMonthDate(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            long t = format.parse(date).getTime();
            Date date1 = new Date(t);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date1);
            // Adding one month moves December into January of the next year. A day missing from
            // the target month is clamped to its last day, so the 31st of January lands on the
            // last day of February.
            calendar.add(Calendar.MONTH, 1);
            long t2 = calendar.getTime().getTime();
            return format.format(t2);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same steps as getNextMonthDate, with the same year rollover and the same clamping of a
     * missing day to the month's last day.
     */
    public static String getNextMonthDate2(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            long t = format.parse(date).getTime();
            Date date1 = new Date(t);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date1);

            calendar.add(Calendar.MONTH, 1);
            long t2 = calendar.getTime().getTime();
            return format.format(t2);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @param date yyyy-MM-dd
     */
    public static String getBeforeDayDate(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar t = Calendar.getInstance();
            t.setTime(format.parse(date));
            // Going back from the first of a month lands on the previous month's last day.
            t.add(Calendar.DAY_OF_MONTH, -1);
            return format.format(t.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @param mills
     * @return MM/dd + 换行 + 星期
     */
    public static String getOfMdAndWeek(long mills) {
        // Month/day and weekday come from the same millisecond value, joined by a line break.
        String week = getWeek(mills);
        return getMdByMillisecond(mills) + "\n" + week;
    }

    /**
     * @param millis milli
     * @return MM/dd
     */
    public static String getMdByMillisecond(long millis) {
        return format10.format(millis);
    }

    public static String getWeek(long mills) {
        Date date = new Date(mills);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar numbers the days 1 for Sunday through 7 for Saturday, which the chain below
        // maps to Chinese weekday labels.
        int w = cal.get(Calendar.DAY_OF_WEEK);
        String week = "";
        if (w == 1) {
            week = "周日";
        } else if (w == 2) {
            week = "周一";
        } else if (w == 3) {
            week = "周二";
        } else if (w == 4) {
            week = "周三";
        } else if (w == 5) {
            week = "周四";
        } else if (w == 6) {
            week = "周五";
        } else if (w == 7) {
            week = "周六";
        }
        return week;
    }

    public static String getLastDayOfYear(int year) {
        return getLastDayForMonth(year, 12);
    }

    public static String getMS(long timeInMills) {
        return ms.format(timeInMills);
    }
    public static String getMdhms(long timeInMills) {
        return mdhms.format(new Date(timeInMills));
    }

    public static String getFirstDayOfYear(int year) {
        return getFirstDayForMonth(year, 1);
    }

    //将LocalDate日期格式化：yyyy-MM-dd
    public static String localDateFormat(LocalDate localDate) {
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        return localDate.format(dtf);
    }

    public static String getTimeBeforeForYmdhms(String date) {
        try {
            // Uses the shared format field. A null input raises NullPointerException, which is
            // caught like a parse error, so both cases return an empty string.
            long _date = format.parse(date).getTime();
            long diff = System.currentTimeMillis() - _date;
            // Each unit is a whole-number division of the same difference, and the largest nonzero
            // one wins. Example: a 45-day difference gives month 1 and returns "1月前". A difference
            // under a minute, or a future time, falls to "1分钟前".
            long min = diff / MINUTE_TIME;
            long hour = diff / HOURS_TIME;
            long day = diff / DAY_TIME;
            long month = diff / MONTH_TIME;
            long year = diff / YEAR_TIME;
            if (year > 0) {
                return year + "年前";
            } else if (month > 0) {
                return month + "月前";
            } else if (day > 0) {
                return day + "天前";
            } else if (hour > 0) {
                return hour + "小时前";
            } else if (min > 0) {
                return min + "分钟前";
            } else {
                return "1分钟前";
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getTimeBeforeForYmdhms(long date) {
        try {
            long diff = System.currentTimeMillis() - date;
            long min = diff / MINUTE_TIME;
            long hour = diff / HOURS_TIME;
            long day = diff / DAY_TIME;
            long month = diff / MONTH_TIME;
            long year = diff / YEAR_TIME;
            // The source time's hour and minute are appended to every label.
            String _time = format3.format(date);
            if (year > 0) {
                return year + "年前  更新于" + _time;
            } else if (month > 0) {
                return month + "月前  更新于" + _time;
            } else if (day > 0) {
                return day + "天前  更新于" + _time;
            } else if (hour > 0) {
                return hour + "小时前  更新于" + _time;
            } else if (min > 0) {
                return min + "分钟前  更新于" + _time;
            } else {
                return "1分钟前  更新于" + _time;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    //按距今时长显示时间：超过一年显示完整日期，超过7天显示月日，否则显示几天前/昨天/几小时前/几分钟前
    public static String getTimeBeforeOfYmdhms(String date) {
        try {
            // Needs the millisecond pattern; any failure, including a null input, returns an empty
            // string.
            long _date = format14.parse(date).getTime();
            long diff = System.currentTimeMillis() - _date;
            long min = diff / MINUTE_TIME;
            long hour = diff / HOURS_TIME;
            long day = diff / DAY_TIME;
            long month = diff / MONTH_TIME;
            long year = diff / YEAR_TIME;
            String hm = format3.format(_date);
            String md = format15.format(_date);
            String md2 = format4.format(_date);
            // Example: 10 days ago gives day 10 > 7, so the month-day-time text is returned; 36
            // hours ago gives day 1, so "昨天" plus the time. At 360 days or more the full date and
            // time are shown.
            if (year > 0) {
                return md;
            } else if (month > 0 || day > 7) {
                return md2;
            } else if (day >= 2) {
                return day + "天前  " + hm;
            } else if (day >= 1) {
                return "昨天  " + hm;
            } else if (hour > 0) {
                return hour + "小时前  " + hm;
            } else if (min > 0) {
                return min + "分钟前  " + hm;
            } else {
                return "1分钟前  " + hm;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getCurrentYear() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR);
    }

    public static int getCurrentMonth() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.MONTH) + 1;
    }


    public static int getCurrentDay() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.DAY_OF_MONTH);
    }

    public static int getCurrentHour() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.HOUR_OF_DAY);
    }

    public static int getCurrentMinute() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.MINUTE);
    }

    //年月获取当月天数
    public static int getMonthDayByYearMonth(int year, int month) {
        // Day 1 rolled back by one wraps to the month's last day without changing the month, so
        // February of a leap year yields 29.
        Calendar time = Calendar.getInstance();
        time.set(Calendar.YEAR, year);
        time.set(Calendar.MONTH, month - 1);
        time.set(Calendar.DAY_OF_MONTH, 1);
        time.roll(Calendar.DAY_OF_MONTH, -1);
        int maxDate = time.get(Calendar.DATE);
        return maxDate;
    }

    //根据出生日期，花取年龄
    public static int getAge(String birth) {
        if (TextUtils.isEmpty(birth)) return 0;
        // An unparseable birth date comes back as 0, so it is treated as the epoch instead of
        // failing.
        Date birthDay = new Date(getMillisecondByYMD(birth));
        Calendar cal = Calendar.getInstance();
        // A birth date after the current moment returns -1.
        if (cal.getTime().before(birthDay)) { //出生日期晚于当前时间，无法计算
            return -1;
        }
        int yearNow = cal.get(Calendar.YEAR);  //当前年份
        int monthNow = cal.get(Calendar.MONTH);  //当前月份
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH); //当前日期
        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        int age = yearNow - yearBirth;   //计算整岁数
        // Both months are zero-based, so they compare directly. Example: birthday on the 10th of
        // the current month while today is the 9th, so the year difference drops by one.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) age--;//当前日期在生日之前，年龄减一
            } else {
                age--;//当前月份在生日之前，年龄减一
            }
        }
        return age;
    }
}
