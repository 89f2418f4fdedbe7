/*
 * Shows today's food intake against a daily target. loadTarget fetches the target and sets it as
 * the circular progress bar's maximum, then calls loadData. loadData fetches today's entries, and
 * setData groups them into four meal sections, each under a title row, and shows the eaten and
 * remaining amounts. The header view built in initSwip holds the date, the progress bar and four
 * add buttons that open FoodAddActivity for a meal type. On each resume and each user-data refresh
 * event, the profile is checked, and an incomplete one triggers a blocking dialog; initSwip must
 * run before any request because it creates holder, list and adapter.
 */
package com.tordania.health.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordania.common.api.RequestHealthApi;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.FoodOneDayBean;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.event.HealthDateRefreshEvent;
import com.tordania.common.event.RefreshUserDataEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.ui.my.activity.BasicInformationActivity;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.BigDecimalUtil;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.widget.DKCircleDashesProgressBar;
import com.tordania.common.widget.dialog.CommonDialog;
import com.tordania.common.widget.swipemenulistview.SwipeMenu;
import com.tordania.common.widget.swipemenulistview.SwipeMenuCreator;
import com.tordania.common.widget.swipemenulistview.SwipeMenuItem;
import com.tordania.common.widget.swipemenulistview.SwipeMenuListView;
import com.tordania.health.R;
import com.tordania.health.adapter.FoodAdapter;
import com.tordania.health.databinding.ActivityFoodBinding;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

@Route(path = "/health/diet")
public class FoodActivity extends BaseActivity<ActivityFoodBinding> {

    /**
     * Created in getHeadView during initSwip and used by the network callbacks, so it stays null
     * until initData has run initSwip.
     */
    private ViewHolder holder;
    private FoodAdapter adapter;
    /**
     * The adapter holds this same list instance, so setData clears and refills it in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<FoodOneDayBean.OptionsBean> list;
    /**
     * Set when the target request succeeds; used as the progress maximum, for the remaining amount
     * in setData, and passed to FoodHistoryActivity.
     */
    private double targetValue;
    /**
     * Day total taken from the server's value1, not summed from the entries; also passed to
     * FoodAddActivity under the key "value".
     */
    private double countValue;


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // initSwip must come first: loadTarget's success callback writes into holder's progress
        // bar.
        initSwip();
        loadTarget(true);
    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected ActivityFoodBinding getViewBinding() {
        return ActivityFoodBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    /**
     * When true, the day's data is loaded after the target arrives; when false, the page is only
     * marked successful with the target updated.
     */
    private void loadTarget(boolean isLonadData) {
        RequestHealthApi.getFoodTarget(this, new BaseObserver<Double>(){

            @Override
            public void onSuccess(Double value) {
                targetValue = value;
                holder.mFoodProgressBar.setMaxProgress((float) targetValue);
                if (isLonadData) {
                    loadData();
                } else {
                    baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
            }
        });
    }

    private void loadData() {
        // Today's date string both labels the header and is the key sent to the server.
        String ymd = DateUtils.getYMDByMillisecond(System.currentTimeMillis());
       holder.mDateTv.setText(ymd);
        RequestHealthApi.getOneDayFoodData(this, ymd, new BaseObserver<FoodOneDayBean>(){

            @Override
            public void onSuccess(FoodOneDayBean data) {
                baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                setData(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
            }
        });
    }

    /**
     * Rebuilds the flat list from a server response: four title rows (viewType 1) followed by
     * their entry rows (viewType 2), then refreshes the progress and remaining text.
     */
    private void setData(FoodOneDayBean data) {
        if (!list.isEmpty()) { // 防止刷新出现重复数据
            list.clear();
        }
        // Reset first so a null response shows zero progress and a remaining amount equal to the
        // whole target.
        countValue = 0;
        if (data != null) {
            countValue = data.getValue1();
            if (data.getOptions() != null && !data.getOptions().isEmpty()) {
                //早中餐加餐
                List<FoodOneDayBean.OptionsBean> breakfasts = new ArrayList<>();
                FoodOneDayBean.OptionsBean breakfastBean = new FoodOneDayBean.OptionsBean();
                breakfastBean.setViewType(1); // 标题
                breakfastBean.setOptionName("早餐");
                breakfasts.add(breakfastBean);
                List<FoodOneDayBean.OptionsBean> lunchs = new ArrayList<>();
                FoodOneDayBean.OptionsBean lunchBean = new FoodOneDayBean.OptionsBean();
                lunchBean.setViewType(1); // 标题
                lunchBean.setOptionName("午餐");
                lunchs.add(lunchBean);
                List<FoodOneDayBean.OptionsBean> dinners = new ArrayList<>();
                FoodOneDayBean.OptionsBean diningBean = new FoodOneDayBean.OptionsBean();
                diningBean.setViewType(1); // 标题
                diningBean.setOptionName("晚餐");
                dinners.add(diningBean);
                List<FoodOneDayBean.OptionsBean> others = new ArrayList<>();
                FoodOneDayBean.OptionsBean otherBean = new FoodOneDayBean.OptionsBean();
                otherBean.setViewType(1); // 标题
                otherBean.setOptionName("加餐");
                others.add(otherBean);

                // Per-section totals, written later into each title row's value so the title shows
                // the meal subtotal.
                double count1 = 0;
                double count2 = 0;
                double count3 = 0;
                double count4 = 0;
                // Entries are routed by type: 0 breakfast, 1 lunch, 2 dinner, 3 snacks; an entry
                // with any other type is marked as an item row but added to no section.
                for (FoodOneDayBean.OptionsBean bean : data.getOptions()) {
                    bean.setViewType(2);
                    switch (bean.getType()) {
                        case 0:
                            breakfasts.add(bean);
                            // An entry's amount is value times size via BigDecimalUtil, e.g. value
                            // 50 and size 2 add 100 to the breakfast total.
                            count1 += BigDecimalUtil.mul(bean.getValue(), bean.getSize());
                            break;
                        case 1:
                            lunchs.add(bean);
                            count2 += BigDecimalUtil.mul(bean.getValue(), bean.getSize());
                            break;
                        case 2:
                            dinners.add(bean);
                            count3 += BigDecimalUtil.mul(bean.getValue(), bean.getSize());
                            break;
                        case 3:
                            others.add(bean);
                            count4 += BigDecimalUtil.mul(bean.getValue(), bean.getSize());
                            break;
                    }
                }
                // A size above 1 means the section has at least one entry besides its title; meals
                // with no entries are left out entirely, and sections keep the fixed order
                // breakfast, lunch, dinner, snacks.
                if (breakfasts.size() > 1) {
                    breakfasts.get(0).setValue(count1);
                    list.addAll(breakfasts);
                }
                if (lunchs.size() > 1) {
                    lunchs.get(0).setValue(count2);
                    list.addAll(lunchs);
                }
                if (dinners.size() > 1) {
                    dinners.get(0).setValue(count3);
                    list.addAll(dinners);
                }
                if (others.size() > 1) {
                    others.get(0).setValue(count4);
                    list.addAll(others);
                }
            }
        }
        adapter.notifyDataSetChanged();
        holder.mFoodProgressBar.setProgress((float) countValue);
        // The plain double difference only decides the sign; the shown text uses
        // BigDecimalUtil.sub. E.g. target 2000 and count 1500 give 500, while count 2100 gives "0"
        // rather than a negative value.
        double value2 = targetValue - countValue;
        String value = value2 <= 0 ? "0" : NumberUtil.formatByDecimal( BigDecimalUtil.sub(targetValue, countValue));
        holder.mFoodEatValueTv.setText(value);
    }

    private void initSwip() {
        // Builds the list, adapter, header and swipe menu once; called only from initData.
        list = new ArrayList<>();
        adapter = new FoodAdapter(list, this);
        mViewBinding.lv.setAdapter(adapter);
        // The header is added as not selectable, so taps on it don't count as list item clicks.
        mViewBinding.lv.addHeaderView(getHeadView(), null, false);
        mViewBinding.lv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Choosing the menu item only closes the open swipe menu; returning true reports
                // the click as handled.
                mViewBinding.lv.smoothCloseMenu();
                return true;
            }
        });

        // The creator builds a single menu item titled 删除, 90dp wide, with white text on a red
        // background.
        mViewBinding.lv.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(FoodActivity.this);
                openItem.setTitleColor(getResources().getColor(R.color.white));
                openItem.setTitle("删除");
                openItem.setTitleSize(14);
                openItem.setWidth((int) getResources().getDimension(R.dimen.dp_90));
                openItem.setBackground(new ColorDrawable(getResources().getColor(R.color.red_ff4747)));
                menu.addMenuItem(openItem);
            }
        });
    }

    private View getHeadView() {
        // The header is inflated without a parent; the ViewHolder binds its views and click
        // handlers as a side effect.
        View view = LayoutInflater.from(this).inflate(R.layout.food_head_view, null);
        holder = new ViewHolder(view);
        return view;
    }

    /* actionbar 事件 */
    @Override
    public void leftOnClickListener(View v) {
        finish();
    }
    @Override
    public void rightOnClickListener(View v) {
        // Hands the current target to the history screen under "data"; if the target request
        // hasn't succeeded yet, this is 0.
        Bundle bundle = new Bundle();
        bundle.putDouble("data", targetValue);
        ActivitySkipUtil.skip(this, FoodHistoryActivity.class, bundle);
    }

    @Override
    public void onReload() {
        // A reload repeats the full chain: target first, then the day's data.
        super.onReload();
        loadTarget(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the dialog comes back after returning from BasicInformationActivity
        // while the profile is still incomplete.
        showHintDialog();
    }


    @Subscriber
    public void onRefreshEvent(HealthDateRefreshEvent event) {
        // Only event type 100 triggers a refresh; it reloads today's entries but keeps the
        // previously fetched target.
        if (event.type == 100) {
            loadData();
        }
    }

    private void showHintDialog() {
        // The profile counts as incomplete if birthday is empty, sex is negative, or weight or
        // height is not positive.
        UserDataBean userData = AppConfig.getInstance().getUserData();
        if (TextUtils.isEmpty(userData.getBirthday()) || userData.getSex() < 0 || userData.getWeight() <= 0 || userData.getHeight() <= 0
                || TextUtils.isEmpty(userData.getBirthday()) ) {
            // The dialog can't be dismissed by back or outside touch. OK opens
            // BasicInformationActivity, and cancel closes this screen, so the user can't stay here
            // with an incomplete profile.
            new CommonDialog.Build(this)
                    .setDefaultCancelable(false)
                    .setDefaultContent("您的基本资料信息不完整，我们无法计算您的合理饮食，请补全基本资料再使用哦")
                    .setDefaultBtnOkText("去补全")
                    .setOnClickListener(new CommonDialog.Build.OnClickListener() {
                        @Override
                        public void onOkClickListener(DialogInterface dialog) {
                            dialog.dismiss();
                            ActivitySkipUtil.skip(FoodActivity.this, BasicInformationActivity.class);
                        }

                        @Override
                        public void onCancelClickListener(DialogInterface dialog) {
                            dialog.dismiss();
                            FoodActivity.this.finish();
                        }
                    })
                    .show();
        }
    }

    @Subscriber
    public void onRefreshUserInfoEvent(RefreshUserDataEvent event) {
        // Rechecks the profile whenever user data changes, so the dialog can also appear while the
        // screen is already shown.
        showHintDialog();
    }

    /**
     * An inner, non-static class so its click handler can read countValue and start activities
     * from the enclosing FoodActivity.
     */
    class ViewHolder implements View.OnClickListener {

        TextView mDateTv;
        TextView mFoodEatValueTv;
        DKCircleDashesProgressBar mFoodProgressBar;
        ImageView mFoodAddBreakfastImage;
        ImageView mFoodAddLunchImage;
        ImageView mFoodAddDinnerImage;
        ImageView mFoodAddSnacksImage;

        ViewHolder(View view) {
            mDateTv = view.findViewById(R.id.food_date_tv);
            mFoodEatValueTv = view.findViewById(R.id.food_eat_value_tv);
            mFoodProgressBar = view.findViewById(R.id.food_progress_bar);
            mFoodAddBreakfastImage = view.findViewById(R.id.food_add_breakfast_image);
            mFoodAddLunchImage = view.findViewById(R.id.food_add_lunch_image);
            mFoodAddDinnerImage = view.findViewById(R.id.food_add_dinner_image);
            mFoodAddSnacksImage = view.findViewById(R.id.food_add_snacks_image);
            mFoodAddBreakfastImage.setOnClickListener(this);
            mFoodAddLunchImage.setOnClickListener(this);
            mFoodAddDinnerImage.setOnClickListener(this);
            mFoodAddSnacksImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            // Each add button sends the day's current total under "value" and a meal code under
            // "data", using the same 0–3 codes that setData uses to sort entries.
            bundle.putDouble("value", countValue);
            int id = v.getId();
            if (id == R.id.food_add_breakfast_image) {
                bundle.putInt("data", 0);
                ActivitySkipUtil.skip(FoodActivity.this, FoodAddActivity.class, bundle);
            } else if (id == R.id.food_add_lunch_image) {
                bundle.putInt("data", 1);
                ActivitySkipUtil.skip(FoodActivity.this, FoodAddActivity.class, bundle);
            } else if (id == R.id.food_add_dinner_image) {
                bundle.putInt("data", 2);
                ActivitySkipUtil.skip(FoodActivity.this, FoodAddActivity.class, bundle);
            } else if (id == R.id.food_add_snacks_image) {
                bundle.putInt("data", 3);
                ActivitySkipUtil.skip(FoodActivity.this, FoodAddActivity.class, bundle);
            }
        }


    }
}
