/*
 * Hosts a three-page pager of day, week and month fragments above a horizontal date gallery, and
 * shows either a grouped list of one day's food items or a multi-day summary panel. initData must
 * run first, because initPager creates the lists, adapters and fragments that the public setters
 * fill. setDate, setOneDayData and setMoreDayData write into those views, and addDateSelListener
 * registers callbacks that the gallery selection fans out to. Each page change calls refreshUi,
 * which switches between the list and the summary panel.
 */
package com.tordania.health.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.DateBean;
import com.tordania.common.bean.FoodMoreDayBean;
import com.tordania.common.bean.FoodOneDayBean;
import com.tordania.common.util.BigDecimalUtil;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.util.TabViewPagerManager;
import com.tordania.health.adapter.DateAdapter;
import com.tordania.health.adapter.FoodAdapter;
import com.tordania.health.databinding.ActivityFoodHistoryBinding;
import com.tordania.health.fragment.FoodHistoryDayFragment;
import com.tordania.health.fragment.FoodHistoryMonthFragment;
import com.tordania.health.fragment.FoodHistoryWeekFragment;

import java.util.ArrayList;
import java.util.List;

public class FoodHistoryActivity extends BaseActivity<ActivityFoodHistoryBinding> {

    /**
     * Backing list of dateAdapter; setDate replaces its contents in place so the adapter keeps the
     * same reference.
     */
    private List<DateBean> dates;
    /**
     * Shared with FoodAdapter, so setOneDayData clears and refills this list instead of
     * reassigning it.
     */
    private List<FoodOneDayBean.OptionsBean> datas;
    private FoodAdapter adapter;

    private List<Fragment> fragments;
    private FoodHistoryDayFragment dayFragment;
    private FoodHistoryWeekFragment weekFragment;
    private FoodHistoryMonthFragment monthFragment;

    private DateAdapter dateAdapter;
    /**
     * Null until the first addDateSelListener call creates it; the gallery callback checks for
     * null before iterating.
     */
    private List<OnDateSelListener> selListeners;
    /**
     * Read from the "data" intent extra, 0 when absent, and passed only to the day fragment.
     */
    private double target;

    @Override
    protected ActivityFoodHistoryBinding getViewBinding() {
        return ActivityFoodHistoryBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        // Must be read before initPager, which copies target into the day fragment's arguments.
        target=getIntent().getDoubleExtra("data",0);
        initPager();
        // Sets the visibility for the first page, since the page-change listener only reacts to
        // later selections.
        refreshUi(0);
    }

    private void initPager(){
        datas=new ArrayList<>();
        adapter=new FoodAdapter(datas, this);
        mViewBinding.foodHistoryTodayLv.setAdapter(adapter);

        // Only the day fragment receives arguments; the week and month fragments are created
        // without any.
        dayFragment =new FoodHistoryDayFragment();
        Bundle bundle =new Bundle();
        bundle.putDouble("data",target);
        dayFragment.setArguments(bundle);

        weekFragment =new FoodHistoryWeekFragment();
        monthFragment =new FoodHistoryMonthFragment();
        fragments=new ArrayList<>();
        // The order of these adds gives the page positions 0, 1 and 2 that refreshUi switches on.
        fragments.add(dayFragment);
        fragments.add(weekFragment);
        fragments.add(monthFragment);
        TabViewPagerManager
                .getInstance()
                .initIndicator(mViewBinding.pagerIndicator, fragments, mViewBinding.viewPager);
        mViewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                refreshUi(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        dates=new ArrayList<>();
        dateAdapter=new DateAdapter(this, dates);
        TabViewPagerManager.getInstance().initGallery(mViewBinding.rv, dateAdapter);
        TabViewPagerManager.getInstance().setOnGallerySelectedListener(new TabViewPagerManager.OnGallerySelectedListener() {
            @Override
            public void onSelected(int pos) {
                // The adapter's selection is updated before the registered listeners run, and they
                // run in the order they were added.
                dateAdapter.setIndex(pos);
                if(selListeners!=null){
                    for(OnDateSelListener listener:selListeners){
                        listener.onSelected(pos);
                    }
                }
            }
        });
    }

    /**
     * Position 0 shows the day list and hides the summary panel, while 1 and 2 do the reverse and
     * set the week or month title; any other position leaves the views unchanged.
     */
    private void refreshUi(int pos){
        switch (pos){
            case 0:
                mViewBinding.foodHistoryContentLayout.setVisibility(View.GONE);
                mViewBinding.foodHistoryTodayLv.setVisibility(View.VISIBLE);
                break;
            case 1:
                mViewBinding.foodHistoryContentLayout.setVisibility(View.VISIBLE);
                mViewBinding.foodHistoryTodayLv.setVisibility(View.GONE);
                mViewBinding.foodHistoryTitleTv.setText("本周饮食");
                break;
            case 2:
                mViewBinding.foodHistoryContentLayout.setVisibility(View.VISIBLE);
                mViewBinding.foodHistoryTodayLv.setVisibility(View.GONE);
                mViewBinding.foodHistoryTitleTv.setText("本月饮食");
                break;
        }
    }


    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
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
    public void leftOnClickListener(View view) {
        finish();
    }


    public void setDate(List<DateBean> data,int index){
        // -1 selects the last date, so with 7 dates the index becomes 6; with an empty list it
        // stays -1 and is passed on as is.
        if(index==-1){
            index=data.size()-1;
        }
        if(!dates.isEmpty()){
            dates.clear();
        }
        dates.addAll(data);
        dateAdapter.notifyDataSetChanged();
        dateAdapter.setIndex(index);
        // The instant jump brings the target near the viewport, and the smooth scroll then settles
        // on it.
        mViewBinding.rv.scrollToPosition(index);
        mViewBinding.rv.smoothScrollToPosition(index);
    }

    public void setOneDayData(FoodOneDayBean data){
        if(!datas.isEmpty()){
            datas.clear();
        }

        // With null data or null or empty options the list is left empty, but the adapter is still
        // notified so stale rows disappear.
        if(data!=null&&data.getOptions()!=null&&!data.getOptions().isEmpty()){
            // Each meal group starts with a header row that carries the group's total
            List<FoodOneDayBean.OptionsBean> data1=new ArrayList<>();
            FoodOneDayBean.OptionsBean count1=new FoodOneDayBean.OptionsBean();
            // Header rows use view type 1 and food items use view type 2, which lets FoodAdapter
            // tell the two apart.
            count1.setViewType(1);
            count1.setOptionName("早餐");
            data1.add(count1);

            List<FoodOneDayBean.OptionsBean> data2=new ArrayList<>();
            FoodOneDayBean.OptionsBean count2=new FoodOneDayBean.OptionsBean();
            count2.setViewType(1);
            count2.setOptionName("午餐");
            data2.add(count2);

            List<FoodOneDayBean.OptionsBean> data3=new ArrayList<>();
            FoodOneDayBean.OptionsBean count3=new FoodOneDayBean.OptionsBean();
            count3.setViewType(1);
            count3.setOptionName("晚餐");
            data3.add(count3);

            List<FoodOneDayBean.OptionsBean> data4=new ArrayList<>();
            FoodOneDayBean.OptionsBean count4=new FoodOneDayBean.OptionsBean();
            count4.setViewType(1);
            count4.setOptionName("加餐");
            data4.add(count4);

            double value1=0;
            double value2=0;
            double value3=0;
            double value4=0;
            // Types 0 to 3 map to the four groups; an item of any other type is still marked type
            // 2 but is dropped. Each item adds value times size to its group's total, so value 120
            // with size 1.5 adds 180.
            for(FoodOneDayBean.OptionsBean bean: data.getOptions()){
                bean.setViewType(2);
                switch (bean.getType()){
                    case 0:
                        data1.add(bean);
                        value1+= BigDecimalUtil.mul(bean.getValue(),bean.getSize());
                        break;
                    case 1:
                        data2.add(bean);
                        value2+= BigDecimalUtil.mul(bean.getValue(),bean.getSize());
                        break;
                    case 2:
                        data3.add(bean);
                        value3+= BigDecimalUtil.mul(bean.getValue(),bean.getSize());
                        break;
                    case 3:
                        data4.add(bean);
                        value4+= BigDecimalUtil.mul(bean.getValue(),bean.getSize());
                        break;
                }
            }

            // A size above 1 means the group holds at least one item besides its header, so empty
            // meals are omitted. Groups are always appended in the fixed order 0 to 3, whatever
            // the input order.
            if(data1.size()>1){
                data1.get(0).setValue(value1);
                datas.addAll(data1);
            }
            if(data2.size()>1){
                data2.get(0).setValue(value2);
                datas.addAll(data2);
            }
            if(data3.size()>1){
                data3.get(0).setValue(value3);
                datas.addAll(data3);
            }
            if(data4.size()>1){
                data4.get(0).setValue(value4);
                datas.addAll(data4);
            }

        }
        adapter.notifyDataSetChanged();
    }

    public void setMoreDayData(FoodMoreDayBean data){

        // A null response resets all six summary fields to "--" and skips the rest.
        if(data==null){
            mViewBinding.foodHistoryLessNumberTv.setText("--");
            mViewBinding.foodHistoryNormalNumberTv.setText("--");
            mViewBinding.foodHistoryMoreNumberTv.setText("--");
            mViewBinding.foodHistoryExcessNumberTv.setText("--");
            mViewBinding.foodHistoryMaxValueTv.setText("--");
            mViewBinding.foodHistoryMinValueTv.setText("--");
            return;
        }
        // Maximum and minimum are handled independently, so either one can show "--" while the
        // other shows a formatted value.
        if(data.getMaxValue()==null){
            mViewBinding.foodHistoryMaxValueTv.setText("--");
        }else{
            mViewBinding.foodHistoryMaxValueTv.setText(NumberUtil.formatByDecimal(data.getMaxValue().getValue1()));
        }

        if(data.getMinValue()==null){
            mViewBinding.foodHistoryMinValueTv.setText("--");
        }else{
            mViewBinding.foodHistoryMinValueTv.setText(NumberUtil.formatByDecimal(data.getMinValue().getValue1()));
        }

        if(data.getRanges()!=null&&!data.getRanges().isEmpty()){
            // Resetting first keeps a counter from holding a value from an earlier response when
            // its range is missing from this one.
            mViewBinding.foodHistoryLessNumberTv.setText("--");
            mViewBinding.foodHistoryNormalNumberTv.setText("--");
            mViewBinding.foodHistoryMoreNumberTv.setText("--");
            mViewBinding.foodHistoryExcessNumberTv.setText("--");
            // When two ranges share a name, the later one overwrites the earlier; each count gets
            // a suffix, so size 3 shows "3次".
            for(int i=0;i<data.getRanges().size();i++){
                FoodMoreDayBean.RangesBean bean =data.getRanges().get(i);
                if("摄入不足".equals(bean.getName())){
                    // Ranges are matched by their exact name. Any name other than the first three
                    // is counted as excess. A counter whose name is absent from a non-empty list
                    // shows "--".
                    mViewBinding.foodHistoryLessNumberTv.setText(bean.getSize()+"次");
                }else  if("摄入正常".equals(bean.getName())){
                    mViewBinding.foodHistoryNormalNumberTv.setText(bean.getSize()+"次");
                }else  if("摄入偏多".equals(bean.getName())){
                    mViewBinding.foodHistoryMoreNumberTv.setText(bean.getSize()+"次");
                }else{
                    mViewBinding.foodHistoryExcessNumberTv.setText(bean.getSize()+"次");
                }
            }
        }else{
            // A null or empty range list shows all four counters as "--", while the maximum and
            // minimum keep what was set above.
            mViewBinding.foodHistoryLessNumberTv.setText("--");
            mViewBinding.foodHistoryNormalNumberTv.setText("--");
            mViewBinding.foodHistoryMoreNumberTv.setText("--");
            mViewBinding.foodHistoryExcessNumberTv.setText("--");
        }
    }

    public ViewPager getViewPager(){
        // Exposes the pager so outside code can read or change the current page.
        return mViewBinding.viewPager;
    }

    public int getDateIndex(){
        // Reads the adapter's index field directly, which setDate and the gallery callback both
        // update.
        return dateAdapter.index;
    }

    /**
     * Callback for gallery selections; pos is the adapter position of the tapped date.
     */
    public interface OnDateSelListener{
        void onSelected(int pos);
    }

    public void addDateSelListener(OnDateSelListener listener){
        // Created lazily on first use. Listeners are never removed, and adding the same listener
        // twice makes it run twice per selection.
        if(selListeners==null){
            selListeners=new ArrayList<>();
        }
        selListeners.add(listener);
    }
}
