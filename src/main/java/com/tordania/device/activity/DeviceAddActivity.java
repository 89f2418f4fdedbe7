/*
 * Shows device categories in one list and the selected category's devices in a grid, both filled
 * from the server by loadData. Picking a category swaps the grid's data and stores the choice in
 * categoryAdapter.index. The grid's click handler then uses that index to find the tapped device.
 * Tapping a device opens DeviceSearchActivity for a result, and a result code of 200 closes this
 * screen as well.
 */
package com.tordania.device.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.calrovia.device.scale.application.device.product.DisplayProduct;
import com.tordania.common.api.RequestDeviceApi;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.DeviceAddBean;
import com.tordania.common.network.LoadingProgressObserver;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.device.R;
import com.tordania.device.adapter.DeviceCategoryAdapter;
import com.tordania.device.adapter.DeviceContentAdapter;
import com.tordania.device.databinding.ActivityDeviceAddBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备添加入口
 */
@Route(path = "/device/add_device")
public class DeviceAddActivity extends BaseActivity<ActivityDeviceAddBinding> {

    /**
     * Categories from the server; categoryAdapter.index picks the one whose device list the grid
     * shows.
     */
    private List<DeviceAddBean> categoryList;
    private DeviceCategoryAdapter categoryAdapter;
    private DeviceContentAdapter adapter;

    /**
     * Request code for DeviceSearchActivity, matched in onActivityResult.
     */
    private final static int REQUEST_SEARCH_DEVICE_CODE = 0x00a;

    @Override
    protected ActivityDeviceAddBinding getViewBinding() {
        return ActivityDeviceAddBinding.inflate(getLayoutInflater());
    }


    /**
     * 初始化
     */
    @Override
    protected void initData() {
        // initList must come first because loadData fills categoryList and the adapters that
        // initList creates.
        initList();
        loadData();
    }


    private void initList() {
        categoryList = new ArrayList<>();
        categoryAdapter = new DeviceCategoryAdapter(this, categoryList);
        mViewBinding.deviceCategoryLv.setAdapter(categoryAdapter);
        mViewBinding.deviceCategoryLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping the category that is already selected does nothing.
                if (categoryAdapter.index == i) {
                    return;
                }
                //切换内容数据
                adapter.setData(categoryList.get(i).getDeviceList());
                categoryAdapter.index = i;
                categoryAdapter.notifyDataSetChanged();
            }
        });
        // Starts empty; after loading, loadData puts the first category's devices in its place.
        List<DeviceAddBean.DeviceListBean> contentList = new ArrayList<>();
        adapter = new DeviceContentAdapter(this, contentList);
        mViewBinding.deviceGv.setAdapter(adapter);
        mViewBinding.deviceGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The device is found through the selected category, so categoryAdapter.index must
                // match the list the grid is showing.
                DeviceAddBean.DeviceListBean data = categoryList.get(categoryAdapter.index).getDeviceList().get(i);
                // The device takes its category's type before it is passed to the search screen.
                data.setDeviceType(categoryList.get(categoryAdapter.index).getDeviceType());
                // A brand 1 device needs a config JSON string. It is parsed into DisplayProduct
                // and sent with the device in a Bundle under "data" and "lx", and an empty config
                // makes the tap do nothing. Other brands pass the device alone.
                if (data.getDeviceBrand() == 1) {
                    String config = data.getConfig();
                    if (TextUtils.isEmpty(config)) {
                        return;
                    }
                    DisplayProduct product = JSON.parseObject(config, DisplayProduct.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", data);
                    bundle.putParcelable("lx", product);
                    ActivitySkipUtil.skipForResult(DeviceAddActivity.this, DeviceSearchActivity.class, bundle, REQUEST_SEARCH_DEVICE_CODE);
                } else {
                    ActivitySkipUtil.skipForResult(DeviceAddActivity.this, DeviceSearchActivity.class, data, REQUEST_SEARCH_DEVICE_CODE);
                }

            }
        });
        // Shown as loaded at once; both lists fill in when loadData returns.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    private void loadData() {
        RequestDeviceApi.getDeviceList(this, new LoadingProgressObserver<List<DeviceAddBean>>(this) {
            @Override
            public void onSuccess(List<DeviceAddBean> datas) {
                // Each load replaces the categories instead of appending to them.
                if (!categoryList.isEmpty()) {
                    categoryList.clear();
                }
                if (datas != null) {
                    categoryList.addAll(datas);
                    categoryAdapter.notifyDataSetChanged();
                    // After a load the grid shows the first category's devices; an empty reply
                    // leaves the grid's previous data in place.
                    if (!categoryList.isEmpty()) {
                        adapter.setData(categoryList.get(0).getDeviceList());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errMsg) {

            }
        });
    }

    @Override
    protected void setListener() {
        // The action bar reports back-button taps to this activity, and leftOnClickListener closes
        // it.
        mViewBinding.actionbar.setListener(this);
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void leftOnClickListener(View v) {
        finish();
    }

    @Override
    public void onReload() {
        // A reload request repeats the same category request.
        loadData();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 200 from the search screen closes this one; any other result
        // leaves it open for another choice.
        if (requestCode == REQUEST_SEARCH_DEVICE_CODE && resultCode == 200) {
            finish();
        }
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

}
