/*
 * Builds the health dashboard: a horizontal list of bound devices, a grid of health cards, diet
 * and step progress bars, a health-plan banner, and placeholder service and recommendation lists.
 * initData first creates every list and adapter, then starts the Bluetooth data sync, plan
 * request, device request and health-data request. The results land in the shared backing lists,
 * which are changed in place before each adapter is notified. Event-bus handlers re-run parts of
 * the same loading path when devices connect, are added or deleted, sync finishes, cards are
 * edited, or the user logs in or out. Most navigation is gated on login.
 */
package com.tordania.health.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tordania.common.BleManage;
import com.tordania.common.R;
import com.tordania.common.api.RequestDeviceApi;
import com.tordania.common.api.RequestHealthApi;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.DeviceBean;
import com.tordania.common.bean.HealthCardBean;
import com.tordania.common.bean.HealthDataBean;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.databinding.FragmentHealthBinding;
import com.tordania.common.event.BleConnectEvent;
import com.tordania.common.event.BleDeleteEvent;
import com.tordania.common.event.CardEditEvent;
import com.tordania.common.event.DeviceAddCompleteEvent;
import com.tordania.common.event.DeviceSyncCompleteEvent;
import com.tordania.common.event.HealthDateRefreshEvent;
import com.tordania.common.event.LogoutEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.ui.main.adapter.HealthCardAdapter;
import com.tordania.common.ui.main.adapter.HealthDeviceAdapter;
import com.tordania.common.ui.main.adapter.HealthRecommendAdapter;
import com.tordania.common.ui.main.adapter.HealthServiceAdapter;
import com.tordania.common.ui.my.activity.BasicInformationActivity;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.AppUtil;
import com.tordania.common.util.CommonUtils;
import com.tordania.common.util.DdDeviceManager;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 运动健康
 */
@Route(path = "/health/health")
public class HealthFragment extends BaseFragment<FragmentHealthBinding> implements View.OnClickListener {

    /**
     * Backing list owned by mDeviceAdapter; refreshDevice clears and refills it in place, so it
     * must not be reassigned after initList or the adapter would keep showing the old list.
     */
    private List<DeviceBean> mDeviceList;
    private HealthDeviceAdapter mDeviceAdapter;

    /**
     * Holds only the cards with showed == 1 from the server, or the default set from
     * AppUtil.getCardBean when logged out or the request fails.
     */
    private List<HealthCardBean> mCardList;
    private HealthCardAdapter mCardAdapter;

    /**
     * Filled with blank strings in initList; only the number of entries matters, as it sets how
     * many service items the adapter shows.
     */
    private List<String> mServiceList;
    private HealthServiceAdapter mServiceAdapter;

    /**
     * Same placeholder scheme as mServiceList, with three blank entries.
     */
    private List<String> mRecommendList;
    private HealthRecommendAdapter mRecommendAdapter;

    @Override
    protected FragmentHealthBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Passing false for attachToParent leaves attaching the inflated root to the fragment
        // machinery.
        return FragmentHealthBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        // The base layout goes straight to the success state; this fragment shows no loading or
        // error page of its own.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        // The TinTin branch shows the status-bar spacer and hides the back arrow. Otherwise the
        // arrow is shown and forwards to the host activity's back handling.
        boolean isTinTin = CommonUtils.isTinTinProject(getContext());
        if (isTinTin) {
            mViewBinding.statusBarHeightView.setVisibility(View.VISIBLE);
            mViewBinding.ivBack.setVisibility(View.GONE);
        } else {
            mViewBinding.ivBack.setVisibility(View.VISIBLE);
            mViewBinding.statusBarHeightView.setVisibility(View.GONE);
            mViewBinding.ivBack.setOnClickListener(v -> {
                // getActivity() returns null once the fragment is detached, so the click is
                // ignored then.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            });
        }
    }

    @Override
    protected void initData() {
        // Must run first: resetCard, refreshDevice and the card click handler all use the lists
        // and adapters created in initList.
        initList();
        // Does nothing unless a Bluetooth binding exists and is connected.
        syncData(getContext());
        // The plan request is given the layout and banner views to fill directly.
        RequestHealthApi.getHealthPlan(getContext(), mViewBinding.healthPlanLayout, mViewBinding.textBanner);
        loadDevice();

        loadHealthData();
    }

    private void loadDevice() {
        // When logged out, no request is made and the device list keeps its current contents.
        if (!AppUtil.isLogin()) {
            return;
        }
        // Passes the shared observer field rather than a new one, so onDestroy can detach this
        // exact instance.
        RequestDeviceApi.getBindDevice(getContext(), AppConfig.getInstance().getUserData().getId(), observer);
    }

    private void loadHealthData() {
        // The logged-out path and the failure callback both fall back to the default cards and
        // "--" texts.
        if (!AppUtil.isLogin()) {
            resetCard();
            return;
        }
        RequestHealthApi.getHealthData(this, new BaseObserver<HealthDataBean>() {

            @Override
            public void onSuccess(HealthDataBean healthDataBean) {
                setCardData(healthDataBean);
            }

            @Override
            public void onFailure(int statusCode, String errMsg) {
                resetCard();
            }
        });
    }

    /**
     * Restores the default cards and zeroes both bars. Max progress is not reset, so a bar keeps
     * the maximum last set by setCardData.
     */
    private void resetCard() {
        mCardList.clear();
        mCardList.addAll(AppUtil.getCardBean());
        mCardAdapter.notifyDataSetChanged();
        mViewBinding.healthDietPro.setProgress(0);
        mViewBinding.healthDietTv.setText("还可摄入--千卡");
        mViewBinding.healthStepPro.setProgress(0);
        mViewBinding.healthStepTv.setText("已消耗--千卡");
    }

    private void setCardData(HealthDataBean healthDataBean) {
        if (healthDataBean != null) {
            // The diet bar's range is intake plus remaining calories. For example, intake 600 and
            // remain 1400 give max 2000 and progress 600, about 30% full. A sum of zero or less
            // falls back to 100 so the bar keeps a positive range.
            float max = (float) (healthDataBean.getIntakeCalorie() + healthDataBean.getRemainCalorie());
            mViewBinding.healthDietPro.setMaxProgress(max > 0 ? max : 100);
            // A negative or zero intake is clamped to 0 so the bar never goes below empty.
            mViewBinding.healthDietPro.setProgress(healthDataBean.getIntakeCalorie() > 0 ? (float) healthDataBean.getIntakeCalorie() : 0);
            // Zero or negative remaining calories show "--" instead of a number.
            mViewBinding.healthDietTv.setText("还可摄入" + (healthDataBean.getRemainCalorie() > 0 ? NumberUtil.formatByDecimal(healthDataBean.getRemainCalorie()) : "--") + "千卡");

            // A missing or zero step target falls back to 100. For example, target 8000 with 2000
            // steps fills a quarter of the bar.
            mViewBinding.healthStepPro.setMaxProgress(healthDataBean.getTargetStep() > 0 ? healthDataBean.getTargetStep() : 100);
            mViewBinding.healthStepPro.setProgress(healthDataBean.getStep() > 0 ? healthDataBean.getStep() : 0);
            // Unlike the diet text, consumed calories are formatted even when zero.
            mViewBinding.healthStepTv.setText("已消耗" + NumberUtil.formatByDecimal(healthDataBean.getConsumeCalorie()) + "千卡");

            // A null card list from the server leaves the grid empty, not filled with defaults. A
            // null healthDataBean skips this method and leaves every view unchanged.
            mCardList.clear();
            if (healthDataBean.getCardList() != null) {
                for (int i = 0; i < healthDataBean.getCardList().size(); i++) {
                    if (healthDataBean.getCardList().get(i).getShowed() == 1) {
                        mCardList.add(healthDataBean.getCardList().get(i));
                    }
                }
            }

            mCardAdapter.notifyDataSetChanged();
        }
    }

    private void initList() {
        mDeviceList = new ArrayList<>();
        mDeviceAdapter = new HealthDeviceAdapter(getContext(), mDeviceList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mViewBinding.healthDeviceRv.setLayoutManager(manager);
        mViewBinding.healthDeviceRv.setAdapter(mDeviceAdapter);
        // Returning false lets the RecyclerView keep its own touch and scroll handling. Each
        // ACTION_UP calls performClick, which reaches onClick with the health_device_rv id and
        // opens the bind-device page.
        mViewBinding.healthDeviceRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 触摸抬起时当作整个列表的点击
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mViewBinding.healthDeviceRv.performClick();
                }
                return false;
            }
        });

        //首页卡片
        mCardList = new ArrayList<>();
        mCardAdapter = new HealthCardAdapter(getContext(), mCardList);
        mViewBinding.healthCardGv.setAdapter(mCardAdapter);
        mViewBinding.healthCardGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No card opens a page while logged out.
                if (!AppUtil.isLogin(getContext())) {
                    return;
                }
                // Card type codes map to routes. Type 5 first asks the server, type 8 only shows
                // an "unsupported on this device" notice, and any unmatched type is ignored.
                switch (mCardList.get(position).getType()) {
                    case 2: {
                        //提醒
                        ARouter.getInstance().build("/health/remind").navigation();
                    }
                    break;
                    case 3: {
                        //运动
                        ARouter.getInstance().build("/health/sport").navigation();
                    }
                    break;
                    case 4: {
                        //睡眠
                        ARouter.getInstance().build("/health/sleep").navigation();
                    }
                    break;
                    case 5: {//体重
                        // The progress dialog stays up until checkWeightPlan answers. Success
                        // dismisses it and opens the weight page if a plan exists, or the
                        // open-weight page if not. Failure dismisses it with a "加载失败" message.
                        showDialog();
                        RequestHealthApi.checkWeightPlan(HealthFragment.this, new BaseObserver<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                dismissDialog();
                                if (aBoolean) {
                                    ARouter.getInstance().build("/health/weight").navigation();
                                } else {
                                    ARouter.getInstance().build("/health/open_weight").navigation();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String errMsg) {
                                dismissDialogWithFailure("加载失败");
                            }
                        });
                    }
                    break;
                    case 6: {
                        ARouter.getInstance().build("/health/blood_pressure").navigation();
                    }
                    break;
                    case 7: {
                        ARouter.getInstance().build("/health/heart_rate").navigation();
                    }
                    break;
                    case 8: {
                        new CommonDialog.Build(getContext())
                                .setDefaultContent("该设备不支持此功能")
                                .setBtnCancelVisibility(false)
                                .setOnClickListener(new CommonDialog.Build.OnClickListener() {
                                    @Override
                                    public void onOkClickListener(DialogInterface dialog) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onCancelClickListener(DialogInterface dialog) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                    break;
                    case 9: {
                        ARouter.getInstance().build("/health/blood_oxygen").navigation();
                    }
                    break;
                    case 10: {
                        ARouter.getInstance().build("/health/temperature").navigation();
                    }
                    break;
                    case 11: {
                        ARouter.getInstance().build("/health/ecg").navigation();
                    }
                    break;
                    case 12: {
                        ARouter.getInstance().build("/health/water").navigation();
                    }
                    break;
                    case 13: {
                        ARouter.getInstance().build("/health/hrv").navigation();
                    }
                    break;
                    case 14: {
                        ARouter.getInstance().build("/health/stress").navigation();
                    }
                    break;
                    default:
                        break;
                }
            }
        });
        // Fills the grid with default cards straight away, so it is not empty while loadHealthData
        // is still waiting for the server.
        resetCard();

        //服务
        mServiceList = new ArrayList<>();
        // Four blank entries produce four service items.
        mServiceList.add("");
        mServiceList.add("");
        mServiceList.add("");
        mServiceList.add("");
        mServiceAdapter = new HealthServiceAdapter(getContext(), mServiceList);
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mViewBinding.healthServiceRv.setAdapter(mServiceAdapter);
        mViewBinding.healthServiceRv.setLayoutManager(manager1);

        //推荐
        mRecommendList = new ArrayList<>();
        // Three blank entries produce three recommendation items.
        mRecommendList.add("");
        mRecommendList.add("");
        mRecommendList.add("");
        mRecommendAdapter = new HealthRecommendAdapter(getContext(), mRecommendList);
        LinearLayoutManager manager2 = new LinearLayoutManager(getContext());
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        mViewBinding.healthRecommendRv.setLayoutManager(manager2);
        mViewBinding.healthRecommendRv.setAdapter(mRecommendAdapter);


        // All these views share onClick, which tells them apart by view id.
        mViewBinding.healthDeviceRv.setOnClickListener(this);
        mViewBinding.healthBindDeviceLayout.setOnClickListener(this);
        mViewBinding.healthStepLayout.setOnClickListener(this);
        mViewBinding.healthDietLayout.setOnClickListener(this);
        mViewBinding.healthPlanLayout.setOnClickListener(this);
        mViewBinding.healthEditCardTv.setOnClickListener(this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {
        // Every branch below requires login; views whose id has no branch do nothing.
        if (!AppUtil.isLogin(getContext())) {
            return;
        }
        // Tapping the device list and tapping the bind-device layout both open the same
        // bind-device page.
        if (v.getId() == R.id.health_device_rv || v.getId() == R.id.health_bind_device_layout) {
            ARouter.getInstance().build("/device/bind_device").navigation();
        } else if (v.getId() == R.id.health_step_layout) {
            ARouter.getInstance().build("/health/step").navigation();
        } else if (v.getId() == R.id.health_diet_layout) {
            ARouter.getInstance().build("/health/diet").navigation();
        } else if (v.getId() == R.id.health_edit_card_tv) {
            ARouter.getInstance().build("/health/health_card").navigation();
        }
    }

    /**
     * Kept as a field so the same instance can be handed to getBindDevice and later removed in
     * onDestroy. A failure is passed on as null, which refreshDevice treats as having no devices.
     */
    BaseObserver<List<DeviceBean>> observer = new BaseObserver<List<DeviceBean>>() {

        @Override
        public void onSuccess(List<DeviceBean> deviceBeans) {
            refreshDevice(deviceBeans);
        }

        @Override
        public void onFailure(int statusCode, String errMsg) {
            refreshDevice(null);
        }
    };


    /**
     * Replaces the list contents; a null argument just empties it. An empty result hides the list
     * and shows the add-device prompt, a non-empty one does the opposite.
     */
    private void refreshDevice(List<DeviceBean> datas) {
        if (!mDeviceList.isEmpty()) {
            mDeviceList.clear();
        }

        if (datas != null) {
            mDeviceList.addAll(datas);
        }
        mDeviceAdapter.notifyDataSetChanged();
        if (mDeviceList.isEmpty()) {
            mViewBinding.healthDeviceRv.setVisibility(View.GONE);
            mViewBinding.healthDeviceAddTv.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.healthDeviceRv.setVisibility(View.VISIBLE);
            mViewBinding.healthDeviceAddTv.setVisibility(View.GONE);
        }
    }

    private void syncData(Context context) {
        // Both the binding and its connected state are checked before the sync starts; the -1
        // argument is passed through unchanged.
        if (BleManage.getInstance().getBleBind() != null && BleManage.getInstance().getBleBind().isConnected()) {
            DdDeviceManager.getInstance().synchronousData(-1, context);
        }
    }


    /**
     * Runs when a BleConnectEvent is posted. The device list is always reloaded, but a data sync
     * starts only for events whose brand field is 2.
     */
    @Subscriber()
    public void onDeviceConEvent(BleConnectEvent event) {
        loadDevice();
        if (event.brand == 2) {
            syncData(getContext());
        }
    }

    @Subscriber()
    public void onDeviceDeleteEvent(BleDeleteEvent event) {
        loadDevice();
    }

    @Subscriber
    public void onDeviceAddCompleteEvent(DeviceAddCompleteEvent event) {
        loadDevice();
        if (event.brand == 2) {
            syncData(getContext());
        }
    }

    @Subscriber
    public void onDeviceSyncCompleteEvent(DeviceSyncCompleteEvent event) {
        RequestHealthApi.getHealthPlan(getContext(), mViewBinding.healthPlanLayout, mViewBinding.textBanner);
    }

    @Subscriber
    public void onHealthDataEvent(HealthDateRefreshEvent event) {
        loadHealthData();
    }

    @Subscriber
    public void onCardEditEvent(CardEditEvent event) {
        loadHealthData();
    }

    @Subscriber()
    public void onLoginEvent(UserDataBean event) {
        loadDevice();
        loadHealthData();
        syncData(getContext());
        RequestHealthApi.getHealthPlan(getContext(), mViewBinding.healthPlanLayout, mViewBinding.textBanner);
    }

    @Subscriber()
    public void onLogoutEvent(LogoutEvent event) {
        refreshDevice(null);
        resetCard();
    }

    @Override
    public void onDestroy() {
        // Detaches the shared device observer so a late response does not update this fragment's
        // views after it is destroyed.
        RequestDeviceApi.removeBindObservers(observer);
        super.onDestroy();
    }

    /**
     * The same hint text is placed in all three %s slots of the message. OK dismisses the dialog
     * and opens BasicInformationActivity, while cancel only dismisses it.
     */
    private void showHintDialog(String hint) {
        new CommonDialog.Build(getContext())
                .setDefaultContent(String.format("您当前基本资料[%s]未填写,使用此功能需要您的[%s]数据，现在去补全[%s]？", hint, hint, hint))
                .setOnClickListener(new CommonDialog.Build.OnClickListener() {
                    @Override
                    public void onOkClickListener(DialogInterface dialog) {
                        dialog.dismiss();
                        ActivitySkipUtil.skip(getContext(), BasicInformationActivity.class);
                    }

                    @Override
                    public void onCancelClickListener(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
