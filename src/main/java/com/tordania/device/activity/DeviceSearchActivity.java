/*
 * Prepares and opens the device search: initData reads the "data" extra, asks for location and
 * Bluetooth permissions, checks GPS for two brand values, then adds the search fragment chosen by
 * brand. A denied permission or a cancelled GPS dialog finishes the activity. onActivityResult
 * reruns the permission check on return from settings and finishes after a bind result, passing a
 * 200 result back to the caller.
 */
package com.tordania.device.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.DeviceAddBean;
import com.tordania.common.util.GpsUtil;
import com.tordania.common.util.PushManage;
import com.tordania.device.R;
import com.tordania.device.databinding.ActivityDeviceSearchBinding;
import com.tordania.device.dd.fragment.DeviceDdSearchFragment;
import com.tordania.device.lx.fragment.DeviceLxSearchFragment;
import com.zxing.code.PermissionsManger;

/**
 * @Description: 搜索设备
 */

public class DeviceSearchActivity extends BaseActivity<ActivityDeviceSearchBinding>{

    /**
     * Request code checked in onActivityResult; a result with this code ends this activity.
     */
    public static final int REQUEST_BIND_DEVICE_CODE = 11;
    /**
     * Null when the "data" extra is missing, in which case the empty state is shown and no
     * permission check runs.
     */
    private DeviceAddBean.DeviceListBean addDevice;

    private DeviceLxSearchFragment lxDeviceFragment;
    private DeviceDdSearchFragment ddDeviceFragment;

    @Override
    protected ActivityDeviceSearchBinding getViewBinding() {

        return ActivityDeviceSearchBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {

        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        addDevice = (DeviceAddBean.DeviceListBean) getIntent().getSerializableExtra("data");
        if (addDevice == null) {
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            return;
        }
        checkPermissions();
    }

    /**
     * The result arrives through onRequestPermissionsResult, which forwards it to
     * PermissionsManger; granted goes on to the GPS check and denied closes the page.
     */
    private void checkPermissions() {
        PermissionsManger.with(this).checkPermissions(new PermissionsManger.OnRequestPermissionsCallbackListener() {
            @Override
            public void onGranted() {
                checkGpsIsOpen();
            }

            @Override
            public void onDenied() {
                finish();
            }
        }, "位置/蓝牙", Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
    }

    private void checkGpsIsOpen() {
        // Only these two brand values, compared without case, query GPS; every other brand opens
        // the search at once.
        if ("VIVO".equalsIgnoreCase(PushManage.brand) || "OPPO".equalsIgnoreCase(PushManage.brand)) {
            // When this returns true the search opens now; otherwise a dialog is shown whose OK
            // handler does nothing here and whose cancel handler closes the page.
            if (GpsUtil.isOpenOrInquiryGps(this, new GpsUtil.OnDialogClickListener() {
                @Override
                public void onOkClick() {
                }

                @Override
                public void onCancelClick() {
                    finish();
                }
            })) {
                skipSearchPage();
            }
        } else {
            skipSearchPage();
        }
    }

    /**
     * Brand 1 also gets the "lx" parcelable from the Intent; other brands receive only "data". The
     * fragment is added, not replaced, and committed with commit, which needs the state not yet
     * saved.
     */
    private void skipSearchPage() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", addDevice);
        if (addDevice.getDeviceBrand() == 1) {
            bundle.putParcelable("lx", getIntent().getParcelableExtra("lx"));
            lxDeviceFragment = new DeviceLxSearchFragment();
            lxDeviceFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.device_search_content_layout, lxDeviceFragment).commit();
        } else {
            ddDeviceFragment = new DeviceDdSearchFragment();
            ddDeviceFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.device_search_content_layout, ddDeviceFragment).commit();
        }

    }

    @Override
    protected void setListener() {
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding PermissionsManger never learns the result and neither callback
        // runs.
        PermissionsManger.with(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings screen reruns the whole permission and GPS check.
        if (requestCode == PermissionsManger.REQUEST_SETTING_CODE) {
            checkPermissions();
        } else if (requestCode == REQUEST_BIND_DEVICE_CODE) {

            // Only 200 is passed back to the caller; any other result finishes without setting
            // one.
            if (resultCode == 200) {
                setResult(200);
            }
            finish();
        } else if (requestCode == 900) {
            checkPermissions();
        }
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }
}
