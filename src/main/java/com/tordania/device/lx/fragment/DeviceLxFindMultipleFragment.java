/*
 * Shows the devices passed under "lx1" as a vertical list and lets the user pick one to bind.
 * initData builds the list and adapter, then fills the list or switches the page to its empty
 * state when nothing arrived. The bind button reads the adapter's selected index and hands the
 * chosen device to the hosting DeviceFindActivity in the binding state.
 */
package com.tordania.device.lx.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calrovia.android.health.service.common.LSEDeviceInfoApp;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.util.ToastUtil;
import com.tordania.device.activity.DeviceFindActivity;
import com.tordania.device.databinding.FragmentDeviceFindMultipleBinding;
import com.tordania.device.lx.adapter.DeviceLxFindMultipleAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeviceLxFindMultipleFragment extends BaseFragment<FragmentDeviceFindMultipleBinding> {

    /**
     * Created in initRv and handed to the adapter; initData adds to this same list and then calls
     * notifyDataSetChanged rather than replacing it.
     */
    private List<LSEDeviceInfoApp> deviceInfoApps;
    private DeviceLxFindMultipleAdapter adapter;

    @Override
    protected FragmentDeviceFindMultipleBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentDeviceFindMultipleBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        // Must run first, since it creates deviceInfoApps and the adapter that the lines below
        // use.
        initRv();
        List<LSEDeviceInfoApp> list = getArguments().getParcelableArrayList("lx1");
        if (list != null && !list.isEmpty()) {
            deviceInfoApps.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
        }
    }

    private void initRv() {
        deviceInfoApps = new ArrayList<>();
        adapter = new DeviceLxFindMultipleAdapter(getContext(), deviceInfoApps);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mViewBinding.deviceFindMulRv.setLayoutManager(layoutManager);
        mViewBinding.deviceFindMulRv.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        mViewBinding.deviceFindSingleBindBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A negative index means no row is selected, so a toast asks for a choice and
                // nothing is sent.
                if (adapter.index < 0) {
                    ToastUtil.showShort("请选择一个设备绑定");
                    return;
                }
                // showFindLxDevice takes a list, so the one selected device is wrapped in a
                // one-item list.
                List<LSEDeviceInfoApp> items = new ArrayList<>();
                items.add(deviceInfoApps.get(adapter.index));
                ((DeviceFindActivity) getActivity()).showFindLxDevice(items, DeviceFindActivity.BIND_ING, null);
            }
        });
    }
}
