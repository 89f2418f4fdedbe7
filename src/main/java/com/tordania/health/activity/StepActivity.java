/*
 * Runs the step-count screen: a three-page pager (day, week, month fragments) over a horizontal
 * date gallery, with a summary panel above that changes layout with the selected page. initData
 * builds the pager and gallery, shows the day layout, and asks DdDeviceManager to sync with code
 * 101 if a bound device is connected; a DeviceSyncCompleteEvent repeats that request. The public
 * setters (setDate, setOneDayStepData, setMoreDayData, setTarget) fill the gallery and summary
 * views. Gallery taps move the adapter's highlight and are passed on to every OnDateSelListener
 * registered through addDateSelListener.
 */
package com.tordania.health.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tordania.common.BleManage;
import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.DateBean;
import com.tordania.common.bean.StepMoreDayBean;
import com.tordania.common.bean.StepOneDayBean;
import com.tordania.common.event.DeviceSyncCompleteEvent;
import com.tordania.common.util.DdDeviceManager;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.util.TabViewPagerManager;
import com.tordania.common.widget.PopupManage;
import com.tordania.health.adapter.DateAdapter;
import com.tordania.health.databinding.ActivityStepBinding;
import com.tordania.health.fragment.StepDayFragment;
import com.tordania.health.fragment.StepMonthFragment;
import com.tordania.health.fragment.StepWeekFragment;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * @desc : 步数
 */
@Route(path = "/health/step")
public class StepActivity extends BaseActivity<ActivityStepBinding> {
    @Override
    protected ActivityStepBinding getViewBinding() {
        return ActivityStepBinding.inflate(getLayoutInflater());
    }

    /**
     * Holds the day, week and month fragments in that order, so a pager position of 0, 1 or 2 is
     * the same index that refreshUi switches on.
     */
    private List<Fragment> fragments;
    private StepDayFragment dayFragment;
    private StepWeekFragment weekFragment;
    private StepMonthFragment monthFragment;
    private DateAdapter dateAdapter;
    /**
     * Backing list for the date gallery; it is created together with dateAdapter in initPager, so
     * setDate, getDateIndex and gallery callbacks need initPager to have run first.
     */
    private List<DateBean> dates;
    /**
     * Created lazily by addDateSelListener and never emptied here, so it stays null until the
     * first listener is added; the gallery callback checks for that.
     */
    private List<OnDateSelListener> selListeners;

    @Override
    protected void initView() {
        // Shows the content state straight away and starts the daily ring at 0 of 100, so it has a
        // valid range before any step data arrives.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        mViewBinding.stepDayBar.setMaxProgress(100);
        mViewBinding.stepDayBar.setProgress(0);
    }

    @Override
    protected void initData() {
        // The pager and date adapter must exist before refreshUi or any setter touches them;
        // refreshUi(0) matches the pager's first page because onPageSelected is not fired for the
        // starting page.
        initPager();
        refreshUi(0);
        // Sync is requested only when a bound BLE link exists and reports connected; otherwise the
        // screen stays on whatever the setters supply.
        if (BleManage.getInstance().getBleBind()!=null&&BleManage.getInstance().getBleBind().isConnected()) {
            DdDeviceManager.getInstance().synchronousData(101);
        }
    }

    private void initPager() {
        fragments=new ArrayList<>();
        dayFragment = new StepDayFragment();
        weekFragment = new StepWeekFragment();
        monthFragment = new StepMonthFragment();
        fragments.add(dayFragment);
        fragments.add(weekFragment);
        fragments.add(monthFragment);
        TabViewPagerManager.getInstance().initIndicator(mViewBinding.pagerIndicator, fragments, mViewBinding.viewPager);
        mViewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swaps the summary panel each time the user moves to another day, week or month
                // page.
                refreshUi(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        dates = new ArrayList<>();
        // The cast holds because dates was just created as an ArrayList; setDate later refills
        // this same list object and then notifies the adapter.
        dateAdapter = new DateAdapter(this, (ArrayList<DateBean>) dates);
        TabViewPagerManager.getInstance().initGallery(mViewBinding.rv, dateAdapter);
        TabViewPagerManager.getInstance().setOnGallerySelectedListener(new TabViewPagerManager.OnGallerySelectedListener() {
            @Override
            public void onSelected(int position) {
                // The highlight moves before listeners run, so a listener that calls getDateIndex
                // already sees the new position.
                dateAdapter.setIndex(position);
                if (selListeners!=null){
                    for (OnDateSelListener listener : selListeners) {
                        listener.onSelected(position);
                    }
                }
            }
        });
    }

    public void setDate(List<DateBean> list, int index) {
        // An index of -1 selects the last entry, e.g. a list of 7 dates gives index 6.
        if (index == -1) index = list.size() - 1;
        if (!dates.isEmpty()) {
            dates.clear();
        }
        // Existing entries are replaced, not appended, so the gallery shows only the latest list.
        dates.addAll(list);
        dateAdapter.notifyDataSetChanged();
        dateAdapter.setIndex(index);
        // Jumps to the entry at once, then smooth-scrolls to it so the gallery settles on the
        // chosen date.
        mViewBinding.rv.scrollToPosition(index);
        mViewBinding.rv.smoothScrollToPosition(index);
    }

    /**
     * Position 0 shows the day panel; 1 and 2 share one week-or-month panel whose two labels are
     * retitled for week or month; any other value leaves the views as they are.
     */
    public void refreshUi(int position) {
        switch (position) {
            case 0:
                mViewBinding.stepDayLayout.setVisibility(View.VISIBLE);
                mViewBinding.stepWeekOrMonthLayout.setVisibility(View.GONE);
                break;

            case 1:
                mViewBinding.stepWeekOrMonthTv.setText("本周步数");
                mViewBinding.stepWeekOrMonthAverageRemindTv.setText("周均步数");
                mViewBinding.stepDayLayout.setVisibility(View.GONE);
                mViewBinding.stepWeekOrMonthLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                mViewBinding.stepWeekOrMonthTv.setText("本月步数");
                mViewBinding.stepWeekOrMonthAverageRemindTv.setText("月均步数");
                mViewBinding.stepDayLayout.setVisibility(View.GONE);
                mViewBinding.stepWeekOrMonthLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setOneDayStepData(StepOneDayBean oneDayBean) {
        // A null bean clears the panel to placeholders and resets the ring to 0 of 100.
        if (oneDayBean == null) {
            mViewBinding.stepDayBar.setMaxProgress(100);
            mViewBinding.stepDayBar.setProgress(0);
            mViewBinding.stepDayValueTv.setText("--");
            mViewBinding.stepDayTargetValueTv.setText("目标: --");
            mViewBinding.stepDayTargetRemindTv.setText("");
            mViewBinding.stepDayExpendValueTv.setText("--");
            mViewBinding.stepDayDistanceValueTv.setText("--");
            mViewBinding.stepDayExpendRemindTv.setText("--");
            mViewBinding.stepDayDistanceRemindTv.setText("--");
        } else {
            // A target of zero or less is replaced by 10000 for the ring maximum and the target
            // label.
            int target=oneDayBean.getTargetValue()<=0?10000:oneDayBean.getTargetValue();
            mViewBinding.stepDayBar.setMaxProgress(target);
            mViewBinding.stepDayBar.setProgress(oneDayBean.getStep());
            mViewBinding.stepDayValueTv.setText(oneDayBean.getStep()+"");
            mViewBinding.stepDayTargetValueTv.setText("目标: " + target + "步");

            // Worked case: target 8000 and 6500 steps give 1500, so the "还差1500步" message shows;
            // once the step count reaches or passes the target value, the done message shows
            // instead.
            int delta=oneDayBean.getTargetValue()-oneDayBean.getStep();
            String remind=delta>0?"还差"+delta+"步就完成目标了!":"已经完成目标了!";
            mViewBinding.stepDayTargetRemindTv.setText(remind);

            mViewBinding.stepDayExpendValueTv.setText(NumberUtil.formatByDecimal(oneDayBean.getCalories()));
            mViewBinding.stepDayExpendRemindTv.setText(oneDayBean.getCaloriesText());
            mViewBinding.stepDayDistanceValueTv.setText(NumberUtil.formatByDecimal(oneDayBean.getDistance()));
            mViewBinding.stepDayDistanceRemindTv.setText(oneDayBean.getDistanceText());
        }
    }

    /**
     * Fills the week-or-month panel, and also writes the calorie and distance totals into the
     * stepDay views that setOneDayStepData uses, so whichever setter runs last decides what those
     * views show.
     */
    public void setMoreDayData(StepMoreDayBean moreDayBean) {
        if (moreDayBean == null) {
            mViewBinding.stepWeekOrMonthAverageValueTv.setText("--");
            mViewBinding.stepWeekOrMonthMaxValueTv.setText("--");
            mViewBinding.stepWeekOrMonthStandardTv.setText("--");
            mViewBinding.stepDayExpendValueTv.setText("--");
            mViewBinding.stepDayDistanceValueTv.setText("--");
            mViewBinding.stepDayExpendRemindTv.setText("--");
            mViewBinding.stepDayDistanceRemindTv.setText("--");
        } else {
            mViewBinding.stepWeekOrMonthAverageValueTv.setText(moreDayBean.getAvgStep() + "");
            mViewBinding.stepWeekOrMonthMaxValueTv.setText(moreDayBean.getMax() + "");
            mViewBinding.stepWeekOrMonthStandardTv.setText(moreDayBean.getReachCount() + "");

            mViewBinding.stepDayExpendValueTv.setText(NumberUtil.formatByDecimal(moreDayBean.getTotalCalories()));
            mViewBinding.stepDayDistanceValueTv.setText(NumberUtil.formatByDecimal(moreDayBean.getTotalDistance()));
            mViewBinding.stepDayExpendRemindTv.setText(moreDayBean.getTotalCaloriesText());
            mViewBinding.stepDayDistanceRemindTv.setText(moreDayBean.getTotalDistanceText());
        }

    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
        mViewBinding.stepDayTargetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the target row shows the day fragment's popupView at the bottom of the
                // window, so dayFragment must have built that view first.
                PopupManage.getInstance().showAtLocation(baseFrameLayout, dayFragment.popupView, Gravity.BOTTOM);
            }
        });
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void leftOnClickListener(View v) {
        finish();
    }

    public ViewPager getViewPager() {
        return mViewBinding.viewPager;
    }

    public int getDateIndex(){
        // Returns the adapter's highlighted gallery position, set by setDate or by the last
        // gallery tap.
        return dateAdapter.index;
    }

    /**
     * Updates only the target label; the ring maximum and the remaining-steps message keep their
     * earlier values until setOneDayStepData runs again.
     */
    public void setTarget(int step){
        mViewBinding.stepDayTargetValueTv.setText("目标: " + step + "步");
    }

    public interface OnDateSelListener{
        void onSelected(int index);
    }

    public void addDateSelListener(OnDateSelListener selListener){
        if (selListeners==null){
            selListeners=new ArrayList<>();
        }
        // The same listener added twice is called twice for each gallery selection.
        selListeners.add(selListener);
    }
    @Subscriber
    public void onDeviceSyncCompleteEvent(DeviceSyncCompleteEvent event){
        // Each completed sync triggers another sync with code 101 while the device stays
        // connected.
        if (BleManage.getInstance().getBleBind()!=null&&BleManage.getInstance().getBleBind().isConnected()) {
            DdDeviceManager.getInstance().synchronousData(101);
        }
    }
}
