/*
 * Collects the basic profile for a weight plan (sex, birthday, height, diabetes status and work
 * type). It prefills these from the stored user data and lets the user change each one through a
 * bottom popup. Three popups are built once in initData: a two-choice popup shared by sex and
 * diabetes, a three-wheel date popup, and a single-wheel popup shared by height and work type. The
 * isSex and isHeight flags are set in onClick before a popup is shown, and they tell the shared
 * holders which field to render and which field their OK button writes. The chosen values stay in
 * fragment fields until getPlanBean copies them into the request bean.
 */
package com.tordania.health.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.RequestSaveWeightPlanBean;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.AppUtil;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.ToastUtil;
import com.tordania.common.widget.PopupManage;
import com.tordania.common.widget.wheel.WheelPicker;
import com.tordania.health.R;
import com.tordania.health.databinding.FragmentWeightBasicData1Binding;

import java.util.ArrayList;
import java.util.List;

public class WeightBasicData1Fragment extends BaseFragment<FragmentWeightBasicData1Binding> implements View.OnClickListener {

    /**
     * -1 means not chosen yet; otherwise 0 is male and 1 is female, matching the label mapping in
     * initData and in the sex popup.
     */
    private int sex = -1;
    private int height;
    /**
     * -1 means not chosen; the diabetes popup stores 1 for yes and 2 for no, and treats -1 like no
     * when pre-checking.
     */
    private int hasGlycuresis = -1;
    private String workType;
    private String birthday;

    /**
     * Current birthday wheel selections, kept as their displayed labels with unit suffixes; the OK
     * handler joins them to form the birthday text.
     */
    private String year;
    private String month;
    private String day;


    private RequestSaveWeightPlanBean planBean;

    /**
     * Mode flags for the shared popups: isSex true means the two-choice popup edits sex and false
     * means diabetes, while isHeight true means the wheel popup edits height and false means work
     * type. They must be set before refreshUi or refreshData runs and are read again when OK is
     * pressed.
     */
    private boolean isSex;
    private boolean isHeight;

    @Override
    protected FragmentWeightBasicData1Binding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentWeightBasicData1Binding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View rootView) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);

        planBean = new RequestSaveWeightPlanBean();
    }

    @Override
    protected void initData() {
        // Prefills from the cached user profile; any stored sex other than 0 is shown as the
        // female label, and height is shown only when positive.
        UserDataBean userDataBean = AppConfig.getInstance().getUserData();
        sex = userDataBean.getSex();
        mViewBinding.sexTv.setText(sex == 0 ? "男" : "女");
        height = userDataBean.getHeight();
        mViewBinding.heightTv.setText(height > 0 ? (height + "cm") : "");
        workType = userDataBean.getWorkType();
        if (!TextUtils.isEmpty(workType)) {
            mViewBinding.workTypeTv.setText(AppUtil.getWorkTypeDes(workType));
        }

        birthday = userDataBean.getBirthday();
        if (!TextUtils.isEmpty(birthday)) {
            mViewBinding.birthdayTv.setText(userDataBean.getBirthday());
        }

        // Each getPopup*View call inflates a popup and creates its holder as a side effect, so the
        // holders used in onClick exist only after initData has run; the chain registers every
        // popup with the bottom-to-top animation.
        PopupManage.getInstance().createPopup(getPopupSexView())
                .setAnimationStyle(R.style.PopupBottomToTopAnim, popupSexView)
                .createPopup(getPopupBirthdayView())
                .setAnimationStyle(R.style.PopupBottomToTopAnim, popupBirthdayView)
                .createPopup(getPopupHeightView())
                .setAnimationStyle(R.style.PopupBottomToTopAnim, popupHeightView)
                .setMask(true);

    }


    @Override
    protected void setListener() {
        mViewBinding.sexLayout.setOnClickListener(this);
        mViewBinding.birthdayLayout.setOnClickListener(this);
        mViewBinding.heightLayout.setOnClickListener(this);
        mViewBinding.diabetesLayout.setOnClickListener(this);
        mViewBinding.workTypeLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Sex and diabetes share one popup, and height and work type share another; the flag is
        // set first so the refresh call relabels and re-selects for the right field before the
        // popup is shown.
        if (id == R.id.sex_layout) {
            isSex = true;
            sexViewHolder.refreshUi();
            PopupManage.getInstance().showAtLocation(baseFrameLayout, popupSexView, Gravity.BOTTOM);
        } else if (id == R.id.birthday_layout) {
            // The birthday popup is not refreshed and reopens on whatever the wheels last showed.
            PopupManage.getInstance().showAtLocation(baseFrameLayout, popupBirthdayView, Gravity.BOTTOM);
        } else if (id == R.id.height_layout) {
            isHeight = true;
            heightViewHolder.refreshData();
            PopupManage.getInstance().showAtLocation(baseFrameLayout, popupHeightView, Gravity.BOTTOM);
        } else if (id == R.id.diabetes_layout) {
            isSex = false;
            sexViewHolder.refreshUi();
            PopupManage.getInstance().showAtLocation(baseFrameLayout, popupSexView, Gravity.BOTTOM);
        } else if (id == R.id.work_type_layout) {
            isHeight = false;
            heightViewHolder.refreshData();
            PopupManage.getInstance().showAtLocation(baseFrameLayout, popupHeightView, Gravity.BOTTOM);
        }
    }


    private View popupSexView;
    private View popupBirthdayView;
    private View popupHeightView;

    /**
     * Inflates the two-choice popup and keeps its holder in sexViewHolder for later refreshUi
     * calls.
     */
    private View getPopupSexView() {
        popupSexView = LayoutInflater.from(getContext()).inflate(R.layout.popup_sex_view, null);
        sexViewHolder = new SexViewHolder(popupSexView);
        return popupSexView;
    }

    private View getPopupBirthdayView() {
        popupBirthdayView = LayoutInflater.from(getContext()).inflate(R.layout.popup_birthday_view, null);
        // The holder is not stored in a field; the listeners it attaches to the inflated views
        // keep it reachable.
        new BirthdayViewHolder(popupBirthdayView);
        return popupBirthdayView;
    }

    private View getPopupHeightView() {
        popupHeightView = LayoutInflater.from(getContext()).inflate(R.layout.popup_height_view, null);
        heightViewHolder = new HeightViewHolder(popupHeightView);
        return popupHeightView;
    }

    private SexViewHolder sexViewHolder;

    /**
     * Holder for the two-choice popup; depending on isSex, the first checkbox stands for male or
     * yes and the second for female or no.
     */
    class SexViewHolder implements View.OnClickListener {

        TextView mPopupSexTitleTv;
        CheckedTextView mCheckboxTextManTv;
        CheckedTextView mCheckboxTextWomanTv;

        SexViewHolder(View view) {
            mPopupSexTitleTv = (TextView) view.findViewById(R.id.popup_sex_title_tv);
            mCheckboxTextManTv = (CheckedTextView) view.findViewById(R.id.checkbox_text_man_tv);
            mCheckboxTextWomanTv = (CheckedTextView) view.findViewById(R.id.checkbox_text_woman_tv);
            view.findViewById(R.id.popup_sex_cancel_tv).setOnClickListener(this);
            view.findViewById(R.id.popup_sex_ok_tv).setOnClickListener(this);

            view.findViewById(R.id.checkbox_text_man_tv).setOnClickListener(this);
            view.findViewById(R.id.checkbox_text_woman_tv).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.popup_sex_cancel_tv) {
                PopupManage.getInstance().dismiss(popupSexView);
            } else if (id == R.id.popup_sex_ok_tv) {
                PopupManage.getInstance().dismiss(popupSexView);
                // Only the first checkbox is read, so anything but a checked first box counts as
                // the second option: sex becomes 1, diabetes becomes 2.
                if (isSex) {
                    sex = mCheckboxTextManTv.isChecked() ? 0 : 1;
                    mViewBinding.sexTv.setText(sex == 0 ? "男" : "女");
                } else {
                    hasGlycuresis = mCheckboxTextManTv.isChecked() ? 1 : 2;
                    mViewBinding.diabetesTv.setText(hasGlycuresis == 1 ? "是" : "否");
                }
            } else if (id == R.id.checkbox_text_man_tv) {
                // The two boxes are kept mutually exclusive by hand so they act as a radio pair.
                mCheckboxTextManTv.setChecked(true);
                mCheckboxTextWomanTv.setChecked(false);
            } else if (id == R.id.checkbox_text_woman_tv) {
                mCheckboxTextManTv.setChecked(false);
                mCheckboxTextWomanTv.setChecked(true);
            }
        }

        /**
         * Relabels the shared popup and pre-checks the stored answer; with sex at -1 neither box
         * is checked, while diabetes at -1 pre-checks no.
         */
        public void refreshUi() {
            if (isSex) {
                mPopupSexTitleTv.setText("请选择性别");
                mCheckboxTextManTv.setText("男");
                mCheckboxTextWomanTv.setText("女");
                mCheckboxTextManTv.setChecked(sex == 0);
                mCheckboxTextWomanTv.setChecked(sex == 1);
            } else {
                mPopupSexTitleTv.setText("是否患有糖尿病");
                mCheckboxTextManTv.setText("是");
                mCheckboxTextWomanTv.setText("否");
                mCheckboxTextManTv.setChecked(hasGlycuresis == 1);
                mCheckboxTextWomanTv.setChecked(hasGlycuresis == 2 || hasGlycuresis == -1);
            }
        }
    }

    /**
     * Holder for the date popup; its wheel listeners keep year, month and day in sync with the
     * wheels and rebuild the day list whenever year or month changes.
     */
    class BirthdayViewHolder {


        WheelPicker mPopupBirthdayYearPicker;
        WheelPicker mPopupBirthdayMonthPicker;
        WheelPicker mPopupBirthdayDayPicker;

        BirthdayViewHolder(View view) {

            mPopupBirthdayYearPicker = (WheelPicker) view.findViewById(R.id.popup_birthday_year_picker);
            mPopupBirthdayMonthPicker = (WheelPicker) view.findViewById(R.id.popup_birthday_month_picker);
            mPopupBirthdayDayPicker = (WheelPicker) view.findViewById(R.id.popup_birthday_day_picker);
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
                    // Today's millis are formatted to year-month-day text and parsed back, so the
                    // comparison goes through the same text parsing as the picked date.
                    long currentTimeMillis = System.currentTimeMillis();
                    String date = DateUtils.getYMDTextByMillisecond(currentTimeMillis);
                    long selectMillis = DateUtils.getMillisecondByYMDText(date);
                    // The birthday text is the three labels joined with their suffixes, e.g. month
                    // position 4 gives 5月, which is padded to 05月, and day position 2 gives 03日,
                    // so 1990 becomes 1990年05月03日.
                    String tempBirthday = year + month + day;
                    // A date later than today is rejected with a toast and the previous birthday
                    // is kept.
                    if (DateUtils.getMillisecondByYMDText(tempBirthday) > selectMillis) {
                        ToastUtil.showShort("未来的日期不能选哦");
                    } else {
                        birthday = tempBirthday;
                        mViewBinding.birthdayTv.setText(birthday);
                    }
                }
            });
            // initPick must run first because it seeds year, month, day and the days list, which
            // the listeners below parse and rebuild.
            initPick();
            mPopupBirthdayYearPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    year = (String) picker.getData().get(position);
                    // The day count comes from the new year and the current month, so the day
                    // wheel can change length between years for the same month; a zero-padded
                    // month such as 05 still parses to 5.
                    int monthDay = DateUtils.getMonthDayByYearMonth(Integer.parseInt(year.replace("年", "")), Integer.parseInt(month.replace("月", "")));
                    days.clear();
                    for (int i = 0; i < monthDay; i++) {
                        days.add((i + 1) + "日");
                    }
                    mPopupBirthdayDayPicker.setData(days);
                    // A day beyond the new month's length is clamped to its last day, e.g. 31日 in
                    // a 30-day month becomes 30日.
                    if (Integer.parseInt(day.replace("日", "")) > monthDay) {
                        day = monthDay + "日";
                    }
                }
            });
            mPopupBirthdayMonthPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    month = (String) picker.getData().get(position);
                    int monthDay = DateUtils.getMonthDayByYearMonth(Integer.parseInt(year.replace("年", "")), Integer.parseInt(month.replace("月", "")));
                    if (!days.isEmpty()) {
                        days.clear();
                    }
                    for (int i = 0; i < monthDay; i++) {
                        days.add((i + 1) + "日");
                    }
                    mPopupBirthdayDayPicker.setData(days);
                    if (Integer.parseInt(day.replace("日", "")) > monthDay) {
                        day = monthDay + "日";
                    }

                    // Positions 0 to 8 are months 1 to 9, padded to two digits for the joined
                    // birthday text; the padding comes after the day count above has been parsed.
                    if (position < 9) {
                        month = "0" + month;
                    }
                }
            });
            mPopupBirthdayDayPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    day = (String) picker.getData().get(position);
                    // Positions 0 to 8 are days 1 to 9, padded to two digits the same way as
                    // months.
                    if (position < 9) {
                        day = "0" + day;
                    }
                }
            });
        }

        /**
         * Backing list of the day wheel, cleared and refilled in place whenever year or month
         * changes.
         */
        List<String> days;

        /**
         * Fills the year wheel from 1800 to the current year, the month wheel with 1 to 12 and the
         * day wheel with the days of the current month. It then selects today's position on each
         * wheel and copies the selected labels into year, month and day.
         */
        public void initPick() {
            List<String> years = new ArrayList<>();
            int currentYear = DateUtils.getCurrentYear();
            for (int i = 1800; i < currentYear + 1; i++) {
                years.add(i + "年");
            }
            List<String> months = new ArrayList<>();
            for (int i = 1; i < 13; i++) {
                months.add(i + "月");
            }
            days = new ArrayList<>();
            int monthDays = DateUtils.getMonthDayByYearMonth(currentYear, DateUtils.getCurrentMonth());
            for (int i = 0; i < monthDays; i++) {
                days.add((i + 1) + "日");
            }

            mPopupBirthdayYearPicker.setData(years);
            mPopupBirthdayMonthPicker.setData(months);
            mPopupBirthdayDayPicker.setData(days);


            mPopupBirthdayYearPicker.setSelectedItemPosition(years.size() - 1);
            mPopupBirthdayMonthPicker.setSelectedItemPosition(DateUtils.getCurrentMonth() - 1);
            mPopupBirthdayDayPicker.setSelectedItemPosition(DateUtils.getCurrentDay() - 1);
            year = (String) mPopupBirthdayYearPicker.getData().get(mPopupBirthdayYearPicker.getCurrentItemPosition());
            month = (String) mPopupBirthdayMonthPicker.getData().get(mPopupBirthdayMonthPicker.getCurrentItemPosition());
            day = (String) mPopupBirthdayDayPicker.getData().get(mPopupBirthdayDayPicker.getCurrentItemPosition());
        }
    }

    private HeightViewHolder heightViewHolder;

    /**
     * Holder for the single-wheel popup, which lists heights when isHeight is true and the five
     * work-type labels otherwise; heightIndex and workIndex remember the last position for each
     * mode so reopening restores it.
     */
    class HeightViewHolder {

        TextView mPopupHeightTitleTv;
        WheelPicker mPopupHeightPicker;

        HeightViewHolder(View view) {
            mPopupHeightTitleTv = (TextView) view.findViewById(R.id.popup_height_title_tv);
            mPopupHeightPicker = (WheelPicker) view.findViewById(R.id.popup_height_picker);
            view.findViewById(R.id.popup_height_cancel_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupManage.getInstance().dismiss(popupHeightView);
                }
            });

            view.findViewById(R.id.popup_height_ok_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupManage.getInstance().dismiss(popupHeightView);
                    // Height is parsed from its label, e.g. 172cm gives 172, while work type is
                    // mapped from the wheel index through AppUtil.getWorkTypeValue, so the label
                    // order must match that mapping.
                    if (isHeight) {
                        String heightLabel = (String) mPopupHeightPicker.getData().get(mPopupHeightPicker.getCurrentItemPosition());
                        mViewBinding.heightTv.setText(heightLabel);
                        height = Integer.parseInt(heightLabel.replace("cm", ""));
                    } else {
                        int workIndex = mPopupHeightPicker.getCurrentItemPosition();
                        String workTypeLabel = (String) mPopupHeightPicker.getData().get(workIndex);
                        mViewBinding.workTypeTv.setText(workTypeLabel);
                        workType = AppUtil.getWorkTypeValue(workIndex);
                    }
                }
            });
            mPopupHeightPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    // Wheel scrolls update only the active mode's index, which leaves the other
                    // mode's remembered position untouched.
                    if (isHeight) {
                        heightIndex = position;
                    } else {
                        workIndex = position;
                    }
                }
            });
        }

        List<String> heights, workTypes;

        /**
         * Swaps the wheel to the active mode's list and builds each list only on first use.
         */
        public void refreshData() {
            if (isHeight) {
                if (heights == null) {
                    heights = new ArrayList<>();
                    // i runs from 100 to 300 with j as its index, so 160cm sits at j = 60 and
                    // becomes the default position; this happens only when the list is first
                    // built.
                    for (int i = 100, j = 0; i < 301; i++, j++) {
                        heights.add(i + "cm");
                        if (i == 160) {
                            heightIndex = j;
                        }
                    }
                }
                mPopupHeightPicker.setData(heights);
                mPopupHeightPicker.setSelectedItemPosition(heightIndex);

                mPopupHeightTitleTv.setText("选择身高");
            } else {
                if (workTypes == null) {
                    workTypes = new ArrayList<>();
                    workTypes.add("办公室工作");
                    workTypes.add("轻体力工作");
                    workTypes.add("中度体力工作");
                    workTypes.add("中重度体力工作");
                    workTypes.add("极重度体力工作");
                }
                mPopupHeightPicker.setData(workTypes);
                // workIndex starts at 0, the first label, until the wheel is scrolled in work-type
                // mode.
                mPopupHeightPicker.setSelectedItemPosition(workIndex);
                mPopupHeightTitleTv.setText("选择工作类型");
            }
        }
    }


    private int heightIndex;
    private int workIndex;

    /**
     * Copies the current field values into the same bean on every call; unchosen sex and diabetes
     * go out as -1, and birthday and workType may be null or empty.
     */
    public RequestSaveWeightPlanBean getPlanBean() {
        planBean.setSex(sex);
        planBean.setBirthday(birthday);
        planBean.setHeight(height);
        planBean.setHasGlycuresis(hasGlycuresis);
        planBean.setWorkType(workType);
        return planBean;
    }

}
