// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview), not served here: only the members the app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** Year / month / day / hour / minute / second wheels (those the type turns on); the picked time is kept inside the range. */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener listener;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar date;
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date,
                          Calendar start, Calendar end) {
        super(context);
        this.listener = listener;
        this.date = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        this.start = start;
        this.end = end;
        int minYear = start != null ? start.get(Calendar.YEAR) : 1900;
        int maxYear = end != null ? end.get(Calendar.YEAR) : 2100;
        for (int f = 0; f < 6; f++) {
            if (type != null && f < type.length && !type[f]) {
                continue;
            }
            int min = f == 0 ? minYear : (f == 2 ? 1 : 0);
            // The day wheel always runs 1 to 31 here; the library's day wheel changes its length
            // with the picked month and year.
            int max = f == 0 ? maxYear : new int[]{0, 11, 31, 23, 59, 59}[f];
            String[] labels = new String[max - min + 1];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = (f == 1 ? min + i + 1 : min + i) + UNITS[f];
            }
            pickers[f] = addWheel(labels, this.date.get(FIELDS[f]) - min);
            pickers[f].setTag(min);
        }
    }

    @Override
    public void returnData() {
        Calendar picked = (Calendar) date.clone();
        picked.set(Calendar.MILLISECOND, 0);
        for (int f = 0; f < 6; f++) {
            if (pickers[f] != null) {
                int value = (int) pickers[f].getTag() + pickers[f].getValue();
                if (f == 2) {
                    value = Math.min(value, picked.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
                picked.set(FIELDS[f], value);
            }
        }
        // The wheels here are not limited to start and end, so an out-of-range pick is only pulled
        // back now; the library limits the wheels to the range.
        if (start != null && picked.before(start)) {
            picked = (Calendar) start.clone();
        }
        if (end != null && picked.after(end)) {
            picked = (Calendar) end.clone();
        }
        if (listener != null) {
            listener.onTimeSelect(picked.getTime(), confirmView());
        }
    }
}
