/*
 * Lets the user record one blood pressure reading. Date, time, systolic pressure, diastolic
 * pressure and pulse are each picked from a bottom popup and then sent to the health API. initData
 * builds three popups once: a year/month/day wheel, an hour/minute wheel, and a single-wheel
 * picker that all three numeric values share, whose mode onClick sets before each showing. The
 * popup holders write confirmed picks straight into the activity fields date, time,
 * systolicPressure, diastolicPressure and heartRate. recordBp reads those fields back, checks each
 * one is set and not in the future, posts the record, and on success broadcasts a refresh event
 * and closes.
 */
package com.tordania.health.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tordania.common.api.RequestHealthApi;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.RequestRecordBpBean;
import com.tordania.common.event.HealthDateRefreshEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.ToastUtil;
import com.tordania.common.widget.PopupManage;
import com.tordania.common.widget.wheel.WheelPicker;
import com.tordania.health.R;
import com.tordania.health.databinding.ActivityBloodPressureAddBinding;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class BloodPressureAddActivity extends BaseActivity<ActivityBloodPressureAddBinding> implements View.OnClickListener {
    private View            popupBirthdayView;

    private View popupTimeView;
    private View popupHeightView;
    /**
     * Assigned only when initData builds the value popup. onClick dereferences it for the three
     * value rows, so those rows rely on initData having run first.
     */
    private HeightViewHolder heightViewHolder;
    /**
     * date holds the picker text: the year with 年, a two-digit month with 月 and a two-digit day
     * with 日. recordBp later rewrites it in place to a dashed year-month-day form. time holds the
     * unpadded hour and minute, e.g. "9:5" for five past nine. Both stay null until confirmed in
     * their popups.
     */
    private String date,time;
    /**
     * Stay zero until a value is confirmed in the value popup, and recordBp treats zero or below
     * as not chosen. Each is parsed from the picker label once the mmhg suffix is stripped, e.g.
     * "120mmhg" gives 120.0.
     */
    private double systolicPressure,diastolicPressure;
    /**
     * Same rule as the pressures: zero means unset, and the value is parsed from a label such as
     * "72bpm" once bpm is removed.
     */
    private int heartRate;

    @Override
    protected ActivityBloodPressureAddBinding getViewBinding() {
        return ActivityBloodPressureAddBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        // Java evaluates each createPopup argument before the following setAnimationStyle
        // argument. So each getPopup*View call has already assigned its field when that field is
        // passed on in the chain.
        PopupManage.getInstance().createPopup(getPopupBirthdayView()).setAnimationStyle(R.style.PopupBottomToTopAnim, popupBirthdayView)
                .createPopup(getPopupTimeView()).setAnimationStyle(R.style.PopupBottomToTopAnim, popupTimeView)
                .createPopup(getPopupHeightView()).setAnimationStyle(R.style.PopupBottomToTopAnim, popupHeightView).setMask(true);
    }

    @Override
    protected void setListener() {
        // The action bar reports its left button through leftOnClickListener below.
        mViewBinding.actionbar.setListener(this);
        mViewBinding.dateLayout.setOnClickListener(this);
        mViewBinding.timeLayout.setOnClickListener(this);
        mViewBinding.ssyLayout.setOnClickListener(this);
        mViewBinding.szyLayout.setOnClickListener(this);
        mViewBinding.mbLayout.setOnClickListener(this);
        mViewBinding.bloPreOkBtn.setOnClickListener(this);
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
        // Closes without saving, so any picks made so far are dropped.
        finish();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked row. The three value rows share one popup and differ only in
        // the mode they set.
        int id = view.getId();
        if (id == R.id.date_layout){
            PopupManage.getInstance().showAtLocation(baseFrameLayout, popupBirthdayView, Gravity.BOTTOM);
        }else if (id == R.id.time_layout){
            PopupManage.getInstance().showAtLocation(baseFrameLayout, popupTimeView, Gravity.BOTTOM);
        }else if (id == R.id.ssy_layout){
            // isType must be set before refreshData, because refreshData picks the list by it. The
            // OK handler and the selection listener also read it later to decide which field to
            // write.
            heightViewHolder.isType = 0;
            heightViewHolder.refreshData();
            PopupManage.getInstance().showAtLocation(baseFrameLayout, popupHeightView, Gravity.BOTTOM);
        }else if (id == R.id.szy_layout){
            heightViewHolder.isType = 1;
            heightViewHolder.refreshData();
            PopupManage.getInstance().showAtLocation(baseFrameLayout, popupHeightView, Gravity.BOTTOM);
        }else if (id == R.id.mb_layout){
            heightViewHolder.isType = 2;
            heightViewHolder.refreshData();
            PopupManage.getInstance().showAtLocation(baseFrameLayout, popupHeightView, Gravity.BOTTOM);
        }else if (id == R.id.blo_pre_ok_btn){
            // All validation and the upload happen in recordBp. The button does nothing else.
            recordBp();
        }
    }
    /**
     * Drives the single wheel used for systolic pressure, diastolic pressure and pulse. isType
     * selects which list is shown, which index is remembered and which activity field the OK
     * button fills.
     */
    class HeightViewHolder {
        WheelPicker mPopupHeightPicker;
        TextView mPopupHeightTitleTv;
        /**
         * One remembered wheel position per mode. The selection listener updates these while
         * scrolling, so reopening a mode shows the last scrolled position even if it was never
         * confirmed.
         */
        public int diastolicIndex;
        public int systolicIndex;
        public int heartRateIndex;
        /**
         * 0 is systolic, 1 is diastolic, 2 is pulse. onClick sets it before each showing.
         */
        int isType;
        /**
         * Built lazily on the first refreshData for each mode and then kept, so later openings
         * reuse the same lists.
         */
        List<String> systolicValues,diastolicValues,heartRateValues;
        HeightViewHolder(View view) {
            mPopupHeightTitleTv = view.findViewById(R.id.popup_height_title_tv);
            mPopupHeightPicker = view.findViewById(R.id.popup_height_picker);
            view.findViewById(R.id.popup_height_cancel_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupManage.getInstance().dismiss(popupHeightView);
                }
            });
            view.findViewById(R.id.popup_height_ok_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads whatever item the wheel shows at the moment OK is pressed. The
                    // remembered index is not used here.
                    PopupManage.getInstance().dismiss(popupHeightView);
                    String value;
                    switch (isType){
                        case 0://收缩压
                            value = (String) mPopupHeightPicker.getData().get(mPopupHeightPicker.getCurrentItemPosition());
                            mViewBinding.ssyTv.setText(value);
                            systolicPressure = Double.parseDouble(value.replace("mmhg",""));
                            break;
                        case 1://舒张压
                            value = (String) mPopupHeightPicker.getData().get(mPopupHeightPicker.getCurrentItemPosition());
                            diastolicPressure = Double.parseDouble(value.replace("mmhg",""));
                            mViewBinding.szyTv.setText(value);
                            break;
                        case 2://脉搏
                            value = (String) mPopupHeightPicker.getData().get(mPopupHeightPicker.getCurrentItemPosition());
                            heartRate = Integer.parseInt(value.replace("bpm",""));
                            mViewBinding.mbTv.setText(value);
                            break;
                    }
                }
            });
            // Records the scroll position under the current mode only, so switching modes never
            // overwrites another mode's index.
            mPopupHeightPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    switch (isType){
                        case 0:
                            systolicIndex = position;
                            break;
                        case 1:
                            diastolicIndex = position;
                            break;
                        case 2:
                            heartRateIndex = position;
                            break;
                    }
                }
            });
        }


        /**
         * Loads the list for the current mode, builds it on first use with a default position,
         * then restores that mode's remembered position and title.
         */
        public void refreshData() {
            int value;

            switch (isType){
                case 0:
                    if (systolicValues == null){
                        systolicValues = new ArrayList<>();
                        int index = 0;
                        // Builds 210 labels for 40 to 249. index counts only the values before the
                        // target, so systolicIndex ends at 90 - 40 = 50, the position of "90mmhg".
                        // After the match, index keeps growing but is never read again.
                        for (value =40;value<250;value++){
                            systolicValues.add(value+"mmhg");
                            if (value == 90){
                                systolicIndex = index;
                            }else{
                                index++;
                            }
                        }
                    }
                    // setData runs before setSelectedItemPosition, so the position refers to the
                    // list just loaded rather than to the previous mode's list.
                    mPopupHeightPicker.setData(systolicValues);
                    mPopupHeightPicker.setSelectedItemPosition(systolicIndex);
                    mPopupHeightTitleTv.setText("选择收缩压");
                    break;
                case 1:
                    if (diastolicValues == null){
                        diastolicValues = new ArrayList<>();
                        int index = 0;
                        // 110 labels for 40 to 149. Traced the same way, the default
                        // diastolicIndex is 60 - 40 = 20.
                        for (value =40;value<150;value++){
                            diastolicValues.add(value+"mmhg");
                            if (value == 60){
                                diastolicIndex = index;
                            }else{
                                index++;
                            }
                        }
                    }
                    mPopupHeightPicker.setData(diastolicValues);
                    mPopupHeightPicker.setSelectedItemPosition(diastolicIndex);
                    mPopupHeightTitleTv.setText("选择舒张压");
                    break;
                case 2:
                    if (heartRateValues == null){
                        heartRateValues = new ArrayList<>();
                        int index = 0;
                        // 151 labels for 50 to 200. The default heartRateIndex is 80 - 50 = 30.
                        for (value =50;value<201;value++){
                            heartRateValues.add(value+"bpm");
                            if (value == 80){
                                heartRateIndex = index;
                            }else{
                                index++;
                            }
                        }
                    }
                    mPopupHeightPicker.setData(heartRateValues);
                    mPopupHeightPicker.setSelectedItemPosition(heartRateIndex);
                    mPopupHeightTitleTv.setText("选择脉搏");
                    break;
            }
        }
    }
    /**
     * Holds the chosen year, month and day as label text. Month and day are zero-padded so that OK
     * can concatenate them straight into the date field.
     */
    class BirthdayViewHolder {
        WheelPicker mPopupBirthdayYearPicker;
        WheelPicker    mPopupBirthdayMonthPicker;
        WheelPicker    mPopupBirthdayDayPicker;
        TextView mPopupBirthdayTitleTv;
        /**
         * The padding rule used throughout this class: a wheel position below 9 means a value from
         * 1 to 9, which gets a leading "0". For example, position 2 on the month wheel becomes
         * "03月".
         */
        String year;
        String month;
        String day;
        /**
         * One list shared by every rebuild. It is cleared and refilled in place, and then passed
         * to the day wheel again.
         */
        List<String>   days;
        BirthdayViewHolder(View view) {
            mPopupBirthdayTitleTv = view.findViewById(R.id.popup_birthday_title_tv);
            mPopupBirthdayYearPicker = view.findViewById(R.id.popup_birthday_year_picker);
            mPopupBirthdayMonthPicker = view.findViewById(R.id.popup_birthday_month_picker);
            mPopupBirthdayDayPicker = view.findViewById(R.id.popup_birthday_day_picker);
            view.findViewById(R.id.popup_birthday_cancel_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupManage.getInstance().dismiss(popupBirthdayView);
                }
            });
            view.findViewById(R.id.popup_birthday_ok_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupManage.getInstance().dismiss(popupBirthdayView);
                    // Converts the current instant to year-month-day text and back, which gives
                    // the start of today. Any day up to and including today passes, and only later
                    // days are rejected.
                    long time = DateUtils.getMillisecondByYMDText(DateUtils.getYMDTextByMillisecond(System.currentTimeMillis()));
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(year)
                            .append(month)
                            .append(day);
                    // The chosen date is parsed the same way, so both sides of the comparison are
                    // day-level values.
                    long time1 = DateUtils.getMillisecondByYMDText(stringBuilder.toString());
                    if (time1>time){
                        ToastUtil.showShort("未来的日期不能选哦");
                        return;
                    }
                    // The date field changes only after the future check passes. A rejected pick
                    // keeps the previous date.
                    date = stringBuilder.toString();
                    mViewBinding.dateTv.setText(date);
                }
            });
            initPick();
            mPopupBirthdayTitleTv.setText("选择日期");

            mPopupBirthdayYearPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    // A year change rebuilds the day list because February's length depends on the
                    // year. month is already padded, but stripping 月 and parsing still works:
                    // "02月" gives 2.
                    year = (String) picker.getData().get(position);
                    int maxDays = DateUtils.getMonthDayByYearMonth(Integer.parseInt(year.replace("年","")),Integer.parseInt(month.replace("月","")));
                    days.clear();
                    for (int i = 0; i < maxDays; i++) {
                        days.add(i + 1 + "日");
                    }
                    mPopupBirthdayDayPicker.setData(days);
                    // Keeps the day wheel's current position after the rebuild and rereads the day
                    // label at that position, re-applying the padding.
                    int dayPosition = mPopupBirthdayDayPicker.getCurrentItemPosition();
                    day = days.get(dayPosition);
                    if (dayPosition < 9){
                        day = "0"+day;
                    }
                }
            });
            mPopupBirthdayMonthPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    // month is stored unpadded first so the parse below sees a plain number. It is
                    // padded only at the end of this handler.
                    month = (String) picker.getData().get(position);
                    int maxDays = DateUtils.getMonthDayByYearMonth(Integer.parseInt(year.replace("年","")),Integer.parseInt(month.replace("月","")));
                    if (!days.isEmpty()){
                        days.clear();
                    }
                    // The loop variable day shadows the field only inside the loop. The assignment
                    // after the loop writes the field again.
                    for (int day = 0; day < maxDays; day++) {
                        days.add(day + 1 + "日");
                    }
                    mPopupBirthdayDayPicker.setData(days);
                    int dayPosition = mPopupBirthdayDayPicker.getCurrentItemPosition();
                    day = days.get(dayPosition);
                    if (dayPosition < 9){
                        day = "0"+day;
                    }
                    if (position < 9){
                        month = "0"+month;
                    }
                }
            });
            mPopupBirthdayDayPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    // Only the day changes here, because year and month already describe a valid
                    // list.
                    day = (String) picker.getData().get(position);
                    if (position < 9){
                        day = "0"+day;
                    }
                }
            });
        }

        /**
         * The year wheel runs from 1800 through the current year. The day list starts with the
         * current month's day count and is then rebuilt on year and month changes. The wheels open on today, and
         * year, month and day are seeded from that so OK works without any scrolling.
         */
        public void initPick() {
            int index;
            List<String> years = new ArrayList<>();
            int currentYear = DateUtils.getCurrentYear();
            // The years run from 1800 through the current year, so the last position is always the
            // current year. The wheel opens there.
            for (index = 1800; index < currentYear + 1; index++) {
                years.add(index + "年");
            }
            List<String> months = new ArrayList<>();
            for (int month = 1; month < 13; month++) {
                months.add(month + "月");
            }
            days = new ArrayList<>();
            // The first day list uses the current year and month, which the wheels open on. The
            // year and month listeners rebuild it from the chosen year and month.
            int maxDays = DateUtils.getMonthDayByYearMonth(currentYear,DateUtils.getCurrentMonth());
            for (int day = 0; day < maxDays; day++) {
                days.add(day + 1 + "日");
            }
            mPopupBirthdayYearPicker.setData(years);
            mPopupBirthdayMonthPicker.setData(months);
            mPopupBirthdayDayPicker.setData(days);
            // Month and day positions are their values minus one, so these three calls open the
            // wheels on today.
            mPopupBirthdayYearPicker.setSelectedItemPosition(years.size() - 1);
            mPopupBirthdayMonthPicker.setSelectedItemPosition(DateUtils.getCurrentMonth() - 1);
            mPopupBirthdayDayPicker.setSelectedItemPosition(DateUtils.getCurrentDay() - 1);
            // The seed values are read back from the wheels rather than computed, and then padded
            // by position, e.g. month position 0 gives "01月".
            year = (String) mPopupBirthdayYearPicker.getData().get(mPopupBirthdayYearPicker.getCurrentItemPosition());
            month = (String) mPopupBirthdayMonthPicker.getData().get(mPopupBirthdayMonthPicker.getCurrentItemPosition());
            if (mPopupBirthdayMonthPicker.getCurrentItemPosition() < 9){
                month = "0"+month;
            }
            day =(String)  mPopupBirthdayDayPicker.getData().get(mPopupBirthdayDayPicker.getCurrentItemPosition());
            if (mPopupBirthdayDayPicker.getCurrentItemPosition() < 9){
                day = "0"+day;
            }
        }

    }




    /**
     * Hour and minute labels are unpadded numbers whose list position equals their value. So the
     * current hour and minute can be used directly as positions.
     */
    class TimeViewHolder {
        WheelPicker mPopupHourPicker;
        WheelPicker mPopupMinutePicker;
        TimeViewHolder(View view) {
            mPopupHourPicker = view.findViewById(R.id.popup_hour_picker);
            mPopupMinutePicker = view.findViewById(R.id.popup_minute_picker);
            view.findViewById(R.id.popup_cancel_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupManage.getInstance().dismiss(popupTimeView);
                }
            });
            view.findViewById(R.id.popup_ok_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupManage.getInstance().dismiss(popupTimeView);
                    // Labels are unpadded, so a time such as five past nine is built as "9:5".
                    String hour = (String) mPopupHourPicker.getData().get(mPopupHourPicker.getCurrentItemPosition());
                    String minute = (String) mPopupMinutePicker.getData().get(mPopupMinutePicker.getCurrentItemPosition());
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(hour).append(":").append(minute);
                    // the date must be known before the time can be checked
                    if (TextUtils.isEmpty(date)) {
                        ToastUtil.showShort("请选择测量日期");
                        return;
                    }
                    //选择的是否是未来时间
                    String time = stringBuilder.toString();
                    // The 年/月/日 replacements turn the picker date into a dashed form. They have no
                    // effect if recordBp has already converted date, so both forms give the same
                    // text.
                    String YMDHMText = date.replace("年", "-").replace("月", "-").replace("日", "")+" "+time;
                    if (DateUtils.getMillisecondByDateForYMDHM(YMDHMText) > System.currentTimeMillis()) {
                        ToastUtil.showShort("未来的时间不可选哦");
                        return;
                    }
                    StringBuilder builder = new StringBuilder();
                    builder.append(hour).append(":").append(minute);
                    // Qualified with the activity because the local variable time above shadows
                    // the field. The field is set only after both checks pass.
                    BloodPressureAddActivity.this.time = builder.toString();
                    mViewBinding.timeTv.setText(BloodPressureAddActivity.this.time);
                }
            });
            //当前小时
            int currentHour = DateUtils.getCurrentHour();
             //当前分钟
            int currentMinute = DateUtils.getCurrentMinute();

            List<String> hourList = new ArrayList<>();
            // Index equals hour, so setSelectedItemPosition(currentHour) below opens the wheel on
            // the current hour. The minute wheel works the same way.
            for (int i = 0; i < 24; i++) {
                hourList.add("" + i);
            }
            mPopupHourPicker.setData(hourList);
            mPopupHourPicker.setSelectedItemPosition(currentHour);

            List<String> minuteList = new ArrayList<>();
            for (int i = 0; i < 60; i++) {
                minuteList.add("" + i);
            }
            mPopupMinutePicker.setData(minuteList);
            mPopupMinutePicker.setSelectedItemPosition(currentMinute);
        }

    }
    /**
     * Each builder assigns its field before returning, because the initData chain and the holders'
     * dismiss calls both use the field.
     */
    private View getPopupTimeView() {
        popupTimeView = LayoutInflater.from(this).inflate(R.layout.popup_time_view, null);
        new TimeViewHolder(popupTimeView);
        return popupTimeView;
    }

    private View getPopupBirthdayView() {
        popupBirthdayView = LayoutInflater.from(this).inflate(R.layout.popup_birthday_view, null);
        new BirthdayViewHolder(popupBirthdayView);
        return popupBirthdayView;
    }
    private View getPopupHeightView() {
        popupHeightView = LayoutInflater.from(this).inflate(R.layout.popup_height_view, null);
        // Only this holder is kept, because onClick must set its mode and refresh it. The other
        // holders live on through the listeners they register.
        heightViewHolder = new HeightViewHolder(popupHeightView);
        return popupHeightView;
    }

    /**
     * Validates date, time, future time, both pressures and pulse in that order, and shows a toast
     * then stops at the first failure. Only a full pass shows the dialog and sends the request.
     */
    private void recordBp(){
        if (TextUtils.isEmpty(date)){
            ToastUtil.showShort("请选择测量日期");
            return;
        }
        // Rewrites date in place into the dashed form before the later checks. Repeated calls
        // leave it unchanged, since no markers remain after the first.
        date = date.replace("年", "-").replace("月", "-").replace("日", "");
        if (TextUtils.isEmpty(time)){
            ToastUtil.showShort("请选择测量时间");
            return;
        }
        // Checked again here because the date can be changed after the time was confirmed, and the
        // time popup checks only at its own OK.
        if (DateUtils.getMillisecondByDateForYMDHM(date+" "+time) > System.currentTimeMillis()) {
            ToastUtil.showShort("未来的时间不可选哦");
            return;
        }
        // Zero is the unset default, so these checks catch values that were never confirmed.
        if (systolicPressure<=0){
            ToastUtil.showShort("请选择收缩压");
            return;
        }
        if (diastolicPressure<=0){
            ToastUtil.showShort("请选择舒张压");
            return;
        }
        if (heartRate<=0){
            ToastUtil.showShort("请选择脉搏");
            return;
        }
        // Each callback below closes this dialog, one way on success and another on failure.
        showDialog();
        RequestRecordBpBean recordBpBean = new RequestRecordBpBean();
        // The record time is the dashed date, the unpadded time and a seconds part of zero, e.g.
        // "9:5" becomes "9:5:00".
        recordBpBean.setRecordTime(date+" "+time+":00");
        recordBpBean.setSbp(systolicPressure);
        recordBpBean.setDbp(diastolicPressure);
        recordBpBean.setHeartrate(heartRate);
        recordBpBean.setSource(1);
        recordBpBean.setUserId(AppConfig.getInstance().getUserData().getId());
        RequestHealthApi.recordBp(this, recordBpBean, new BaseObserver<String>() {
            @Override
            public void onSuccess(String bean) {
                dismissDialog();
                // The refresh event is posted before finish so that subscribers can reload their
                // health data. 6 is passed as is.
                EventBus.getDefault().post(new HealthDateRefreshEvent(6));
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                // The activity stays open on failure, so the user can retry with the same picks.
                dismissDialogWithFailure(message);
            }
        });
    }


}
