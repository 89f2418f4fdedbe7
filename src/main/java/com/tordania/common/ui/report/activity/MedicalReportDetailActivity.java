/*
 * Shows a medical report's detail as two swipeable tabs. The examination-items fragment comes
 * first and the information fragment second, in a ViewPager tied to a slide tab view. initData
 * prepares the share popup before building the pages. The toolbar's right button then opens that
 * popup at the bottom of the screen. In a hospital project detected by CommonUtils, the right
 * button is hidden, so sharing is unavailable there.
 */
package com.tordania.common.ui.report.activity;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFragmentPagerAdapter;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.databinding.ActivityMedicalReportDetailBinding;
import com.tordania.common.ui.report.fragment.MedicalReportDetailExaminationFragment;
import com.tordania.common.ui.report.fragment.MedicalReportDetailInformationFragment;
import com.tordania.common.util.CommonUtils;
import com.tordania.common.util.ShareManage;

import java.util.ArrayList;
import java.util.List;

public class MedicalReportDetailActivity extends BaseActivity<ActivityMedicalReportDetailBinding> {
    @Override
    protected ActivityMedicalReportDetailBinding getViewBinding() {
        return ActivityMedicalReportDetailBinding.inflate(getLayoutInflater());
    }

    /**
     * The order of the pages in this list must match the order of the tab titles built in
     * initFragment.
     */
    private List<Fragment> fragments;
    private BaseFragmentPagerAdapter pagerAdapter;
    private MedicalReportDetailExaminationFragment examinationFragment;//体检项目
    private MedicalReportDetailInformationFragment informationFragment;//体检信息


    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        // The popup is initialised with this activity before any share tap can reach
        // showSharePopupAtLocation.
        initPop();
        initFragment();
    }

    private void initFragment() {
        fragments = new ArrayList<>();

        examinationFragment = new MedicalReportDetailExaminationFragment();
        informationFragment = new MedicalReportDetailInformationFragment();

        fragments.add(examinationFragment);
        fragments.add(informationFragment);

        // The adapter takes the activity's fragment manager, so the pages live as long as the
        // activity.
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewBinding.mRDViewpage.setAdapter(pagerAdapter);
        // With 2 pages the limit is 1, which keeps both fragments alive while the user swipes
        // between tabs.
        mViewBinding.mRDViewpage.setOffscreenPageLimit(fragments.size() - 1);

        // The title at index 0 labels the examination page and the title at index 1 labels the
        // information page, matching the fragments list.
        List<String> list = new ArrayList<>();
        list.add(getResources().getString(R.string.medical_report_detail_tab_examination));
        list.add(getResources().getString(R.string.medical_report_detail_tab_des));
        //选项卡样式
        mViewBinding.mRDSlideview.setSplitEqually(true);//平分布局
        // Top and bottom padding are given in raw numbers here, while the indicator and text sizes
        // come from dimension resources.
        mViewBinding.mRDSlideview.setPaddingTop(16);//上
        mViewBinding.mRDSlideview.setPaddingBottom(16);//下
        mViewBinding.mRDSlideview.setIndicatorHeight((int) getResources().getDimension(R.dimen.dp_4));//指示器高度
        mViewBinding.mRDSlideview.setIndicatorWidth((int) getResources().getDimension(R.dimen.dp_22));//指示器宽度
        mViewBinding.mRDSlideview.setUnselectedColor(getResources().getColor(R.color.black_333333));//默认字体颜色
        mViewBinding.mRDSlideview.setSelectedTxtSize((int) getResources().getDimension(R.dimen.sp_16));//选中字号
        mViewBinding.mRDSlideview.setUnselectedTxtSize((int) getResources().getDimension(R.dimen.sp_16));//未选中字号
        // initTab runs last, after all styling, and links the titles to the pager so that tabs and
        // pages move together.
        mViewBinding.mRDSlideview.initTab(list, mViewBinding.mRDViewpage);

    }

    private void initPop() {
        ShareManage.getInstance().initPopup(this);
    }


    @Override
    protected void setListener() {
        // Hiding the right button is the only thing that keeps rightOnClickListener and the share
        // popup from being reached in that project.
        if (CommonUtils.isFzHospitalProject(getContext()) || CommonUtils.isFzHospitalProject(getContext())){
            mViewBinding.actionbar.getRightBtn().setVisibility(View.GONE);
        }
        mViewBinding.actionbar.setListener(this);
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void leftOnClickListener(View view) {
        finish();
    }

    @Override
    public void rightOnClickListener(View v) {
        // The popup is anchored to baseFrameLayout and centred at the bottom; it relies on initPop
        // having run in initData.
        ShareManage.getInstance().showSharePopupAtLocation(baseFrameLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }
}
