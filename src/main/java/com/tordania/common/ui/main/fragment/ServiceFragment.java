/*
 * A service page with three parts: a grid of shortcut tiles in the list header, a paged
 * information list that loads more pages as the user scrolls, and a weather line. On start it
 * builds the list and header, asks for location permission and, once granted, starts location. The
 * first location callback stops location and requests weather by longitude and latitude, then
 * shows the result and passes city, temperature and sky condition to the device manager. When
 * permission, location or weather fails, the device gets "unknown" values instead. The page
 * counter and the item list are shared between the load-more listener and the request callbacks.
 * Tapping the weather line, returning from the settings screen, or a BLE connect event restarts or
 * resends the weather.
 */
package com.tordania.common.ui.main.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.baidu.location.BDLocation;
import com.tordania.common.R;
import com.tordania.common.api.RequestTodayWeather;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.InformationListBean;
import com.tordania.common.bean.ServeHeadBean;
import com.tordania.common.bean.WeatherBean;
import com.tordania.common.databinding.FragmentServiceBinding;
import com.tordania.common.event.BleConnectEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.network.SBBaseObserver;
import com.tordania.common.ui.main.adapter.ServeAdapter;
import com.tordania.common.ui.main.adapter.ServeHeadAdapter;
import com.tordania.common.ui.report.activity.QueryReportWebActivity;
import com.tordania.common.ui.serve.assess.activity.RiskAssessActivity;
import com.tordania.common.ui.serve.evaluation.activity.HealthEvaluationActivity;
import com.tordania.common.ui.serve.information.activity.InformationDetailActivity;
import com.tordania.common.ui.serve.information.request.RequestInformationApi;
import com.tordania.common.ui.serve.sos.activity.SOSActivity;
import com.tordania.common.ui.serve.tools.HealthToolsActivity;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.BDLocationManager;
import com.tordania.common.util.DdDeviceManager;
import com.tordania.common.util.LogUtil;
import com.tordania.common.widget.CustomGridView;
import com.tordania.common.widget.dialog.CommonDialog;
import com.tordania.common.widget.xlistview.XListView;
import com.zxing.code.PermissionsManger;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class ServiceFragment extends BaseFragment<FragmentServiceBinding> {

    /**
     * Backs the list adapter. Items are only appended here, and a tapped row is read from it with
     * an offset of two.
     */
    private List<InformationListBean.ItemsBean> list;

    private ServeAdapter adapter;
    /**
     * One-based page number. It is raised before each load-more request and lowered again when
     * that request fails, so a retry asks for the same page.
     */
    private int page = 1;
    private int pageSize = 20;

    /**
     * Last weather sent to the device, resent on each BLE connect event. Before any weather reply
     * arrives, tem is 0 and weather is null. The location and permission failure paths leave all
     * three fields unchanged.
     */
    private int tem;
    private String weather;
    private String city = "unknown";

    @Override
    protected FragmentServiceBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentServiceBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initView(View view) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        // Must run before loadData, because the request callback appends to list and notifies the
        // adapter that initLv creates.
        initLv();
        //开始获取天气
        startLocation();

        loadData();
    }

    private void startLocation(){
        mViewBinding.serveWeatherTv.setText("获取天气中..");
        // Location starts only after the coarse and fine location permissions are granted. On
        // denial the device still gets "unknown" weather with a temperature of 0.
        PermissionsManger.with(this).checkPermissions(new PermissionsManger.OnRequestPermissionsCallbackListener() {
            @Override
            public void onGranted() {
                BDLocationManager.getInstance().addOnLocationListener(locationListener).startLocation();
            }

            @Override
            public void onDenied() {
                mViewBinding.serveWeatherTv.setText("获取天气失败");
                //发送设备消息
                DdDeviceManager.getInstance().setWeather("unknown",0,"unknown");
            }
        },"位置", Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION);
    }

    BDLocationManager.OnLocationListener locationListener = new BDLocationManager.OnLocationListener() {
        @Override
        public void onLocation(boolean isSuccess, BDLocation bdLocation) {
            // Stopped on the first callback, so each startLocation call yields at most one reading
            // and one weather request.
            BDLocationManager.getInstance().stopLocation();
            if (isSuccess){
                double lon = bdLocation.getLongitude();
                double lat = bdLocation.getLatitude();
                // Stored in the field so onDeviceConEvent can resend it. The weather request below
                // also receives it as a parameter.
                city = bdLocation.getCity();
                //天气接口获取数据
                getTodayWeather(city, String.valueOf(lon), String.valueOf(lat));
            }else {
                mViewBinding.serveWeatherTv.setText("获取天气失败");
                //发送设备消息
                DdDeviceManager.getInstance().setWeather("unknown",0,"unknown");
            }
        }
    };

    //请求天气信息
    private void getTodayWeather(final String city,String lon,String lat) {

        // Longitude is passed before latitude. The final city parameter shadows the field inside
        // the callbacks.
        RequestTodayWeather.getTodayWeather(this,lon,lat,new SBBaseObserver<WeatherBean>() {
            @Override
            public void onSuccess(WeatherBean data) {

                // Guards each level of the nested result. For example, temperature 25 shows as
                // city, then the condition text from getWeatherCondition, then " 25℃".
                if (data != null && data.getResult() != null && data.getResult().getRealtime() != null) {
                    tem = data.getResult().getRealtime().getTemperature();
                    weather = data.getResult().getRealtime().getSkycon();
                    mViewBinding.serveWeatherTv.setText(city + RequestTodayWeather.getWeatherCondition(weather) + " " + tem + "℃");
                    //发送设备消息
                    DdDeviceManager.getInstance().setWeather(city,tem,weather);
                } else {
                    mViewBinding.serveWeatherTv.setText(city + " 未知天气");
                    //发送设备消息
                    DdDeviceManager.getInstance().setWeather(city,0,"unknown");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mViewBinding.serveWeatherTv.setText("获取天气失败");
                //发送设备消息
                DdDeviceManager.getInstance().setWeather(city,0,"unknown");
            }
        });
    }


    private void loadData(){
        RequestInformationApi.getInformationList(this, RequestInformationApi.getHomeInformationConfig(),
                page,pageSize,new BaseObserver<InformationListBean>() {
            @Override
            public void onSuccess(InformationListBean data) {

                // An empty first page returns early. The list stays empty and the footer's no-more
                // and loading state is left as it was.
                if (page == 1 && (data == null || data.getItems() == null || data.getItems().isEmpty())){
                    //没数据
                    return;
                }
                boolean hasMoreData;
                boolean noData = data == null || data.getItems() == null || data.getItems().isEmpty();

                // Only the first page can end paging by size. With pageSize 20, a first page of 12
                // items sets hasMoreData false and shows no-more. Later pages show no-more only
                // when they come back empty.
                if (page == 1 && pageSize > data.getItems().size()){
                    hasMoreData = false;
                }else{
                    hasMoreData = true;
                }

                if (hasMoreData && !noData){
                    mViewBinding.xlv.setNoMoreEnable(false);
                }else{
                    mViewBinding.xlv.setNoMoreEnable(true);
                }

                if (data != null && data.getItems() != null ){
                    list.addAll(data.getItems());
                }
                adapter.notifyDataSetChanged();
                // Ends the footer's loading state so the next load-more can trigger.
                mViewBinding.xlv.stopLoadMore();
            }

            @Override
            public void onFailure(int code, String msg) {

                // Undoes the increment from onLoadMore. The first page is never lowered below 1.
                if (page != 1){
                    page--;
                }
                mViewBinding.xlv.stopLoadMore();
            }
        });
    }

    private void initLv() {
        list = new ArrayList<>();
        adapter = new ServeAdapter(getContext(),list);
        mViewBinding.xlv.setAdapter(adapter);
        // The header row is added as not selectable. It shifts item-click positions, which is why
        // the click handler subtracts 2.
        mViewBinding.xlv.addHeaderView(getHeadView(),null,false);
        //允许设置上拉加载
        mViewBinding.xlv.setPullLoadEnable(true);
        //禁止下拉刷新
        mViewBinding.xlv.setPullRefreshEnable(false);
        // Together with pull-load, this lets reaching the footer call onLoadMore without a pull
        // gesture.
        mViewBinding.xlv.setAutoLoadEnable(true);
        mViewBinding.xlv.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request. onFailure lowers it again if the request
                // fails.
                page++;
                loadData();
            }
        });


        // The position counts the header rows ahead of the first item.
        mViewBinding.xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                LogUtil.d("onItemClick position->" + position);

                // skip the two header rows before the list items
                ActivitySkipUtil.skip(getContext(), InformationDetailActivity.class,list.get(position-2));

            }
        });

    }

    private View getHeadView(){
        // Inflated without a parent, because it is handed to addHeaderView instead of being
        // attached here.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.serve_head_view, null);
        // The holder is not kept. Its constructor fills and wires the grid inside headView.
        new ViewHolder(headView);
        return headView;
    }

    @Override
    protected void setListener() {
        // Tapping the weather text retries the whole permission, location and weather sequence.
        mViewBinding.serveWeatherTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLocation();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so PermissionsManger can call back onGranted or onDenied.
        PermissionsManger.with(this).onRequestPermissionsResult(requestCode,permissions,grantResults);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the settings screen re-runs the permission check and location.
        if (requestCode == PermissionsManger.REQUEST_SETTING_CODE){
            startLocation();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the listener added in onGranted, so later location results no longer reach
        // this fragment.
        BDLocationManager.getInstance().removeLocationListener(locationListener);
        super.onDestroy();
    }

    /**
     * When a device connects, it resends the last known weather. Before any reply this sends city
     * "unknown", 0 and null.
     */
    @Subscriber
    public void onDeviceConEvent(BleConnectEvent event){
        //发送设备消息
        DdDeviceManager.getInstance().setWeather(city,tem,weather);
    }

    /**
     * Inner class that uses the fragment's getResources and getContext to build the header grid.
     */
    class ViewHolder{
        CustomGridView mGridView;
        List<ServeHeadBean> headList;
        ServeHeadAdapter headAdapter;

        ViewHolder(View view) {
            mGridView = (CustomGridView) view.findViewById(R.id.service_grid_view);
            initGrid();
        }

        private void initGrid() {

            headList = new ArrayList<>();

            // Names and icons are parallel arrays read by the same index. The index also becomes
            // the bean's id and the tile position matched by the switch below.
            String[] itemValue = getResources().getStringArray(R.array.serve_head_name);
            TypedArray icons = getResources().obtainTypedArray(R.array.serve_head_image);

            for (int i = 0; i < itemValue.length; i++) {
                // getResourceId returns -1 when the slot holds no resource.
                ServeHeadBean bean = new ServeHeadBean(itemValue[i],icons.getResourceId(i,-1),i);
                headList.add(bean);
            }
            // The TypedArray is released as soon as the ids are read.
            icons.recycle();

            headAdapter = new ServeHeadAdapter(getContext(), headList);
            mGridView.setAdapter(headAdapter);

            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    Bundle bundle = new Bundle();

                    // The tile position selects the screen. Positions 2 and 3 open the same
                    // evaluation screen, with question_type 0 and 1. Any position above 5 shows
                    // the placeholder dialog.
                    switch (i) {
                        case 0:// 查询报告
                            ActivitySkipUtil.skip(getContext(), QueryReportWebActivity.class);
                            break;
                        case 1: // 风险评估
                            ActivitySkipUtil.skip(getContext(), RiskAssessActivity.class);
                            break;
                        case 2:
                            bundle.putInt("question_type", 0);
                            ActivitySkipUtil.skip(getContext(), HealthEvaluationActivity.class,bundle);
                            break;

                        case 3:
                            bundle.putInt("question_type", 1);
                            ActivitySkipUtil.skip(getContext(), HealthEvaluationActivity.class,bundle);
                            break;
                        case 4://SOS
                            ActivitySkipUtil.skip(getContext(), SOSActivity.class);
                            break;
                        case 5://健康工具
                            ActivitySkipUtil.skip(getContext(), HealthToolsActivity.class);
                            break;

                        default:
                            // Shows a notice with only the confirm button visible. Both callbacks
                            // just dismiss it.
                            new CommonDialog.Build(getContext())
                                    .setDefaultContent("正在努力开发中，敬请期待哦")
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
                }
            });

        }
    }
}
