/*
 * Runs the weight overview screen: the latest weight, BMI and body-fat figures, progress toward a
 * weight plan, two chart fragments in a tabbed pager, and a drop-down menu leading to the record,
 * history and plan screens. initData builds the popup and pager, then asks LeXinDeviceManager to
 * send its new-measurement message. Data arrives through loadData, which runs from onReload and
 * from WeightDeleteEvent or type-5 HealthDateRefreshEvent. On success loadData stores the list in
 * beans, posts WeightNewDataEvent and calls setData. setData fills the header from the first entry
 * and then requests the plan that drives the progress bar. getData exposes the stored list to
 * other code.
 */
package com.tordania.health.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tordania.common.api.RequestHealthApi;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFragmentPagerAdapter;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.Weight7Bean;
import com.tordania.common.bean.WeightPlanBean;
import com.tordania.common.event.HealthDateRefreshEvent;
import com.tordania.common.event.WeightDeleteEvent;
import com.tordania.common.event.WeightNewDataEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.BigDecimalUtil;
import com.tordania.common.util.LeXinDeviceManager;
import com.tordania.common.util.LogUtil;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.widget.PopupManage;
import com.tordania.health.R;
import com.tordania.health.databinding.ActivityWeightBinding;
import com.tordania.health.fragment.WeightFatFragment;
import com.tordania.health.fragment.WeightValueFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@Route(path = "/health/weight")
public class WeightActivity extends BaseActivity<ActivityWeightBinding> {
    private List<Fragment> fragments;

    /**
     * Last non-empty list loaded; null until the first successful load, so getData can return
     * null.
     */
    private List<Weight7Bean> beans;
    /**
     * First entry of beans, shown in the header and passed to the detail screen; null before any
     * data has loaded.
     */
    private Weight7Bean weight7Bean;

    /**
     * Inflated once by getPopupView and reused both to show the popup and to dismiss it.
     */
    private View popupView;

    @Override
    protected ActivityWeightBinding getViewBinding() {
        return ActivityWeightBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        mViewBinding.progressBar.setDrawValueTxt(false);
        mViewBinding.progressBar.setDrawUnitTxt(false);
        mViewBinding.progressBar.setDrawHintTxt(false);
        mViewBinding.progressBar.setProgressWidth((int) getResources().getDimension(R.dimen.dp_6));
        mViewBinding.progressBar.setBackgroundProgressColor(Color.parseColor("#201296db"));
    }

    @Override
    protected void initData() {
        // Creates the popup up front; getPopupView also assigns popupView, which
        // rightOnClickListener and the menu clicks rely on.
        PopupManage.getInstance().createPopup(getPopupView(), WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT).setMask(true);
        initPager();
        LeXinDeviceManager.getInstance().sendNewMeasureDataMsg();
    }

    private void loadData(){
        RequestHealthApi.get7WightAndBmi(this, new BaseObserver<List<Weight7Bean>>() {
            @Override
            public void onSuccess(List<Weight7Bean> weight7Beans) {
                // Empty or null results switch to the empty state and keep the previous beans; no
                // event is posted.
                if(weight7Beans == null || weight7Beans.isEmpty()){
                    baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
                    return;
                }
                // Stored before posting, so a subscriber that calls getData during the event
                // already sees the new list.
                beans = weight7Beans;
                EventBus.getDefault().post(new WeightNewDataEvent());
                setData();
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
            }
        });
    }

    private void setData(){
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        weight7Bean = beans.get(0);

        mViewBinding.weightBmiValueTv.setText(NumberUtil.formatByDecimal(weight7Bean.getBmi()));
        mViewBinding.weightBmiRangeTv.setText(weight7Bean.getBmiLevelName());

        String weight = NumberUtil.formatTwoDecimal(weight7Bean.getWeight());
        // Splits the formatted weight into whole and fractional parts, e.g. "65.50" gives "65" and
        // "50", while "65.00" gives a parsed 0 and shows "00"; with no dot the decimals also show
        // "00".
        String[] objs = weight.split("\\.");
        if(objs.length > 0) mViewBinding.weightIntValueTv.setText(objs[0]);
        if(objs.length > 1 && !TextUtils.isEmpty(objs[1])){
            String s = Integer.parseInt(objs[1]) > 0 ? objs[1]: "00";
            mViewBinding.weightDecimalsValueTv.setText(s);
        }else {
            mViewBinding.weightDecimalsValueTv.setText("00");
        }

        mViewBinding.weightFatValueTv.setText(NumberUtil.formatByDecimal(weight7Bean.getBodyFatRate()));
        mViewBinding.weightFatRangeTv.setText(weight7Bean.getBfrLevelName());
        mViewBinding.weightDateTv.setText(weight7Bean.getRecordTime());
        // Source 2 is labelled manual entry; any other value is labelled as coming from the smart
        // scale.
        mViewBinding.weightSourceTv.setText(weight7Bean.getSource() == 2?"来源于手工录入":"来源于智能秤");
        mViewBinding.weightTargetValueTv.setText("目标："+NumberUtil.formatByDecimal(weight7Bean.getTargetWeight())+"kg");

        // Passes the latest weight so the plan result shows how far it has moved from the plan's
        // starting weight.
        getWeightPlan(weight7Bean.getWeight());
    }

    private void getWeightPlan(double weight) {
        RequestHealthApi.getWeightPlan(this, new BaseObserver<WeightPlanBean>() {
            @Override
            public void onSuccess(WeightPlanBean weightPlanBean) {
                if(weightPlanBean == null) return;
                double curWeight = weightPlanBean.getCurrentWeight();
                double targetWeight = weightPlanBean.getTargetWeight();
                double menu;
                double value;
                // A target above the starting weight means gaining, otherwise losing. Example:
                // current 70, target 60, latest 65 gives menu 10 and value 5, so the text reads
                // "已减5kg" and the bar shows 5 of 10.
                if(targetWeight > curWeight){
                    menu = targetWeight - curWeight;
                    value = BigDecimalUtil.sub(weight,curWeight);
                    LogUtil.d("value->"+value+",weight->"+weight+",curWeight->"+curWeight);
                    mViewBinding.weightTargetResultValueTv.setText("已增"+NumberUtil.formatByDecimal(value)+"kg");
                }else {
                    menu = curWeight - targetWeight;
                    value = BigDecimalUtil.sub(curWeight,weight);
                    mViewBinding.weightTargetResultValueTv.setText("已减"+NumberUtil.formatByDecimal(value)+"kg");
                }

                // A move away from the target gives a negative value, which the text already
                // shows; the bar is clamped to 0. Both numbers are truncated by the int cast, so
                // 9.8 becomes 9, and equal current and target give a maximum of 0.
                if(value <= 0 ) value = 0;
                mViewBinding.progressBar.setMaxProgress((int) menu);
                mViewBinding.progressBar.setProgress(value <= 0 ? 0 : (int) value);
            }

            // Failures are ignored, so the bar and text keep whatever they showed before.
            @Override
            public void onFailure(int code, String errorMsg) {

            }
        });
    }

    /**
     * @return 获取新的popup
     */
    private View getPopupView(){
        // Inflated without a parent; the ViewHolder is built only for its side effect of wiring
        // the menu clicks onto this view.
        popupView = LayoutInflater.from(this).inflate(R.layout.weight_menu_popup_view,null);
        new ViewHolder(popupView);
        return popupView;
    }

    private void initPager(){
        fragments = new ArrayList<>();
        // Fragment order must match the tabs list: position 0 is weight, position 1 is body-fat
        // rate.
        fragments.add(new WeightValueFragment());
        fragments.add(new WeightFatFragment());

        List<String> tabs = new ArrayList<>();
        tabs.add("体重");
        tabs.add("体脂率");
        CommonNavigator mCommonNavigator = new CommonNavigator(this);
        CommonNavigatorAdapter mAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(context.getResources().getColor(R.color.gray_999999));
                colorTransitionPagerTitleView.setSelectedColor(context.getResources().getColor(R.color.actionbar_color));
                colorTransitionPagerTitleView.setText(tabs.get(index));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A tap on a title selects its page; ViewPagerHelper.bind below keeps the
                        // indicator in step when the user swipes.
                        mViewBinding.viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(context.getResources().getDimension(R.dimen.dp_5));
                indicator.setLineWidth(context.getResources().getDimension(R.dimen.dp_30));
                indicator.setRoundRadius(90);
                indicator.setColors(context.getResources().getColor(R.color.actionbar_color));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        };
        mCommonNavigator.setAdapter(mAdapter);
        mViewBinding.indicator.setNavigator(mCommonNavigator);
        ViewPagerHelper.bind(mViewBinding.indicator, mViewBinding.viewPager);
        mViewBinding.viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(),fragments));
    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
        mViewBinding.weightLookAllDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",0);
                // Hands the header entry to the detail screen with type 0; weight7Bean is still
                // null if no load has succeeded yet.
                bundle.putSerializable("data",weight7Bean);
                ActivitySkipUtil.skip(WeightActivity.this,WeightDetailActivity.class,bundle);
            }
        });
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void leftOnClickListener(View v) {
        finish();
    }

    @Override
    public void rightOnClickListener(View v) {

        // Shows the popup built in initData, anchored under the action bar.
        PopupManage.getInstance().showAsDropDown(mViewBinding.actionbar, popupView,0,0,5);
    }

    @Override
    public void onReload() {
        super.onReload();
        // A reload after an error or empty state requests the seven-entry list again.
        loadData();
    }

    public ViewPager getViewPager(){
        return mViewBinding.viewPager;
    }

    public List<Weight7Bean> getData(){
        return beans;
    }

    @Subscriber
    public void onWeightEvent(WeightDeleteEvent event){
        // A deleted weight record triggers a full reload, so the header and beans reflect what
        // remains.
        loadData();
    }

    @Subscriber
    public void onHealthDataEvent(HealthDateRefreshEvent event){
        // Only type 5 triggers a reload; other refresh types are ignored here.
        if(event.type == 5) loadData();
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }


    /**
     * An inner class, so its click handlers can reach popupView and start screens from this
     * activity.
     */
    class ViewHolder{
        LinearLayout layout;

        ViewHolder(View view){
            layout = view.findViewById(R.id.weight_popup_plan_layout);
            // Makes the plan entry visible in this screen's menu.
            layout.setVisibility(View.VISIBLE);
            TextView addTv = view.findViewById(R.id.weight_popup_record_tv);
            addTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each menu action dismisses the popup before starting the next screen.
                    PopupManage.getInstance().dismiss(popupView);
                    ActivitySkipUtil.skip(WeightActivity.this,WeightRecordActivity.class);
                }
            });
            TextView recordTv = view.findViewById(R.id.weight_popup_history_tv);
            recordTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupManage.getInstance().dismiss(popupView);
                    ActivitySkipUtil.skip(WeightActivity.this,WeightHistoryActivity.class);
                }
            });

            TextView planTv = view.findViewById(R.id.weight_popup_plan_tv);
            planTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupManage.getInstance().dismiss(popupView);
                    ActivitySkipUtil.skip(WeightActivity.this,WeightPlanActivity.class);
                }
            });
        }
    }


}
