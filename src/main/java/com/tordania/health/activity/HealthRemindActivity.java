/*
 * Shows a calendar in week mode with today selected and Sunday as the first day, above a vertical
 * list that the adapter fills from seven empty strings. The calendar is set up before the list,
 * and neither part loads data or responds to date selection. The only action is the back button,
 * which finishes the screen.
 */
package com.tordania.health.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.widget.chart.DisplayUtil;
import com.tordania.health.adapter.HealthRemindAdapter;
import com.tordania.health.databinding.ActivityHealthRemindBinding;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.DayOfWeek;

@Route(path = "/health/remind")
public class HealthRemindActivity extends BaseActivity<ActivityHealthRemindBinding> {

    private HealthRemindAdapter adapter;
    private List<String> list;
    @Override
    protected ActivityHealthRemindBinding getViewBinding() {
        return ActivityHealthRemindBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {

        initCalendar();
        initRv();

    }

    /**
     * Applies text styles and week labels, hides the top bar, sizes the tiles, and selects today.
     * The state edit, applied on commit, fixes Sunday as the first day and shows the dates one
     * week at a time.
     */
    private void initCalendar() {
        mViewBinding.calendarView.setDateTextAppearance(R.style.CalendarPagerView_DateText);
        mViewBinding.calendarView.setWeekDayTextAppearance(R.style.CalendarPagerView_WeekText);
        mViewBinding.calendarView.setWeekDayLabels(R.array.CalendarViewWeekLabels);

        mViewBinding.calendarView.setTopbarVisible(false);
        // Each tile is one seventh of the screen width so the seven days fill one row. For
        // example, 1080 px gives 154 px after the integer division.
        mViewBinding.calendarView.setTileWidth(DisplayUtil.getWidth(this) / 7);//设置控件的宽高
        // Tile height is half of the dp_80 dimension in pixels, truncated to an int. For example,
        // 240 px gives 120.
        mViewBinding.calendarView.setTileHeight((int) (getResources().getDimension(R.dimen.dp_80) / 2));
        mViewBinding.calendarView.setSelectedDate(CalendarDay.today());
        mViewBinding.calendarView.setShowOtherDates(MaterialCalendarView.SHOW_OTHER_MONTHS);
        mViewBinding.calendarView.setSelectionColor(getResources().getColor(R.color.actionbar_color));
        mViewBinding.calendarView.state().edit().setFirstDayOfWeek(DayOfWeek.SUNDAY)
                .setShowWeekDays(true)
                .setCalendarDisplayMode(CalendarMode.WEEKS)
                .commit();
    }

    private void initRv() {
        list =new ArrayList<>();
        // Seven entries, so the list always has seven rows.
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        adapter = new HealthRemindAdapter(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mViewBinding.remindRv.setAdapter(adapter);
        mViewBinding.remindRv.setLayoutManager(manager);
        mViewBinding.remindRv.setNestedScrollingEnabled(false);
    }

    @Override
    protected void setListener() {
        // Registers this activity for action bar clicks, and leftOnClickListener then closes the
        // screen.
        mViewBinding.actionbar.setListener(this);
    }

    @Override
    public void leftOnClickListener(View v) {
        finish();
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

}
