/*
 * Shows assessments in two swipeable tabs, backed by NotAssessFragment and CompleteAssessFragment,
 * with a MagicIndicator title strip above the ViewPager. initPager builds the tab titles and the
 * fragments as two index-aligned lists and gives the navigator an adapter for the titles and the
 * underline. It then binds indicator and pager so swipes and tab clicks stay in step, and sets the
 * frame to success because nothing is loaded. The action bar's left button finishes the activity.
 */
package com.tordania.common.ui.serve.assess.activity;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFragmentPagerAdapter;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.databinding.ActivityRiskAssessBinding;
import com.tordania.common.ui.serve.assess.fragment.CompleteAssessFragment;
import com.tordania.common.ui.serve.assess.fragment.NotAssessFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class RiskAssessActivity extends BaseActivity<ActivityRiskAssessBinding> {
    private List<Fragment> fragments;

    @Override
    protected ActivityRiskAssessBinding getViewBinding() {
        return ActivityRiskAssessBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        initPager();
    }

    private void initPager() {
        // The tab titles read pending and completed assessment. Index i here must match index i in
        // fragments, because a title click selects the pager page with the same index.
        List<String> tabs = new ArrayList<>();
        tabs.add("待评估");
        tabs.add("已评估");
        fragments = new ArrayList<>();
        fragments.add(NotAssessFragment.newInstance());
        fragments.add(CompleteAssessFragment.newInstance());
        CommonNavigator navigator=new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the titles, not from fragments, so both lists must keep
                // the same size.
                return tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title colour fades between the grey normal colour and the action bar
                // selected colour as the pager scrolls.
                ColorTransitionPagerTitleView view=new ColorTransitionPagerTitleView(context);
                view.setNormalColor(context.getResources().getColor(R.color.gray_999999));
                view.setSelectedColor(context.getResources().getColor(R.color.actionbar_color));
                view.setText(tabs.get(index));
                view.setTextSize(16.0f);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewBinding.viewPager.setCurrentItem(index);
                    }
                });
                return view;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator=new LinePagerIndicator(context);
                indicator.setLineHeight(context.getResources().getDimension(R.dimen.dp_2));
                indicator.setLineWidth(context.getResources().getDimension(R.dimen.dp_50));
                indicator.setRoundRadius(90f);
                indicator.setColors(context.getResources().getColor(R.color.actionbar_color));
                // MODE_EXACTLY draws the line at the fixed width set above, the dp_50 dimension,
                // instead of following the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        });
        // Adjust mode spreads the titles across the full strip width, so each of the two tabs
        // takes half.
        navigator.setAdjustMode(true);
        //绑定
        mViewBinding.pagerIndicator.setNavigator(navigator);
        // Forwards the ViewPager's scroll and selection events to the indicator, so the underline
        // and title colours follow swipes.
        ViewPagerHelper.bind(mViewBinding.pagerIndicator,mViewBinding.viewPager);
        mViewBinding.viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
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
    public void leftOnClickListener(View v) {
        finish();
    }
}
