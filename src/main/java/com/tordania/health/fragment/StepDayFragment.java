/*
 * Shows one day's step count against a target on an arc progress bar, driven by a StepActivity
 * host that owns the date strip and view pager. initData casts the host, builds the bottom popup
 * for choosing a target, builds a list of 366 days ending today, and loads the newest day. After
 * that, page selection, date selection in the activity and refresh events each reload or re-push
 * the day at index. Every loaded result is cached in dayBean and mirrored to the activity through
 * setData. Picking a target in the popup sends it to the server and, on success, to the arc bar,
 * the activity and the device manager.
 */
package com.tordania.health.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tordania.common.BleManage;
import com.tordania.common.api.RequestHealthApi;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.DateBean;
import com.tordania.common.bean.StepOneDayBean;
import com.tordania.common.event.HealthDateRefreshEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.DdDeviceManager;
import com.tordania.common.util.LogUtil;
import com.tordania.common.util.ToastUtil;
import com.tordania.common.widget.PopupManage;
import com.tordania.common.widget.wheel.WheelPicker;
import com.tordania.health.R;
import com.tordania.health.activity.StepActivity;
import com.tordania.health.databinding.FragmentStepDayBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 步数day fragment
 */
public class StepDayFragment extends BaseFragment<FragmentStepDayBinding> {

    /**
     * Position in dayDates of the day on screen; it stays -1 until initData has built the list and
     * chosen the last entry.
     */
    private int index = -1;
    /**
     * Host activity, assigned in initData; setListener and the loaders all call into it.
     */
    public StepActivity activity;
    /**
     * Last day fetched from the server, or null after a failed request; page selection re-sends it
     * to the activity.
     */
    private StepOneDayBean dayBean;
    /**
     * Popup root, assigned inside getPopupView; the cancel and OK buttons in ViewHolder dismiss
     * the popup through this field.
     */
    public View popupView;
    private ViewHolder holder;
    /**
     * Built once by setDate with 366 entries from oldest to newest, so the last index is today.
     */
    private List<DateBean> dayDates;

    @Override protected FragmentStepDayBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentStepDayBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    private void initPopup() {
        // getPopupView() runs as the argument to createPopup before setAnimationStyle reads
        // popupView, so the field is already assigned when it is passed.
        PopupManage.getInstance().createPopup(getPopupView()).setAnimationStyle(R.style.PopupBottomToTopAnim, popupView).setMask(true);
    }

    private View getPopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.health_water_popup_view, null);
        holder = new ViewHolder(popupView);
        List list = new ArrayList();
        // Picker entries are strings from "0" to "49900" in steps of 100, which is 500 items; the
        // OK button parses the chosen string back into an int.
        for (int i = 0; i < 50000; i += 100) {
            list.add("" + i);
        }
        holder.mHealthWaterPopupPicker.setData(list);
        return popupView;
    }


    @Override
    protected void initData() {
        LogUtil.d("StepDayFragment");
        activity = (StepActivity) getActivity();
        // Without a StepActivity host, the popup, the date list and index are never set up, so
        // index stays -1.
        if (activity == null) {
            return;
        }
        initPopup();
        setDate();
        // Chooses the newest day; with 366 entries index becomes 365.
        index = dayDates.size() - 1;
        loadData(dayDates.get(index).getDate());
    }

    @Override
    protected void setListener() {
        activity.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is this fragment, so when it comes back into view the activity gets the
                // date list and the cached day again without a new request.
                if (position == 0) {
                    setDate();
                    activity.setOneDayStepData(dayBean);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        activity.addDateSelListener(new StepActivity.OnDateSelListener() {
            @Override
            public void onSelected(int position) {
                // Date picks on other pages are ignored, and picking the day already shown does
                // not trigger a second request.
                if (activity.getViewPager().getCurrentItem() != 0) {
                    return;
                }
                if (index == activity.getDateIndex()) {
                    return;
                }
                index = activity.getDateIndex();
                loadData(dayDates.get(index).getDate());
            }
        });
    }

    private void setStepTarget(int value) {
        // The target is only sent when a band is bound and connected; otherwise a toast is shown
        // and nothing is requested.
        if (BleManage.getInstance().getBleBind() == null || !BleManage.getInstance().getBleBind().isConnected()) {
            ToastUtil.showShort("未连接设备，请先连接设备后设置");
            return;
        }
        RequestHealthApi.setStepTarget(this, value, new BaseObserver<String>() {
            @Override
            public void onSuccess(String stepOneDayBean) {
                // Local state changes only after the server has accepted the new target.
                setDeviceStepTarget(value);
            }

            @Override
            public void onFailure(int statusCode, String errMsg) {

            }
        });
    }

    private void setDeviceStepTarget(int value) {
        mViewBinding.stepDayTodayArcBar.setMaxProgress(value);
        activity.setTarget(value);
        DdDeviceManager.getInstance().setTargetStep(value);
    }

    public void setData(StepOneDayBean data) {
        // The activity is updated before the null check, so it also receives null when a load
        // fails.
        activity.setOneDayStepData(data);
        if (data == null) {
            mViewBinding.stepDayTodayValueTv.setText("--");
            mViewBinding.stepDayTodayDeviceValueTv.setText("--");
            mViewBinding.stepDayTodayArcBar.setProgress(0);
            mViewBinding.stepDayTodayDeviceValueTv.setText("手环步数：--");
            return;
        }
        // A missing or non-positive target falls back to 10000: a target of 0 with 2500 steps
        // gives max 10000 and progress 2500.
        int targetValue = data.getTargetValue() <= 0 ? 10000 : data.getTargetValue();
        mViewBinding.stepDayTodayArcBar.setMaxProgress(targetValue);
        mViewBinding.stepDayTodayArcBar.setProgress(data.getStep());
        mViewBinding.stepDayTodayValueTv.setText("" + data.getStep());
        // The band line shows the same step value as the main value text.
        mViewBinding.stepDayTodayDeviceValueTv.setText("手环步数：" + data.getStep());
    }

    private void loadData(String date) {
        RequestHealthApi.getOneDayStepData(activity, date, new BaseObserver<StepOneDayBean>() {
            @Override
            public void onSuccess(StepOneDayBean stepOneDayBean) {
                dayBean = stepOneDayBean;
                setData(dayBean);
            }

            @Override
            public void onFailure(int statusCode, String errMsg) {
                // A failed load clears the cache, so the screen shows dashes and later page
                // switches push null to the activity.
                dayBean = null;
                setData(dayBean);
            }
        });
    }


    private void setDate() {
        String date = DateUtils.getYMDByMillisecond(System.currentTimeMillis());
        if (dayDates == null) {
            dayDates = new ArrayList<>();
            // Starts from today and steps back one day per pass, then reverses so the list runs
            // from oldest to newest; for a value shaped like year-month-day, the label keeps only
            // month/day, because it cuts at the first "-" and turns the remaining "-" into "/".
            for (int i = 0; i < 366; i++) {
                String s = date.substring(date.indexOf("-") + 1, date.length()).replace("-", "/");
                DateBean bean = new DateBean();
                bean.setDate(date);
                bean.setTxt(s);
                dayDates.add(bean);
                date = DateUtils.getBeforeDayDate(date);
            }
            Collections.reverse(dayDates);
        }
        // Later calls skip the rebuild and only hand the existing list and the current index to
        // the activity.
        activity.setDate(dayDates, index);
    }

    @Subscriber
    public void onHealthDataEvent(HealthDateRefreshEvent event) {
        // Only events of type 101 trigger a reload; the index check skips the reload until
        // initData has chosen a day.
        if (event.type == 101) {
            if (index == -1) {
                return;
            }
            loadData(dayDates.get(index).getDate());
        }
    }

    /**
     * Binds the target popup's views: cancel only dismisses, while OK dismisses, reads the
     * picker's current string and passes its int value to setStepTarget.
     */
    class ViewHolder {
        TextView mHealthWaterPopupTitleTv;
        WheelPicker mHealthWaterPopupPicker;

        public ViewHolder(View view) {
            mHealthWaterPopupTitleTv = view.findViewById(R.id.health_water_popup_title_tv);
            mHealthWaterPopupPicker = view.findViewById(R.id.health_water_popup_picker);
            view.findViewById(R.id.health_water_popup_cancel_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupManage.getInstance().dismiss(popupView);
                }
            });
            view.findViewById(R.id.health_water_popup_ok_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupManage.getInstance().dismiss(popupView);
                    String value = (String) mHealthWaterPopupPicker.getData().get(mHealthWaterPopupPicker.getCurrentItemPosition());
                    LogUtil.d("pick value->" + value);
                    setStepTarget(Integer.parseInt(value));
                }
            });

            mHealthWaterPopupTitleTv.setText("设置目标");
            mHealthWaterPopupPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    // A selection change is only logged; the target is sent only when OK is
                    // tapped.
                    LogUtil.d("pick value->" + picker.getData().get(picker.getCurrentItemPosition()));
                }
            });
        }
    }
}
