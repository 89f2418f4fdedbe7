/*
 * Scans for devices of one product with LZDeviceService, then opens DeviceFindActivity with what
 * it found. initData reads the product and catalogue entry from the arguments, and after a
 * Bluetooth check startSearch begins the scan plus a one-second tick on the handler. Results are
 * added to deviceInfoApps without MAC duplicates, and each growth resets the counter countTime3.
 * The handler ends the search after 30 ticks, or once a non-empty list has not grown for four
 * ticks, passing the list, product and catalogue entry on.
 */
package com.tordania.device.lx.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrovia.android.health.service.common.LSEDeviceInfoApp;
import com.calrovia.device.scale.application.device.dto.device.LSEDeviceInfo;
import com.calrovia.device.scale.application.device.product.DisplayProduct;
import com.calrovia.device.scale.application.interfaces.callback.SearchResultCallback;
import com.calrovia.device.scale.application.service.LZDeviceService;
import com.tordania.common.BleManage;
import com.tordania.common.R;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.DeviceAddBean;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.LogUtil;
import com.tordania.device.activity.DeviceFindActivity;
import com.tordania.device.activity.DeviceSearchActivity;
import com.tordania.device.databinding.FragmentDeviceSearchLxBinding;

import java.util.ArrayList;
import java.util.List;

public class DeviceLxSearchFragment extends BaseFragment<FragmentDeviceSearchLxBinding> {

    private DeviceSearchActivity activity;
    /**
     * One-second ticks since the search began; at 30 the search ends whatever was found.
     */
    private int countTime;
    /**
     * Ticks since the list last grew, starting at -1 and capped at 3; e.g. a device found at 2.5 s
     * resets it to -1, the ticks at 3, 4, 5 and 6 s raise it to 3, and the search ends at 6 s.
     */
    private int countTime3 = -1;
    private List<LSEDeviceInfoApp> deviceInfoApps;
    private static final int MAX_DEVICE_LIST_SIZE = 20;
    private int lastSearchResultSize;
    private DeviceAddBean.DeviceListBean deviceAddBean;
    private DisplayProduct product;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countTime++;
            if (countTime3 < 3) {
                countTime3++;
            }
            LogUtil.d("countTime->" + countTime + ",countTime3->" + countTime3 + ",lastSearchResultSize->" + lastSearchResultSize + ",deviceInfoApps.size()->" + deviceInfoApps.size());
            boolean is10sSearchOver = false;
            if (countTime3 == 3) {
                // An empty list resets the counter, so waiting goes on until the 30-tick limit; a
                // non-empty list with no size change ends the search early.
                if (deviceInfoApps.isEmpty() || lastSearchResultSize != deviceInfoApps.size()) {
                    countTime3 = -1;
                } else {
                    is10sSearchOver = true;
                }
            }
            if (countTime < 30 && !is10sSearchOver) {
                // Sending and removing use the same message id, so removeMessages can cancel a
                // pending tick.
                handler.sendEmptyMessageDelayed(R.id.actionbar, 1000);
            } else {
                handler.removeMessages(R.id.actionbar);
                Bundle bundle = new Bundle();
                // The list goes under "lx1" and the product under "lx2", the keys the find
                // fragments read from their own arguments.
                bundle.putParcelableArrayList("lx1", (ArrayList<? extends Parcelable>) deviceInfoApps);
                bundle.putParcelable("lx2", product);
                bundle.putSerializable("data", deviceAddBean);
                ActivitySkipUtil.skip(getContext(), DeviceFindActivity.class, bundle);
                activity.finish();
            }
        }
    };

    @Override
    protected FragmentDeviceSearchLxBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentDeviceSearchLxBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        activity = (DeviceSearchActivity) getActivity();
        deviceInfoApps = new ArrayList<>();
        Bundle bundle = getArguments();
        // Without arguments nothing is searched; a missing product shows the error state instead,
        // and neither case starts a scan.
        if (bundle == null) {
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            return;
        }
        deviceAddBean = (DeviceAddBean.DeviceListBean) bundle.getSerializable("data");
        product = bundle.getParcelable("lx");
        if (product == null) {
            baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
            return;
        }
        isBluetoothOpen();
    }

    private void isBluetoothOpen() {
        // If Bluetooth is already usable the search starts at once; otherwise the listener starts
        // it on the positive choice or closes the activity on the negative one.
        if (BleManage.getInstance().checkBleIsAvailable(getContext(), false, new BleManage.OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                startSearch();
            }

            @Override
            public void onNegativeClick() {
                activity.finish();
            }
        })) {
            startSearch();
        }
    }

    private void startSearch() {
        mViewBinding.wavesView.start();
        final List<DisplayProduct> productList = new ArrayList<>();
        productList.add(product);
        LZDeviceService.getInstance().searchDevice(productList, new SearchResultCallback() {
            @Override
            public void onSearchResult(LSEDeviceInfo deviceInfo, int rssi) {
                if (deviceInfo == null) {
                    return;
                }
                // New entries are accepted while the list holds 20 or fewer, so it can reach 21.
                if (deviceInfoApps.size() <= MAX_DEVICE_LIST_SIZE) {
                    LSEDeviceInfoApp deviceInfoApp = new LSEDeviceInfoApp();
                    deviceInfoApp.setMacAddress(deviceInfo.getMacAddress());
                    deviceInfoApp.setDeviceName(deviceInfo.getDeviceName());
                    deviceInfoApp.setRssi(rssi);
                    deviceInfoApp.setLSEDeviceInfo(deviceInfo);
                    if (canBeInsertIntoDeviceList(deviceInfoApp)) {
                        deviceInfoApps.add(deviceInfoApp);
                    }
                    // Only a change in size resets the counter, so repeated reports of known
                    // devices do not prolong the search.
                    if (lastSearchResultSize != deviceInfoApps.size()) {
                        countTime3 = -1;
                        lastSearchResultSize = deviceInfoApps.size();
                    }
                }
            }
        });
        handler.sendEmptyMessageDelayed(R.id.actionbar, 1000);
    }

    private boolean canBeInsertIntoDeviceList(LSEDeviceInfoApp device) {
        boolean can = true;
        for (int i = 0; i < deviceInfoApps.size(); i++) {
            // MAC addresses are compared ignoring case, so one device reported in different letter
            // case is kept once.
            if (deviceInfoApps.get(i).getMacAddress().equalsIgnoreCase(device.getMacAddress())) {
                can = false;
                break;
            }
        }
        return can;
    }

    private void stopSearch() {
        mViewBinding.wavesView.stop();
        LZDeviceService.getInstance().stopSearch();
        handler.removeMessages(R.id.actionbar);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the animation, the SDK scan and any pending tick when the view goes, which also
        // covers the finish() after the handler hands off the results.
        stopSearch();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
