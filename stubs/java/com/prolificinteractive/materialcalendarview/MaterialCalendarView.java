// Stand-in for material-calendarview 2.x (com.prolificinteractive) with the app's customised setTopBarView,
// not served here: only the members the app calls, drawn plainly (a title bar, week-day labels, rows of day cells).
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.format.TitleFormatter;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.TemporalAdjusters;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one page as plain views: a title bar, a row of week-day labels and rows of day cells, all
 * rebuilt on each page or setting change. There is no swiping, so the page moves only through the
 * arrow buttons or goToPrevious and goToNext, unlike the library, which pages with a swipeable
 * pager.
 */
public class MaterialCalendarView extends LinearLayout {

    public static final int SELECTION_MODE_NONE = 0;
    public static final int SELECTION_MODE_SINGLE = 1;
    public static final int SHOW_NONE = 0;
    public static final int SHOW_OTHER_MONTHS = 1;

    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final LinearLayout topBar;
    private final TextView defaultTitle;
    private TextView titleView;
    private final LinearLayout weekDayRow;
    private final LinearLayout daysLayout;
    private final List<TextView> cells = new ArrayList<>();

    private LocalDate current = LocalDate.now();
    private CalendarDay selectedDate;
    private CalendarMode mode = CalendarMode.MONTHS;
    /**
     * Sunday leads every row whatever the locale, unlike the library, which takes the first day of
     * the week from the default locale.
     */
    private DayOfWeek firstDayOfWeek = DayOfWeek.SUNDAY;
    private boolean showWeekDays = true;
    private int showOtherDates = SHOW_NONE;
    private int selectionMode = SELECTION_MODE_SINGLE;
    /**
     * The selection circle has a fixed blue here, unlike the library, which defaults to the
     * theme's accent colour.
     */
    private int selectionColor = Color.rgb(0x2E, 0x9B, 0xFF);
    private int tileWidth = -1;
    private int tileHeight = -1;
    private int dateTextAppearance;
    private int weekDayTextAppearance;
    private CharSequence[] weekDayLabels;
    private TitleFormatter titleFormatter;
    private OnDateSelectedListener dateListener;
    private OnMonthChangedListener monthListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        topBar = new LinearLayout(context);
        TextView prev = barButton("<");
        defaultTitle = barButton("");
        TextView next = barButton(">");
        topBar.addView(prev, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        topBar.addView(defaultTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));
        topBar.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(topBar);
        bindTopBar(prev, defaultTitle, next);
        weekDayRow = new LinearLayout(context);
        addView(weekDayRow);
        daysLayout = new LinearLayout(context);
        daysLayout.setOrientation(VERTICAL);
        addView(daysLayout);
        rebuild();
    }

    private TextView barButton(String text) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 16, 0, 16);
        tv.setText(text);
        return tv;
    }

    private void bindTopBar(View prev, TextView title, View next) {
        titleView = title;
        prev.setOnClickListener(v -> goToPage(-1));
        next.setOnClickListener(v -> goToPage(1));
    }

    /**
     * The app's own top bar (header layout, previous / next buttons and the title) replaces the built-in one.
     */
    public void setTopBarView(View header, View previous, TextView title, View next) {
        topBar.setVisibility(GONE);
        if (header.getParent() == null) addView(header, 0);
        bindTopBar(previous, title, next);
        updateTitle();
    }

    public void setTopbarVisible(boolean visible) {
        topBar.setVisibility(visible ? VISIBLE : GONE);
    }

    public void goToPrevious() {
        goToPage(-1);
    }

    public void goToNext() {
        goToPage(1);
    }

    private void goToPage(int step) {
        current = mode == CalendarMode.WEEKS ? current.plusWeeks(step) : current.plusMonths(step);
        rebuild();
        if (monthListener != null) {
            monthListener.onMonthChanged(this, CalendarDay.from(pageStart()));
        }
    }

    public CalendarDay getCurrentDate() {
        return CalendarDay.from(pageStart());
    }

    /**
     * No onMonthChanged call is made here even when the month changes, unlike the library, which
     * reports the new page when setCurrentDate moves to another month.
     */
    public void setCurrentDate(CalendarDay day) {
        current = day.getDate();
        rebuild();
    }

    private LocalDate pageStart() {
        return mode == CalendarMode.WEEKS ? current.with(TemporalAdjusters.previousOrSame(firstDayOfWeek))
                : current.withDayOfMonth(1);
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        invalidateDecorators();
    }

    public void invalidateDecorators() {
        for (TextView cell : cells) {
            decorateCell(cell);
        }
    }

    public void setSelectedDate(CalendarDay day) {
        selectedDate = day;
        invalidateDecorators();
    }

    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    public void setSelectionColor(int color) {
        selectionColor = color;
        invalidateDecorators();
    }

    public void setSelectionMode(int mode) {
        selectionMode = mode;
        if (mode == SELECTION_MODE_NONE) {
            selectedDate = null;
        }
        invalidateDecorators();
    }

    public void setShowOtherDates(int showOtherDates) {
        this.showOtherDates = showOtherDates;
        rebuild();
    }

    public void setTileWidth(int width) {
        tileWidth = width;
        rebuild();
    }

    public void setTileHeight(int height) {
        tileHeight = height;
        rebuild();
    }

    public void setDateTextAppearance(int resId) {
        dateTextAppearance = resId;
        rebuild();
    }

    public void setWeekDayTextAppearance(int resId) {
        weekDayTextAppearance = resId;
        rebuild();
    }

    /**
     * @param arrayRes seven labels, Monday first
     */
    public void setWeekDayLabels(int arrayRes) {
        weekDayLabels = getResources().getTextArray(arrayRes);
        rebuild();
    }

    public void setTitleFormatter(TitleFormatter titleFormatter) {
        this.titleFormatter = titleFormatter;
        updateTitle();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }

    public State state() {
        return new State();
    }

    private void updateTitle() {
        CalendarDay page = CalendarDay.from(current);
        // Without a formatter the title is the year and month number joined by 年 and 月, unlike the
        // library, whose default shows the month name and year.
        titleView.setText(titleFormatter != null ? titleFormatter.format(page)
                : page.getYear() + "年" + page.getMonth() + "月");
    }

    private LayoutParams tileParams() {
        return tileWidth > 0 ? new LayoutParams(tileWidth, tileHeight > 0 ? tileHeight : tileWidth)
                : new LayoutParams(0, tileHeight > 0 ? tileHeight : LayoutParams.WRAP_CONTENT, 1);
    }

    private void rebuild() {
        updateTitle();
        weekDayRow.removeAllViews();
        weekDayRow.setVisibility(showWeekDays ? VISIBLE : GONE);
        for (int i = 0; i < 7; i++) {
            DayOfWeek dow = firstDayOfWeek.plus(i);
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            if (weekDayTextAppearance != 0) {
                label.setTextAppearance(weekDayTextAppearance);
            }
            // Without setWeekDayLabels each label is the day's ISO number (1 for Monday to 7 for
            // Sunday), unlike the library, which shows short day names.
            label.setText(weekDayLabels != null ? weekDayLabels[dow.getValue() - 1] : String.valueOf(dow.getValue()));
            weekDayRow.addView(label, tileParams());
        }
        daysLayout.removeAllViews();
        cells.clear();
        LocalDate start = pageStart();
        LocalDate day = start.with(TemporalAdjusters.previousOrSame(firstDayOfWeek));
        for (int week = 0; week < mode.visibleWeeksCount; week++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++, day = day.plusDays(1)) {
                TextView cell = new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                if (dateTextAppearance != 0) {
                    cell.setTextAppearance(dateTextAppearance);
                }
                boolean inPage = mode == CalendarMode.WEEKS || day.getMonthValue() == start.getMonthValue();
                final CalendarDay calendarDay = CalendarDay.from(day);
                cell.setTag(calendarDay);
                if (!inPage && (showOtherDates & SHOW_OTHER_MONTHS) == 0) {
                    cell.setVisibility(INVISIBLE);
                } else {
                    cell.setOnClickListener(v -> onDayClick(calendarDay));
                }
                row.addView(cell, tileParams());
                cells.add(cell);
                decorateCell(cell);
            }
            daysLayout.addView(row);
        }
    }

    private void decorateCell(TextView cell) {
        CalendarDay day = (CalendarDay) cell.getTag();
        DayViewFacade facade = new DayViewFacade();
        for (DayViewDecorator decorator : decorators) {
            if (decorator.shouldDecorate(day)) {
                decorator.decorate(facade);
            }
        }
        SpannableString text = new SpannableString(String.valueOf(day.getDay()));
        for (Object span : facade.spans) {
            text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        cell.setText(text);
        if (day.equals(selectedDate)) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(selectionColor);
            cell.setBackground(circle);
        } else {
            cell.setBackground(facade.background);
        }
    }

    private void onDayClick(CalendarDay day) {
        if (selectionMode == SELECTION_MODE_NONE) {
            return;
        }
        selectedDate = day;
        invalidateDecorators();
        if (dateListener != null) {
            dateListener.onDateSelected(this, day, true);
        }
    }

    public class State {

        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    public class StateBuilder {
        private DayOfWeek first = firstDayOfWeek;
        private boolean weekDays = showWeekDays;
        private CalendarMode calendarMode = mode;

        public StateBuilder setFirstDayOfWeek(DayOfWeek day) {
            first = day;
            return this;
        }

        public StateBuilder setShowWeekDays(boolean show) {
            weekDays = show;
            return this;
        }

        public StateBuilder setCalendarDisplayMode(CalendarMode mode) {
            calendarMode = mode;
            return this;
        }

        public void commit() {
            firstDayOfWeek = first;
            showWeekDays = weekDays;
            mode = calendarMode;
            rebuild();
        }
    }
}
