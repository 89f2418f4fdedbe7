/*
 * Screen for picking foods for one meal, weighing each with a ruler popup, and sending the whole
 * selection in one request. initData reads the meal type and the earlier calorie value from the
 * intent, then loads the tab list; setData builds one FoodListFragment per tab and initPager binds
 * them to the indicator. Picks come in through showPopup and the popup's confirm button, or
 * through FoodSearchEvent, and both paths end in addFood. addFood keeps postMap, postList and the
 * running total currentCountValue in step, and postFood sends postList with that total.
 */
package com.tordania.health.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tordania.common.api.RequestHealthApi;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFragmentPagerAdapter;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.FoodListBean;
import com.tordania.common.bean.FoodTabBean;
import com.tordania.common.bean.RequestPostFoodBean;
import com.tordania.common.event.FoodSearchEvent;
import com.tordania.common.event.HealthDateRefreshEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.BigDecimalUtil;
import com.tordania.common.util.LogUtil;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.util.ToastUtil;
import com.tordania.common.widget.BadgeView;
import com.tordania.common.widget.PopupManage;
import com.tordania.common.widget.rulerview.SimpleRulerView;
import com.tordania.health.R;
import com.tordania.health.databinding.ActivityFoodAddBinding;
import com.tordania.health.fragment.FoodListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FoodAddActivity extends BaseActivity<ActivityFoodAddBinding> {

    /**
     * Meal type from the "data" extra: 0, 1 and 2 pick their own header image and any other value
     * the fourth; -1 means no type was passed.
     */
    private int type;
    /**
     * Heat of the food open in the popup, set by showPopup and on each ruler move, and read by the
     * confirm button.
     */
    private double hotValue;
    /**
     * Calories already recorded, from the "value" extra (0 when absent), sent unchanged as the
     * already-recorded amount.
     */
    private double beforeValue;
    /**
     * Sum of hotValue over the chosen foods; addFood takes off an entry's old heat before adding
     * its new one, so a food picked again is counted once.
     */
    private double currentCountValue;

    private List<String> tabs;
    private List<Fragment> fragments;
    /**
     * Chosen foods keyed by list item; lookups go through isExitFood, which matches on id rather
     * than on the key object.
     */
    private Map<FoodListBean.ListBean, RequestPostFoodBean.FoodsBean> postMap;
    /**
     * Same chosen entries in pick order, used as the request body; a food picked again replaces
     * its slot instead of being appended.
     */
    private List<RequestPostFoodBean.FoodsBean> postList;

    private View popupView;
    private ViewHolder viewHolder;

    @Override
    protected ActivityFoodAddBinding getViewBinding() {
        return ActivityFoodAddBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        mViewBinding.badgeView.setBadgePosition(BadgeView.POSITION_CENTER);
        mViewBinding.badgeView.setBadgeBackgroundColor(getResources().getColor(R.color.actionbar_color));
        mViewBinding.badgeView.setVisibility(View.INVISIBLE);

        // Both collections must exist before any pick arrives, since addFood and isExitFood read
        // them without null checks.
        postMap = new HashMap<>();
        postList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        //  初始化PopupWindow
        PopupManage.getInstance().createPopup(getPopupView())
                .setMask(true)
                .setAnimationStyle(R.style.PopupBottomToTopAnim, popupView);

        beforeValue = getIntent().getDoubleExtra("value", 0);
        // Assigns type and tests it in one step; with no "data" extra the screen shows the empty
        // state and never loads tabs.
        if ((type = getIntent().getIntExtra("data", -1)) == -1) {
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            return;
        }

        mViewBinding.image.setImageResource(
                type == 0 ? R.mipmap.ic_food_zc :
                        type == 1 ? R.mipmap.ic_food_wuc :
                                type == 2 ? R.mipmap.ic_food_wc :
                                        R.mipmap.ic_food_jc
        );

        loadData();
    }

    /**
     * Also called from onReload, so a failed load can be retried from the error state.
     */
    private void loadData() {
        RequestHealthApi.getFoodTabList(this, new BaseObserver<FoodTabBean>() {
            @Override
            public void onSuccess(FoodTabBean bean) {
                setData(bean);
            }

            @Override
            public void onFailure(int code, String message) {
                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
            }
        });
    }

    /**
     * Builds tabs and fragments as parallel lists, so tab i always opens fragment i; if both
     * sources are empty the pager is still shown, with no tabs.
     */
    private void setData(FoodTabBean bean) {
        if (bean == null) {
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            return;
        }

        fragments = new ArrayList<>();
        tabs = new ArrayList<>();

        // The frequent tab is placed first and gets the whole bean, while each category tab gets
        // only its id.
        if (bean.getFrequentlyOptions() != null && !bean.getFrequentlyOptions().isEmpty()) {
            tabs.add("常用");
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", bean);
            FoodListFragment fragment = new FoodListFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        if (bean.getCategorys() != null && !bean.getCategorys().isEmpty()) {
            for (int i = 0; i < bean.getCategorys().size(); i++) {
                tabs.add(bean.getCategorys().get(i).getName());
                Bundle bundle = new Bundle();
                bundle.putLong("id", bean.getCategorys().get(i).getId());
                FoodListFragment fragment = new FoodListFragment();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }

        initPager();

        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    /**
     * Must run after setData has filled tabs and fragments, because the navigator adapter reads
     * tabs for its count and titles.
     */
    private void initPager() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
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
                        // Tapping a title moves the pager, and ViewPagerHelper.bind below moves
                        // the indicator back when the pager is swiped.
                        mViewBinding.viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(context.getResources().getDimension(R.dimen.dp_5));
                indicator.setLineWidth(context.getResources().getDimension(R.dimen.dp_40));
                indicator.setRoundRadius(90f);
                indicator.setColors(context.getResources().getColor(R.color.actionbar_color));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        });
        mViewBinding.pagerIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mViewBinding.pagerIndicator, mViewBinding.viewPager);

        mViewBinding.viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments));
    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
        mViewBinding.foodAddOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postFood();
            }
        });
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void leftOnClickListener(View view) {
        finish();
    }

    /**
     * Holds the popup's views and wires its buttons and ruler to the activity's ke, hotValue and
     * bean fields.
     */
    class ViewHolder {
        TextView mFoodAddPopupTitleTv;
        TextView mFoodAddPopupValueTv;
        TextView mFoodAddPopupHotTv;
        SimpleRulerView mRulerView;

        ViewHolder(View rootView) {
            mFoodAddPopupTitleTv = rootView.findViewById(R.id.food_add_popup_title_tv);
            mFoodAddPopupValueTv = rootView.findViewById(R.id.food_add_popup_value_tv);
            mFoodAddPopupHotTv = rootView.findViewById(R.id.food_add_popup_hot_tv);
            mRulerView = rootView.findViewById(R.id.food_add_popup_ruler_view);

            rootView.findViewById(R.id.food_add_popup_cancel_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupManage.getInstance().dismiss(popupView);
                }
            });
            rootView.findViewById(R.id.food_add_popup_ok_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupManage.getInstance().dismiss(popupView);
                    // Passes whatever ke and hotValue hold right now, so confirming a new food
                    // without moving the ruler adds it with measure 0 and 0 heat.
                    addFood(bean, ke, hotValue);
                }
            });

            mRulerView.setOnValueChangeListener(new SimpleRulerView.OnValueChangeListener() {
                @Override
                public void onChange(SimpleRulerView simpleRulerView, int index, float value) {
                    ke = value;
                    // Heat is the item's value times the ruler value, e.g. a value of 1.2 at 150
                    // gives 180.
                    hotValue = BigDecimalUtil.mul(bean.getValue(), ke);
                    LogUtil.d("ke->" + ke + ",hotValue->" + hotValue + ",mul->" + BigDecimalUtil.mul(bean.getValue(), ke));
                    mFoodAddPopupValueTv.setText(NumberUtil.formatByDecimal(value));
                    mFoodAddPopupHotTv.setText(NumberUtil.formatByDecimal(hotValue) + "千卡");
                }
            });
        }
    }

    /**
     * Ruler reading for the open popup, reset or restored by showPopup and updated on each ruler
     * change.
     */
    private double ke;
    /**
     * Food the popup is showing; the confirm button passes it to addFood.
     */
    private FoodListBean.ListBean bean;

    private View getPopupView() {
        popupView = LayoutInflater.from(this).inflate(R.layout.food_add_popup_view, null);
        viewHolder = new ViewHolder(popupView);
        return popupView;
    }

    /**
     * Prepares the shared popup for one food: a fresh pick starts the ruler at 0, while a food
     * picked before gets its stored measure and heat back.
     */
    public void showPopup(FoodListBean.ListBean bean) {
        PopupManage.getInstance().showAtLocation(baseFrameLayout, popupView, Gravity.BOTTOM);

        RequestPostFoodBean.FoodsBean foodsBean = isExitFood(bean);
        if (foodsBean == null) {
            viewHolder.mRulerView.setSelectedIndex(0);
            viewHolder.mFoodAddPopupValueTv.setText("0");
            viewHolder.mFoodAddPopupHotTv.setText("0千卡");
            ke = 0;
            hotValue = 0;
        } else {
            ke = foodsBean.getMeasure();
            hotValue = foodsBean.getHotValue();
            viewHolder.mFoodAddPopupValueTv.setText(NumberUtil.formatByDecimal(ke));
            viewHolder.mFoodAddPopupHotTv.setText(NumberUtil.formatByDecimal(hotValue) + "千卡");
            // Ruler index is the measure divided by 10 and cut down, e.g. 150 gives 15 and 155
            // also gives 15.
            viewHolder.mRulerView.setSelectedIndex((int) (foodsBean.getMeasure() / 10f));
        }

        viewHolder.mFoodAddPopupTitleTv.setText(bean.getName());
        // Stored last so the confirm button and ruler listener work on this food from now on.
        this.bean = bean;
    }

    /**
     * Linear scan of postMap's keys comparing ids; returns the stored entry for the first match,
     * or null when the food has not been picked.
     */
    private RequestPostFoodBean.FoodsBean isExitFood(FoodListBean.ListBean bean) {
        Set<FoodListBean.ListBean> beans = postMap.keySet();
        Iterator<FoodListBean.ListBean> iterator = beans.iterator();
        while (iterator.hasNext()) {
            FoodListBean.ListBean next = iterator.next();
            if (next.getId() == bean.getId()) {
                return postMap.get(next);
            }
        }
        return null;
    }

    /**
     * Builds the new entry, then either swaps it in for the old one or appends it, and updates the
     * badge and total text.
     */
    private void addFood(FoodListBean.ListBean bean, double ke, double hotValue) {
        RequestPostFoodBean.FoodsBean foodsBean = new RequestPostFoodBean.FoodsBean();
        foodsBean.setName(bean.getName());
        foodsBean.setId(bean.getId());
        // Measure is stored as an int, so a ruler value of 150.7 is saved as 150.
        foodsBean.setMeasure((int) ke);
        foodsBean.setValue(bean.getValue());
        foodsBean.setHotValue(hotValue);

        RequestPostFoodBean.FoodsBean fb = isExitFood(bean);
        if (fb != null) {
            // Replacing a food's heat, e.g. total 300 with that food at 100 re-picked at 180: 300
            // becomes 200 here and then 380 below.
            currentCountValue -= fb.getHotValue();
            for (int i = 0; i < postList.size(); i++) {
                if (postList.get(i).getId() == bean.getId()) {
                    postList.set(i, foodsBean);
                    break;
                }
            }
        } else {
            postList.add(foodsBean);
        }

        // The badge shows postMap's size, the number of map entries.
        postMap.put(bean, foodsBean);
        currentCountValue += hotValue;
        mViewBinding.badgeView.setText(String.valueOf(postMap.size()));
        mViewBinding.foodAddCountHotValueTv.setText("总食物热量" + NumberUtil.formatByDecimal(currentCountValue) + "千卡");
        // The badge starts invisible in initView and appears with the first pick.
        if (mViewBinding.badgeView.getVisibility() != View.VISIBLE) {
            mViewBinding.badgeView.setVisibility(View.VISIBLE);
        }

    }

    private void postFood() {
        // The dialog opens first and is closed at once when nothing has been picked.
        showDialog();
        if (postList.isEmpty()) {
            dismissDialog();
            ToastUtil.showShort("请选择添加的食物");
            return;
        }

        RequestPostFoodBean bean = new RequestPostFoodBean();
        // Sends the earlier value, the new total, the picks, the meal type and the current user's
        // id together.
        bean.setAlreadyRecordCalorie(beforeValue);
        bean.setCurrNeedRecordCalorie(currentCountValue);
        bean.setFoods(postList);
        bean.setType(type);
        bean.setUserId(AppConfig.getInstance().getUserData().getId());
        RequestHealthApi.postFood(this, bean, new BaseObserver<String>() {
            @Override
            public void onSuccess(String s) {
                dismissDialog();
                // Another screen can refresh its data from this event before this screen closes.
                EventBus.getDefault().post(new HealthDateRefreshEvent(100));
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure the dialog closes with a message and the selection stays, so the user
                // can try again.
                dismissDialogWithFailure("添加失败");
            }
        });
    }

    @Override
    public void onReload() {
        super.onReload();
        loadData();
    }

    /**
     * Foods picked elsewhere arrive here with their measure and heat already worked out and join
     * the same selection through addFood.
     */
    @Subscriber
    public void onFoodSearchEvent(FoodSearchEvent event) {
        addFood(event.bean, event.ke, event.hotValue);
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }
}
