/*
 * Shows one speed-test health report. The activity reads a summary bean from the launching intent,
 * fetches the full report by its id, and fills a list view whose header shows the user's name,
 * avatar, report time, overall score, result text and age-group ranking. Each section present in
 * the report becomes one XhxReportDetailItemBean row with its own child value rows, and these rows
 * are appended to a list shared with the adapter. The header must be inflated before a response
 * arrives, because the success callback writes into its ViewHolder. A share button saves a
 * screenshot of the list into the screenshots directory, and that directory is emptied when the
 * activity is destroyed.
 */
package com.tordania.device.xhx.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tordania.common.api.RequestDevicesApi;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.XhxReportDetailChildItemBean;
import com.tordania.common.bean.XhxReportDetailItemBean;
import com.tordania.common.bean.XhxSpeedReportBean;
import com.tordania.common.bean.XhxSpeedReportDetailBean;
import com.tordania.common.constant.Constants;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.CommonImageLoader;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.FileUtil;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.util.ScreenshotsUtils;
import com.tordania.common.widget.roundimage.RoundedImageView;
import com.tordania.device.R;
import com.tordania.device.databinding.ActivityXhxSpeedReportInfoBinding;
import com.tordania.device.xhx.adapter.XhxReportAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Binding-backed report screen whose loading, empty, error and success states are switched through
 * the base class's baseFrameLayout.
 */
public class XhxSpeedReportInfoActivity extends BaseActivity<ActivityXhxSpeedReportInfoBinding> {

    /**
     * Backing list shared by reference with the adapter. It is changed in place and then
     * notifyDataSetChanged is called, so it must not be swapped for a new instance after initList.
     */
    private List<XhxReportDetailItemBean> list;
    private XhxReportAdapter adapter;
    /**
     * Set only by getHeadView and null until the header has been inflated; the success callback
     * and the share button both depend on it.
     */
    private ViewHolder viewHolder;
    /**
     * Report summary passed in the intent extra "data"; only its id is used, to request the
     * detail.
     */
    private XhxSpeedReportBean bean;

    @Override
    protected ActivityXhxSpeedReportInfoBinding getViewBinding() {
        return ActivityXhxSpeedReportInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Starts in the success state so the header is visible; loadData may switch it to empty or
        // error afterwards.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);

        // Inflating the header here also creates viewHolder, which loadData's success callback
        // writes into.
        mViewBinding.lv.addHeaderView(getHeadView());
    }

    @Override
    protected void initData() {

        // The list and adapter must exist before any response can try to fill them.
        initList();

        // Null when the extra is absent; loadData then shows the empty state instead of sending a
        // request.
        bean = (XhxSpeedReportBean) getIntent().getSerializableExtra("data");

        loadData();
    }

    private void initList(){

        list = new ArrayList<>();
        // The adapter keeps this same list instance, which later callbacks clear and refill.
        adapter = new XhxReportAdapter(this,list);

        mViewBinding.lv.setAdapter(adapter);

    }

    private void loadData(){
        // With no summary, or with a null or empty id, no request is sent and the empty state is
        // shown; onReload passes through this same check.
        if(bean == null || TextUtils.isEmpty(bean.getId())){
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            return;
        }
        // The result arrives in one of two callbacks: success fills the header and rows, and
        // failure switches to the error state.
        RequestDevicesApi.getXhxSpeedReport(this, bean.getId(), new BaseObserver<XhxSpeedReportDetailBean>() {
            @Override
            public void onSuccess(XhxSpeedReportDetailBean data) {
                // A null body shows the empty state and returns before the list or header is
                // touched.
                if(data == null){
                    baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
                    return;
                }

                // Clearing first means a reload through onReload replaces the rows instead of
                // adding a second copy.
                if(!list.isEmpty()){
                    list.clear();
                }

                // Name and avatar come from the locally stored user data, not from the report
                // response.
                viewHolder.mNameTv.setText(AppConfig.getInstance().getUserData().getNickname());
                CommonImageLoader.displayImage(AppConfig.getInstance().getUserData().getHeadImgUrl(),viewHolder.mHeadImage);

                if(data.getReport() != null){
                    // The report time is read as milliseconds and shown as month, day, hour and
                    // minute; when report is null the date text keeps whatever it held before.
                    viewHolder.mDateTv.setText(DateUtils.getMonthDayHourMinuteTextByMillisecond(data.getReport().getReport_time()));
                }

                // When text is null no section rows are built, so the list ends empty under the
                // header and the state is still set to success. The overall score is multiplied by
                // ten before formatting, so a score of 8.5 is passed on as 85.0.
                if(data.getText() != null){
                    //总评分
                    viewHolder.mScoreTv.setText(NumberUtil.format2Integer(data.getText().getScore() * 10.0));
                    // score_level indexes the xhx_report_level colour array, so it must lie within
                    // that array's bounds; every level and icon level used below indexes the same
                    // array.
                    viewHolder.mScoreTv.setTextColor(getResources().getIntArray(R.array.xhx_report_level)[data.getText().getScore_level()]);
                    viewHolder.mResultTv.setText(Html.fromHtml(data.getText().getScore_text()));
                    viewHolder.mPerTv.setText(data.getText().getSame_age_ranking());

                    XhxSpeedReportDetailBean.TextBean.HrBean hr = data.getText().getHr();
                    if(hr != null){
                        XhxReportDetailItemBean itemBean = new XhxReportDetailItemBean();
                        itemBean.setName("心率");
                        itemBean.setIndexDes(getResources().getString(R.string.xhx_hr_indicators_sense));
                        itemBean.setDataAnalysis(hr.getData_analysis());
                        itemBean.setHealthAdvice(hr.getPersonalized_suggestions());
                        itemBean.setPersonalAnalysis(hr.getPersonal_condition_analysis());
                        itemBean.setDes(hr.getDescription());
                        // The heart rate score is halved for the star display, so a score of 8
                        // gives 4.0 stars.
                        itemBean.setStarsScore(hr.getScore() / 10.0 * 5);
                        // Star colour comes from the section level rather than from the score.
                        itemBean.setStartsColor(getResources().getIntArray(R.array.xhx_report_level)[hr.getLevel()]);

                        // The icon list mixes element kinds. Double elements set the icon level
                        // and its colour, Collection elements become the icon list, and any other
                        // element is ignored. When several elements of one kind appear, the last
                        // one wins, and the int cast truncates a level such as 2.7 to 2.
                        if(hr.getIcon() != null && !hr.getIcon().isEmpty()){

                            for(int i = 0; i < hr.getIcon().size(); i ++){
                                if(hr.getIcon().get(i) instanceof Double){
                                    itemBean.setIconLevel((int) ((Double) hr.getIcon().get(i)).doubleValue());
                                    itemBean.setIconColor(getResources().getIntArray(R.array.xhx_report_level)[itemBean.getIconLevel()]);
                                }else if(hr.getIcon().get(i) instanceof Collection){
                                    itemBean.setIcons((List)hr.getIcon().get(i));
                                }
                            }
                        }

                        // The single child row shows the mean heart rate with a per-minute unit
                        // and reuses the star colour, which is already the colour for this level.
                        XhxReportDetailChildItemBean childItemBean = new XhxReportDetailChildItemBean();
                        childItemBean.setName("平均心率");
                        childItemBean.setValue(hr.getMean_hr() + "次/分");
                        childItemBean.setHealth(hr.getHealth_text());
                        childItemBean.setLevel(hr.getLevel());
                        childItemBean.setLevelColor(itemBean.getStartsColor());
                        List<XhxReportDetailChildItemBean> childItemBeans = new ArrayList<>();
                        childItemBeans.add(childItemBean);

                        itemBean.setValues(childItemBeans);
                        list.add(itemBean);
                    }


                    // Heart rate event row: it carries no data analysis and no health advice, and
                    // its stars score is fixed at -1 instead of being derived from a score.
                    XhxSpeedReportDetailBean.TextBean.HrEventBean hr_event = data.getText().getHr_event();
                    if(hr_event != null){
                        XhxReportDetailItemBean itemBean = new XhxReportDetailItemBean();
                        itemBean.setName("心率事件");
                        itemBean.setIndexDes(getResources().getString(R.string.xhx_hr_event_indicators_sense));
                        itemBean.setDes(hr_event.getDescription());
                        itemBean.setPersonalAnalysis(hr_event.getPersonal_condition_analysis());
                        itemBean.setHealthAdvice(null);
                        itemBean.setDataAnalysis(null);
                        itemBean.setStarsScore(-1);

                        if(hr_event.getIcon() != null && !hr_event.getIcon().isEmpty()){

                            for(int i = 0; i < hr_event.getIcon().size(); i ++){
                                if(hr_event.getIcon().get(i) instanceof Double){
                                    itemBean.setIconLevel((int) ((Double)hr_event.getIcon().get(i)).doubleValue());
                                    itemBean.setIconColor(getResources().getIntArray(R.array.xhx_report_level)[itemBean.getIconLevel()]);
                                }else if(hr_event.getIcon().get(i) instanceof Collection){
                                    itemBean.setIcons((List)hr_event.getIcon().get(i));
                                }
                            }
                        }

                        // Two child rows show the tachycardia and bradycardia counts. Each is
                        // coloured from its own level rather than from a shared section level.
                        List<XhxReportDetailChildItemBean> childItemBeans = new ArrayList<>();

                        XhxReportDetailChildItemBean childItemBean1 = new XhxReportDetailChildItemBean();
                        childItemBean1.setName("心动过速");
                        childItemBean1.setValue(hr_event.getOver_speed() + "次");
                        childItemBean1.setHealth(hr_event.getOver_speed_text());
                        childItemBean1.setLevel(hr_event.getOver_speed_level());
                        childItemBean1.setLevelColor(getResources().getIntArray(R.array.xhx_report_level)[childItemBean1.getLevel()]);
                        childItemBeans.add(childItemBean1);

                        XhxReportDetailChildItemBean childItemBean2 = new XhxReportDetailChildItemBean();
                        childItemBean2.setName("心动过缓");
                        childItemBean2.setValue(hr_event.getOver_slow() + "次");
                        childItemBean2.setHealth(hr_event.getOver_slow_text());
                        childItemBean2.setLevel(hr_event.getOver_slow_level());
                        childItemBean2.setLevelColor(getResources().getIntArray(R.array.xhx_report_level)[childItemBean2.getLevel()]);
                        childItemBeans.add(childItemBean2);

                        itemBean.setValues(childItemBeans);
                        list.add(itemBean);
                    }

                    // Blood oxygen row, built the same way as the heart rate row. Its single child
                    // shows the mean saturation with a percent sign and reuses the section colour.
                    XhxSpeedReportDetailBean.TextBean.SpoBean spo = data.getText().getSpo();
                    if(spo != null){
                        XhxReportDetailItemBean itemBean = new XhxReportDetailItemBean();
                        itemBean.setName("血氧");
                        itemBean.setIndexDes(getResources().getString(R.string.xhx_bo_indicators_sense));
                        itemBean.setDes(spo.getDescription());
                        itemBean.setDataAnalysis(spo.getData_analysis());
                        itemBean.setPersonalAnalysis(spo.getPersonal_condition_analysis());
                        itemBean.setHealthAdvice(spo.getPersonalized_suggestions());
                        // The oxygen score is halved for the star display, so a score of 8 gives
                        // 4.0 stars. This is the same scaling as the heart rate section.
                        itemBean.setStarsScore(spo.getScore() / 10.0 * 5);
                        itemBean.setStartsColor(getResources().getIntArray(R.array.xhx_report_level)[spo.getLevel()]);

                        if(spo.getIcon() != null && !spo.getIcon().isEmpty()){

                            for(int i = 0; i < spo.getIcon().size(); i ++){
                                if(spo.getIcon().get(i) instanceof Double){
                                    itemBean.setIconLevel((int) ((Double)spo.getIcon().get(i)).doubleValue());
                                    itemBean.setIconColor(getResources().getIntArray(R.array.xhx_report_level)[itemBean.getIconLevel()]);
                                }else if(spo.getIcon().get(i) instanceof Collection){
                                    itemBean.setIcons((List)spo.getIcon().get(i));
                                }
                            }
                        }

                        List<XhxReportDetailChildItemBean> childItemBeans = new ArrayList<>();
                        XhxReportDetailChildItemBean childItemBean = new XhxReportDetailChildItemBean();
                        childItemBean.setName("血氧饱和度均值");
                        childItemBean.setValue(spo.getMean_spo() + "%");
                        childItemBean.setLevelColor(itemBean.getStartsColor());
                        childItemBean.setHealth(spo.getHealth_text());
                        childItemBean.setLevel(spo.getLevel());
                        childItemBeans.add(childItemBean);

                        itemBean.setValues(childItemBeans);
                        list.add(itemBean);
                    }

                    // Vessel row. Unlike the other scored sections, its star colour uses
                    // score_level rather than level, while its stars still follow score / 2, so a
                    // score of 6 gives 3.0 stars.
                    XhxSpeedReportDetailBean.TextBean.SiRiBean si_ri = data.getText().getSi_ri();
                    if(si_ri != null){
                        XhxReportDetailItemBean itemBean = new XhxReportDetailItemBean();
                        itemBean.setName("血管");
                        itemBean.setIndexDes(getResources().getString(R.string.xhx_siri_indicators_sense));
                        itemBean.setDes(si_ri.getDescription());
                        itemBean.setStarsScore(si_ri.getScore() / 10.0 * 5);
                        itemBean.setStartsColor(getResources().getIntArray(R.array.xhx_report_level)[si_ri.getScore_level()]);
                        itemBean.setDataAnalysis(si_ri.getData_analysis());
                        itemBean.setPersonalAnalysis(si_ri.getPersonal_condition_analysis());
                        itemBean.setHealthAdvice(si_ri.getPersonalized_suggestions());

                        if(si_ri.getIcon() != null && !si_ri.getIcon().isEmpty()){

                            for(int i = 0; i < si_ri.getIcon().size(); i ++){
                                if(si_ri.getIcon().get(i) instanceof Double){
                                    itemBean.setIconLevel((int) ((Double)si_ri.getIcon().get(i)).doubleValue());
                                    itemBean.setIconColor(getResources().getIntArray(R.array.xhx_report_level)[itemBean.getIconLevel()]);
                                }else if(si_ri.getIcon().get(i) instanceof Collection){
                                    itemBean.setIcons((List)si_ri.getIcon().get(i));
                                }
                            }
                        }


                        // The RI child appends its raw mean with a percent sign. The SI child
                        // passes its mean through format2Integer before appending a
                        // metres-per-second unit. Each child is coloured by its own level.
                        List<XhxReportDetailChildItemBean> childItemBeans = new ArrayList<>();
                        XhxReportDetailChildItemBean childItemBean1 = new XhxReportDetailChildItemBean();
                        childItemBean1.setName("小血管反射指数RI");
                        childItemBean1.setValue(si_ri.getRi_mean() + "%");
                        childItemBean1.setHealth(si_ri.getRi_mean_text());
                        childItemBean1.setLevel(si_ri.getRi_mean_level());
                        childItemBean1.setLevelColor(getResources().getIntArray(R.array.xhx_report_level)[childItemBean1.getLevel()]);
                        childItemBeans.add(childItemBean1);

                        XhxReportDetailChildItemBean childItemBean2 = new XhxReportDetailChildItemBean();
                        childItemBean2.setName("大血管硬化指数SI");
                        childItemBean2.setValue(NumberUtil.format2Integer(si_ri.getSi_mean()) + "米/秒");
                        childItemBean2.setHealth(si_ri.getSi_mean_text());
                        childItemBean2.setLevel(si_ri.getSi_mean_level());
                        childItemBean2.setLevelColor(getResources().getIntArray(R.array.xhx_report_level)[childItemBean2.getLevel()]);
                        childItemBeans.add(childItemBean2);

                        itemBean.setValues(childItemBeans);
                        list.add(itemBean);
                    }
                }

                // Rows are appended in the fixed order heart rate, events, oxygen, vessels, each
                // only when its section is non-null, and the adapter is notified once after all of
                // them.
                adapter.notifyDataSetChanged();

                baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Any failure code shows the error state; the message is not displayed here.
                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
            }
        });

    }

    @Override
    protected void setListener() {
        // The action bar reports clicks back to this activity, where leftOnClickListener closes
        // the screen.
        mViewBinding.actionbar.setListener(this);
    }

    @Override
    public void leftOnClickListener(View v) {
        // The back button only finishes the activity; onDestroy then removes any saved
        // screenshots.
        finish();
    }

    @Override
    public int setStatusBarColor() {
        // White status bar, used together with the immersive status bar enabled below.
        return R.color.white;
    }

    @Override
    public void onReload() {
        super.onReload();
        // Sends the same request again for the same bean; the clear in onSuccess keeps the rows
        // from doubling.
        loadData();
    }

    private View getHeadView(){
        // Inflated without a parent, so the header starts detached and is then handed to
        // addHeaderView.
        View view = LayoutInflater.from(this).inflate(R.layout.xhx_speed_report_head_view,null);
        viewHolder = new ViewHolder(view);
        return view;
    }

    /**
     * Inner (non-static) class, so the share listener can reach mViewBinding and the enclosing
     * activity.
     */
    class ViewHolder {

        RoundedImageView mHeadImage;//头像
        TextView mNameTv;//名字
        TextView mDateTv;//检测时间
        TextView mScoreTv;//总评分
        TextView mResultTv;//报告解读
        TextView mPerTv;//报告在相同年龄占比%。。。

        /**
         * Looks up the header views once and keeps them, so the success callback can update them
         * on each load.
         */
        ViewHolder(View view){
            mHeadImage = view.findViewById(R.id.speed_head_image);
            mNameTv = view.findViewById(R.id.speed_name_tv);
            mDateTv = view.findViewById(R.id.speed_date_tv);
            mScoreTv = view.findViewById(R.id.speed_score_tv);
            mResultTv = view.findViewById(R.id.speed_result_tv);
            mPerTv = view.findViewById(R.id.speed_per_tv);

            view.findViewById(R.id.speed_share_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Captures the whole list view, header included, as one bitmap.
                    Bitmap bitmap = ScreenshotsUtils.screenShotBitmapOfListView(mViewBinding.lv);
                    // The file name is the current time in milliseconds plus a suffix, so repeated
                    // shares do not overwrite each other.
                    String path = FileUtil.saveFile(Constants.SCREENSHOTS_DIR,System.currentTimeMillis() + "_share.jpg", bitmap);
                    // The bitmap is recycled once it has been written, so it must not be used
                    // after this line.
                    bitmap.recycle();

                    Bundle bundle = new Bundle();
                    bundle.putString("pathFile", path);
                    // The saved path is passed to ShareBitmapActivity under the key "pathFile".
                    ActivitySkipUtil.skip(XhxSpeedReportInfoActivity.this, ShareBitmapActivity.class,bundle);
                }
            });
        }
    }

    @Override
    protected boolean isSetImmerseStatusBar(){
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes all files in the screenshots directory, so a saved share image is kept only
        // while this activity exists.
        FileUtil.deleteAllFile(Constants.SCREENSHOTS_DIR);
    }
}
