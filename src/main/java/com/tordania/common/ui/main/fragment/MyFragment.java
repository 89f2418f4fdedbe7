/*
 * Builds the "my" profile tab. initView adjusts entries per project variant, and setData fills the
 * avatar, nickname and settings red dot from AppConfig. setListener fades the action bar as the
 * page scrolls and sends every entry tap to onClick, which opens the matching screen; most entries
 * first pass a login check. The customer-service entry shows a confirm dialog, then a CALL_PHONE
 * check through PermissionsManger. That check's results and the return from the system settings
 * page are fed back to PermissionsManger. EventBus subscribers for login, logout, user refresh and
 * new-version events repaint the same views after they change.
 */
package com.tordania.common.ui.main.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tordania.common.R;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.databinding.FragmentMyBinding;
import com.tordania.common.event.LogoutEvent;
import com.tordania.common.event.RefreshUserDataEvent;
import com.tordania.common.ui.my.activity.AboutActivity;
import com.tordania.common.ui.my.activity.BasicInformationActivity;
import com.tordania.common.ui.my.activity.CollectActivity;
import com.tordania.common.ui.my.activity.HelpActivity;
import com.tordania.common.ui.my.activity.MedicalReportActivity;
import com.tordania.common.ui.my.activity.NoDataActivity;
import com.tordania.common.ui.my.activity.SettingActivity;
import com.tordania.common.ui.my.event.NewVersionEvent;
import com.tordania.common.ui.report.activity.ChronicDiseaseAssessRepListActivity;
import com.tordania.common.ui.report.activity.HealthAssessmentRepActivity;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.AppUtil;
import com.tordania.common.util.CommonImageLoader;
import com.tordania.common.util.CommonUtils;
import com.tordania.common.util.DebugSettingActivity;
import com.tordania.common.widget.CustomScrollView;
import com.tordania.common.widget.dialog.CommonDialog;
import com.zxing.code.PermissionsManger;

import org.simple.eventbus.Subscriber;

public class MyFragment extends BaseFragment<FragmentMyBinding> implements View.OnClickListener {

    @Override
    protected FragmentMyBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        //使用viewbinding时必须复写这个方法，返回当前布局界面
        return FragmentMyBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {

        // For the FzHospital or YueXi project variants, the examination entry is removed and the
        // assessment entry is relabelled; other variants keep the layout as inflated.
        if (CommonUtils.isFzHospitalProject(getContext()) || CommonUtils.isYueXiProject(getContext())) {
            //隐藏我的体检，修改名称
            mViewBinding.myExaminationLayout.setVisibility(View.GONE);
            mViewBinding.tvAssessmentRep.setText("评估报告");
        }

        // The success state is set at once because all content comes from local AppConfig data in
        // setData rather than from a load that could fail.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);

    }

    @Override
    protected void initData() {
        // initData only calls setData, so the first fill and every later event-driven refresh
        // share one code path.
        setData();
    }

    /**
     * The red dot is shown only while AppConfig reports a new version. The login branch reads the
     * stored user data and assumes it is present whenever AppUtil.isLogin() is true.
     */
    private void setData() {
        //新版本小红点
        if (AppConfig.getInstance().isNewVersion()) {
            //显示小红点
            mViewBinding.mySettingDotTv.setVisibility(View.VISIBLE);
        } else {
            //隐藏小红点
            mViewBinding.mySettingDotTv.setVisibility(View.GONE);
        }

        //判断是否登录
        if (AppUtil.isLogin()) {
            //用户信息
            UserDataBean userData = AppConfig.getInstance().getUserData();
            //头像
            CommonImageLoader.displayImage(userData.getHeadImgUrl(), mViewBinding.myHeadImage);
            //昵称
            mViewBinding.myNicknameTv.setText(userData.getNickname());
        } else {
            // The logged-out branch resets both the avatar and the nickname, so after a logout the
            // previous user's picture and name do not remain on screen.
            mViewBinding.myHeadImage.setImageResource(R.mipmap.ic_default_bg);
            mViewBinding.myNicknameTv.setText("未登录");
        }

    }

    @Override
    protected void setListener() {
        // The action bar's opacity tracks vertical scroll: alpha = scrollY / 150, clamped to 0..1.
        // For example, scrollY 75 gives 0.5, scrollY 300 gives 2 and is clamped to 1, and a
        // negative overscroll is clamped to 0.
        mViewBinding.sv.setOnScrollChangeListener(new CustomScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The float cast happens before the division; integer division would jump straight
                // from 0 to 1 instead of fading.
                float alpha = (float) scrollY / 150;
                if (alpha <= 0) {
                    alpha = 0;
                } else if (alpha >= 1) {
                    alpha = 1;
                }
                mViewBinding.actionbarLayout.setAlpha(alpha);

            }
        });
        // Every entry shares this fragment's onClick, which tells them apart by view id, so a new
        // entry needs both a listener here and a branch there.
        mViewBinding.myHeadImage.setOnClickListener(this);
        mViewBinding.myNicknameTv.setOnClickListener(this);
        mViewBinding.myDocumentLayout.setOnClickListener(this);
        mViewBinding.myReportLayout.setOnClickListener(this);
        mViewBinding.myHealthReportLayout.setOnClickListener(this);
        mViewBinding.myExaminationLayout.setOnClickListener(this);
        mViewBinding.myBindDeviceLayout.setOnClickListener(this);
        mViewBinding.myCollLayout.setOnClickListener(this);
        mViewBinding.myCollServiceLayout.setOnClickListener(this);
        mViewBinding.myHelpLayout.setOnClickListener(this);
        mViewBinding.myAboutTv.setOnClickListener(this);
        mViewBinding.mySettingLayout.setOnClickListener(this);
        // A long press on the action bar opens the debug settings screen.
        mViewBinding.actionbar.setOnLongClickListener(this::onDebugSettingLongClick);
    }

    //进入debug页面
    private boolean onDebugSettingLongClick(View view) {
        ActivitySkipUtil.skip(getContext(), DebugSettingActivity.class);
        // Returning false reports the long press as not consumed.
        return false;
    }

    /**
     * Help, about and settings open without a login check. Every other branch returns without
     * navigating when AppUtil.isLogin(getContext()) is false. Device binding is opened by an
     * ARouter path rather than by a class.
     */
    @Override
    public void onClick(View view) {
        // The customer-service entry dials only after two steps succeed: the user confirms in the
        // dialog, then CALL_PHONE is granted.
        if (view.getId() == R.id.my_coll_service_layout) {
            new CommonDialog.Build(getContext()).setDefaultTitle("联系客服").setDefaultContent("是否拨打客服电话010-55550100\n时间: 9:00~17:30(工作日)").setDefaultBtnOkText("拨打")
                    .setOnClickListener(new CommonDialog.Build.OnClickListener() {
                        @Override
                        public void onOkClickListener(DialogInterface dialog) {
                            dialog.dismiss();
                            // The fragment itself is passed, so the permission result arrives in
                            // this fragment's onRequestPermissionsResult, which forwards it back
                            // to PermissionsManger.
                            PermissionsManger.with(MyFragment.this).checkPermissions(new PermissionsManger.OnRequestPermissionsCallbackListener() {
                                @Override
                                public void onGranted() {
                                    // The call is placed only from onGranted; onDenied does
                                    // nothing, so a refusal simply ends the flow.
                                    AppUtil.callPhone("01055550100", getContext());
                                }

                                @Override
                                public void onDenied() {

                                }
                            }, "/拨打电话/", Manifest.permission.CALL_PHONE);

                        }

                        @Override
                        public void onCancelClickListener(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        } else if (view.getId() == R.id.my_help_layout) {
            //使用帮助
            ActivitySkipUtil.skip(getContext(), HelpActivity.class);
        } else if (view.getId() == R.id.my_about_tv) {
            //关于
            ActivitySkipUtil.skip(getContext(), AboutActivity.class);
        } else if (view.getId() == R.id.my_setting_layout) {
            //设置
            ActivitySkipUtil.skip(getContext(), SettingActivity.class);
        } else if (view.getId() == R.id.my_head_image || view.getId() == R.id.my_nickname_tv || view.getId() == R.id.my_document_layout) {
            //判断是否登录
            if (!AppUtil.isLogin(getContext())) return;
            //头像 昵称 健康档案
            ActivitySkipUtil.skip(getContext(), BasicInformationActivity.class);
        } else if (view.getId() == R.id.my_report_layout) {
            //判断是否登录
            if (!AppUtil.isLogin(getContext())) return;
            //体检报告
            ActivitySkipUtil.skip(getContext(), MedicalReportActivity.class);
        } else if (view.getId() == R.id.my_health_report_layout) {
            //判断是否登录
            if (!AppUtil.isLogin(getContext())) return;
            //健康评估
            if (CommonUtils.isTinTinProject(getContext())) {
                // The TinTin variant opens the single health assessment report. All other variants
                // open the chronic disease assessment report list.
                ActivitySkipUtil.skip(getContext(), HealthAssessmentRepActivity.class);
            } else {
                ActivitySkipUtil.skip(getContext(), ChronicDiseaseAssessRepListActivity.class);
            }
        } else if (view.getId() == R.id.my_examination_layout) {
            //判断是否登录
            if (!AppUtil.isLogin(getContext())) return;
            //我的体检
            ActivitySkipUtil.skip(getContext(), NoDataActivity.class, "我的体检");
        } else if (view.getId() == R.id.my_bind_device_layout) {
            //判断是否登录
            if (!AppUtil.isLogin(getContext())) return;
            //绑定设备
            ARouter.getInstance().build("/device/bind_device").navigation();
        } else if (view.getId() == R.id.my_coll_layout) {
            //判断是否登录
            if (!AppUtil.isLogin(getContext())) return;
            //我的收藏
            ActivitySkipUtil.skip(getContext(), CollectActivity.class);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super runs first, and then the result is forwarded so PermissionsManger can deliver the
        // pending onGranted or onDenied callback.
        PermissionsManger.with(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The request code is PermissionsManger's code for returning from the system settings
            // page. The permission is checked again, so a grant made there still leads to the
            // call; any other request code is ignored.
            case PermissionsManger.REQUEST_SETTING_CODE://返回页面
                PermissionsManger.with(this).checkPermissions(new PermissionsManger.OnRequestPermissionsCallbackListener() {
                    @Override
                    public void onGranted() {
                        AppUtil.callPhone("01055550100", getContext());
                    }

                    @Override
                    public void onDenied() {

                    }
                }, "/拨打电话/", Manifest.permission.CALL_PHONE);
                break;
        }

    }

    /**
     * 有新版本
     */
    @Subscriber
    public void onNewVersionEvent(NewVersionEvent event) {
        //新版本小红点
        if (AppConfig.getInstance().isNewVersion()) {
            //显示小红点
            mViewBinding.mySettingDotTv.setVisibility(View.VISIBLE);
        } else {
            //隐藏小红点
            mViewBinding.mySettingDotTv.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新用户信息
     */
    @Subscriber
    public void onRefreshUserInfoEvent(RefreshUserDataEvent event) {
        // A user-data refresh reruns setData, which also re-evaluates the red dot.
        setData();
    }

    /**
     * 登录
     */
    @Subscriber
    public void onLoginEvent(UserDataBean event) {
        // A login event carries the user data itself, but the view is still filled from AppConfig
        // through setData.
        setData();
    }

    /**
     * 退出
     */
    @Subscriber
    public void onLogoutEvent(LogoutEvent event) {
        // After logout, setData finds no login and shows the default avatar and the not-logged-in
        // label.
        setData();
    }
}
