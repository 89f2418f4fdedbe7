/*
 * Records one weight entry: the user picks a date in a year/month/day wheel popup, a time in an
 * hour/minute wheel popup, and weight and body fat on two rulers, then submits them with profile
 * data through RequestHealthApi.recordWeight. The fields date, time, weight and fat are shared
 * state. Popup and ruler listeners write them, and recordWeight reads them. A time can be picked
 * only after a date, and future dates or times are rejected. Changing the date drops a time that
 * would become future. On success a HealthDateRefreshEvent is posted and the screen finishes.
 */
package com.tordania.health.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tordania.common.api.RequestHealthApi;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.RequestRecordWeightBean;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.event.HealthDateRefreshEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.BigDecimalUtil;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.util.ToastUtil;
import com.tordania.common.widget.PopupManage;
import com.tordania.common.widget.rulerview.SimpleRulerView;
import com.tordania.common.widget.wheel.WheelPicker;
import com.tordania.health.R;
import com.tordania.health.databinding.ActivityWeightRecordBinding;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class WeightRecordActivity extends BaseActivity<ActivityWeightRecordBinding> implements View.OnClickListener {
    /**
     * Root view of the year/month/day popup. PopupManage uses it as the key to show, animate and
     * dismiss that popup.
     */
    private View popupBirthdayView;
    private View popupTimeView;
    /**
     * Confirmed date in the wheel text form: year, then month and day zero-padded with their 年/月/日
     * suffixes. It stays null until the first confirmation.
     */
    private String date;
    /**
     * Confirmed time as hour:minute, unpadded because the wheel lists hold 0–23 and 0–59 without
     * leading zeros. It is null until set, and cleared when a new date puts it in the future.
     */
    private String time;
    /**
     * Weight ruler index times 0.1.
     */
    private double weight;
    /**
     * Body-fat value taken straight from the fat ruler. It stays 0 if that ruler is never moved,
     * and is sent as bfr.
     */
    private double fat;

    @Override
    protected ActivityWeightRecordBinding getViewBinding() {
        return ActivityWeightRecordBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        // Both getPopup* calls run before their field is read as the setAnimationStyle argument,
        // because Java evaluates the receiver chain left to right. So popupBirthdayView and
        // popupTimeView are already assigned there.
        PopupManage.getInstance().createPopup(getPopupBirthdayView()).setAnimationStyle(R.style.PopupBottomToTopAnim, popupBirthdayView)
                .createPopup(getPopupTimeView()).setAnimationStyle(R.style.PopupBottomToTopAnim, popupTimeView)
                .setMask(true);
        //初始化尺子
        initRuler();
    }

    private void initRuler() {
        // Index 500 makes the weight start at 500 × 0.1 = 50.0, so weight is positive and passes
        // recordWeight's check even if the ruler is never touched.
        mViewBinding.weightRulerView.setTop(true);
        mViewBinding.weightRulerView.setSelectedIndex(500);
        weight = mViewBinding.weightRulerView.getSelectedIndex() * 0.1;
        mViewBinding.weightValueTv.setText(NumberUtil.formatByDecimal(weight));
        mViewBinding.weightRulerView.setOnValueChangeListener(new SimpleRulerView.OnValueChangeListener() {
            @Override
            public void onChange(SimpleRulerView simpleRulerView, int index, float value) {
                // The weight comes from the index, not the float value, so it changes in steps of
                // 0.1 (index 653 gives 65.3). The text view always mirrors the field.
                weight = BigDecimalUtil.mul(index, 0.1);
                mViewBinding.weightValueTv.setText(NumberUtil.formatByDecimal(weight));
            }
        });
        mViewBinding.fatRulerView.setTop(true);
        mViewBinding.fatRulerView.setOnValueChangeListener(new SimpleRulerView.OnValueChangeListener() {
            @Override
            public void onChange(SimpleRulerView simpleRulerView, int index, float value) {
                // Unlike weight, fat uses the ruler's own reported value and not its index.
                fat = value;
                mViewBinding.fatValueTv.setText(NumberUtil.formatByDecimal(fat));
            }
        });
    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
        mViewBinding.recordDateTv.setOnClickListener(this);
        mViewBinding.recordTimeTv.setOnClickListener(this);
        mViewBinding.okBtn.setOnClickListener(this);
        mViewBinding.bindDeviceTv.setOnClickListener(this);
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    @Override
    public void leftOnClickListener(View view) {
        this.finish();
    }

    @Override
    public void onClick(View view) {
        // Dispatches the clicks registered in setListener. The actionbar's left button is handled
        // separately by leftOnClickListener.
        int id = view.getId();
        if (id == R.id.record_date_tv) {
            PopupManage.getInstance().showAtLocation(baseFrameLayout, popupBirthdayView, Gravity.BOTTOM);
        } else if (id == R.id.record_time_tv) {
            // The time popup's confirm handler parses date, so opening it without a date is
            // blocked here.
            if (TextUtils.isEmpty(date)) {
                ToastUtil.showShort("请先选择日期");
                return;
            }
            PopupManage.getInstance().showAtLocation(baseFrameLayout, popupTimeView, Gravity.BOTTOM);
        } else if (id == R.id.ok_btn) {
            recordWeight();
        } else if (id == R.id.bind_device_tv) {
            // Opens the device-adding screen through the ARouter route path.
            ARouter.getInstance().build("/device/add_device").navigation();
        }
    }

    /**
     * Checks date, then time, then weight > 0, stopping at the first failure with a toast. It then
     * shows the loading dialog and sends the request built from the fields and the stored user
     * profile.
     */
    private void recordWeight() {
        if (TextUtils.isEmpty(date)) {
            ToastUtil.showShort("请选择记录日期");
            return;
        }
        if (TextUtils.isEmpty(time)) {
            ToastUtil.showShort("请选择记录时间");
            return;
        }
        if (weight <= 0) {
            ToastUtil.showShort("请滑动选择您的体重");
            return;
        }
        showDialog();

        UserDataBean userData = AppConfig.getInstance().getUserData();
        RequestRecordWeightBean requestRecordWeightBean = new RequestRecordWeightBean();
        requestRecordWeightBean.setUserId(userData.getId());
        // Turns the date's 年 and 月 into dashes, drops 日, and appends the time plus ":00". For
        // example, a date with 03月05日 and time 9:7 yields "…-03-05 9:7:00".
        requestRecordWeightBean.setRecordTime(date.replace("年", "-").replace("月", "-").replace("日", "") + " " + time + ":00");
        requestRecordWeightBean.setCurrentWeight(weight);
        requestRecordWeightBean.setBfr(fat);
        requestRecordWeightBean.setHeight(userData.getHeight());
        // Age is set only when a birthday is stored; otherwise the bean keeps its default.
        if (!TextUtils.isEmpty(userData.getBirthday())) {
            requestRecordWeightBean.setAge(DateUtils.getAge(userData.getBirthday()));
        }
        requestRecordWeightBean.setSex(userData.getSex());
        RequestHealthApi.recordWeight(this, requestRecordWeightBean, new BaseObserver<String>() {
            @Override
            public void onSuccess(String s) {
                dismissDialog();
                // Subscribers to HealthDateRefreshEvent are told to refresh before the screen
                // closes. On failure the server message goes to dismissDialogWithFailure and the
                // screen stays open.
                EventBus.getDefault().post(new HealthDateRefreshEvent(5));
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                dismissDialogWithFailure(message);
            }
        });
    }

    /**
     * 时间选择器
     */
    private View getPopupTimeView() {
        // Assigns the field before building the holder, so the holder's confirm and cancel
        // listeners can dismiss popupTimeView by reference.
        popupTimeView = LayoutInflater.from(this).inflate(R.layout.popup_time_view, null);
        // The holder is not stored. It lives on through the click and selection listeners it
        // registers on the view.
        new TimeViewHolder(popupTimeView);
        return popupTimeView;
    }


    private View getPopupBirthdayView() {
        // Inflated without a parent because the view is shown in a popup, not attached to the
        // activity layout.
        popupBirthdayView = LayoutInflater.from(this).inflate(R.layout.popup_birthday_view, null);
        new BirthdayViewHolder(popupBirthdayView);
        return popupBirthdayView;
    }


    /**
     * 时间选择器ViewHolder
     */
    class TimeViewHolder {

        /**
         * Hour and minute wheels, both preset to the current time when the popup is built.
         */
        WheelPicker mPopupHourPicker;
        WheelPicker mPopupMinutePicker;

        TimeViewHolder(View view) {
            mPopupHourPicker = view.findViewById(R.id.popup_hour_picker);
            mPopupMinutePicker = view.findViewById(R.id.popup_minute_picker);

            view.findViewById(R.id.popup_cancel_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupManage.getInstance().dismiss(popupTimeView);
                }
            });
            view.findViewById(R.id.popup_ok_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupManage.getInstance().dismiss(popupTimeView);
                    // The cast holds because setData is given String lists below.
                    String hour = (String) mPopupHourPicker.getData().get(mPopupHourPicker.getCurrentItemPosition());
                    String minute = (String) mPopupMinutePicker.getData().get(mPopupMinutePicker.getCurrentItemPosition());
                    String timeText = hour + ":" + minute;
                    // Joins the confirmed date with the picked time. A later-than-now result is
                    // rejected with a toast, and time keeps its previous value. For example,
                    // picking 23:0 on today's date at noon is refused.
                    long millisecondByHM = DateUtils.getMillisecondByDateForYMDHM(date.replace("年", "-").replace("月", "-").replace("日", "") + " " + timeText);
                    long nowTimeMillisecond = System.currentTimeMillis();
                    if (millisecondByHM > nowTimeMillisecond) {
                        ToastUtil.showShort("未来的时间不可选哦");
                        return;
                    }
                    time = timeText;
                    mViewBinding.recordTimeTv.setText(time);
                }
            });

            // The lists start at 0, so the position equals the value, and the current hour and
            // minute can be used directly as positions.
            int currentHour = DateUtils.getCurrentHour();
            int currentMinute = DateUtils.getCurrentMinute();

            List<String> hourList = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                hourList.add(i + "");
            }
            mPopupHourPicker.setData(hourList);
            mPopupHourPicker.setSelectedItemPosition(currentHour);

            List<String> minuteList = new ArrayList<>();
            for (int i = 0; i < 60; i++) {
                minuteList.add(i + "");
            }
            mPopupMinutePicker.setData(minuteList);
            mPopupMinutePicker.setSelectedItemPosition(currentMinute);
        }

    }

    /**
     * Drives the date popup. year, month and day hold the wheels' current text, with month and day
     * zero-padded below 10. days is the one list backing the day wheel and is refilled in place
     * when year or month changes.
     */
    class BirthdayViewHolder {
        TextView mPopupBirthdayTitleTv;
        WheelPicker mPopupBirthdayYearPicker;
        WheelPicker mPopupBirthdayMonthPicker;
        WheelPicker mPopupBirthdayDayPicker;

        String year;
        String month;
        String day;
        List<String> days;

        BirthdayViewHolder(View view) {
            mPopupBirthdayTitleTv = view.findViewById(R.id.popup_birthday_title_tv);
            mPopupBirthdayYearPicker = view.findViewById(R.id.popup_birthday_year_picker);
            mPopupBirthdayMonthPicker = view.findViewById(R.id.popup_birthday_month_picker);
            mPopupBirthdayDayPicker = view.findViewById(R.id.popup_birthday_day_picker);
            view.findViewById(R.id.popup_birthday_cancel_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupManage.getInstance().dismiss(popupBirthdayView);
                }
            });
            view.findViewById(R.id.popup_birthday_ok_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupManage.getInstance().dismiss(popupBirthdayView);
                    // Now is turned into year-month-day text and back, so it is compared in the
                    // same form as the selected date.
                    long nowTimeMillisecond = DateUtils.getMillisecondByYMDText(DateUtils.getYMDTextByMillisecond(System.currentTimeMillis()));
                    // Concatenates the padded parts, for example year text + "03月" + "07日".
                    String selectYMDText = year + month + day;
                    long selectTimeMillisecond = DateUtils.getMillisecondByYMDText(selectYMDText);
                    if (selectTimeMillisecond > nowTimeMillisecond) {
                        ToastUtil.showShort("未来的日期不能选哦");
                        return;
                    }
                    date = selectYMDText;
                    mViewBinding.recordDateTv.setText(date);
                    // A time chosen for another date is dropped if it lies in the future on this date.
                    if (!TextUtils.isEmpty(time) && DateUtils.getMillisecondByDateForYMDHM(date.replace("年", "-").replace("月", "-").replace("日", "") + " " + time) > System.currentTimeMillis()) {
                        time = null;
                        mViewBinding.recordTimeTv.setText("");
                    }
                }
            });
            initPick();
            mPopupBirthdayTitleTv.setText("选择日期");
            mPopupBirthdayYearPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    // A year change rebuilds the day list for the selected month, so February
                    // follows leap years.
                    year = (String) picker.getData().get(position);
                    // Stripping the suffix before parseInt works for padded and unpadded values:
                    // "03月" → 3.
                    int aMonthDay = DateUtils.getMonthDayByYearMonth(Integer.parseInt(year.replace("年", "")), Integer.parseInt(month.replace("月", "")));
                    days.clear();
                    for (int i = 0; i < aMonthDay; i++) {
                        days.add(i + 1 + "日");
                    }
                    mPopupBirthdayDayPicker.setData(days);
                    // Clamps a day that no longer exists. For example, 31日 followed by a switch to
                    // a 30-day month becomes "30日". Clamped values are always at least 28, so no
                    // padding is needed.
                    if (Integer.parseInt(day.replace("日", "")) > aMonthDay) {
                        day = aMonthDay + "日";
                    }
                }
            });

            mPopupBirthdayMonthPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    month = (String) picker.getData().get(position);
                    // The month is parsed here before the padding below is applied, so both forms
                    // parse to the same number.
                    int aMonthDay = DateUtils.getMonthDayByYearMonth(Integer.parseInt(year.replace("年", "")), Integer.parseInt(month.replace("月", "")));
                    if (!days.isEmpty()) {
                        days.clear();
                    }
                    for (int i = 0; i < aMonthDay; i++) {
                        days.add(i + 1 + "日");
                    }
                    mPopupBirthdayDayPicker.setData(days);
                    if (Integer.parseInt(day.replace("日", "")) > aMonthDay) {
                        day = aMonthDay + "日";
                    }
                    // Positions 0–8 are months 1–9, which get a leading zero: position 2 gives
                    // "03月".
                    if (position < 9) {
                        month = "0" + month;
                    }
                }
            });

            mPopupBirthdayDayPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    day = (String) picker.getData().get(position);
                    // Positions 0–8 are days 1–9, so position 6 gives "07日", which matches the
                    // padding of month.
                    if (position < 9) {
                        day = "0" + day;
                    }
                }
            });
        }

        /**
         * Fills the wheels with years from 1800 to the current year, months 1–12 and the current
         * month's days. It selects today, then reads the selections back into year, month and day,
         * padded the same way as in the listeners.
         */
        public void initPick() {
            List<String> years = new ArrayList<>();
            //设置开始结束时间
            int currentYear = DateUtils.getCurrentYear();
            // The exclusive bound currentYear + 1 makes the current year the last entry.
            for (int i = 1800; i < currentYear + 1; i++) {
                years.add(i + "年");
            }
            List<String> month = new ArrayList<>();
            for (int i = 1; i <= 12; i++) {
                month.add(i + "月");
            }

            days = new ArrayList<>();
            // The first day list uses the current year and month, so the current-day position
            // fits.
            int aMonthDay = DateUtils.getMonthDayByYearMonth(currentYear, DateUtils.getCurrentMonth());
            for (int i = 0; i < aMonthDay; i++) {
                days.add(i + 1 + "日");
            }

            mPopupBirthdayYearPicker.setData(years);
            mPopupBirthdayMonthPicker.setData(month);
            mPopupBirthdayDayPicker.setData(days);

            // The last index is the current year, so the wheels open on today.
            mPopupBirthdayYearPicker.setSelectedItemPosition(years.size() - 1);
            mPopupBirthdayMonthPicker.setSelectedItemPosition(DateUtils.getCurrentMonth() - 1);
            mPopupBirthdayDayPicker.setSelectedItemPosition(DateUtils.getCurrentDay() - 1);

            year = (String) mPopupBirthdayYearPicker.getData().get(mPopupBirthdayYearPicker.getCurrentItemPosition());
            this.month = (String) mPopupBirthdayMonthPicker.getData().get(mPopupBirthdayMonthPicker.getCurrentItemPosition());
            if (mPopupBirthdayMonthPicker.getCurrentItemPosition() < 9) {
                this.month = "0" + this.month;
            }
            day = (String) mPopupBirthdayDayPicker.getData().get(mPopupBirthdayDayPicker.getCurrentItemPosition());
            if (mPopupBirthdayDayPicker.getCurrentItemPosition() < 9) {
                day = "0" + day;
            }
        }
    }

}
