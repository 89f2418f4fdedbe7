/*
 * Lets the user pick one of several scanned Bluetooth devices and start binding it. The devices
 * arrive in the "dd" argument, are copied into a private list and are shown through
 * DeviceDdFindMultipleAdapter. The bind button reads the adapter's selected index and looks the
 * device up in that same list. It then hands the device, as a one-element list, to
 * DeviceFindActivity.showFindDdDevice with BIND_ING. If no devices arrive, no adapter is created
 * and the button only shows a prompt.
 */
package com.tordania.device.dd.fragment;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.util.ToastUtil;
import com.tordania.device.activity.DeviceFindActivity;
import com.tordania.device.databinding.FragmentDeviceFindMultipleBinding;
import com.tordania.device.dd.adapter.DeviceDdFindMultipleAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeviceDdFindMultipleFragment extends BaseFragment<FragmentDeviceFindMultipleBinding> {

    private List<BluetoothDevice> list;
    private DeviceDdFindMultipleAdapter adapter;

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
        // getArguments() is dereferenced directly, so this fragment must be created with
        // arguments.
        List<BluetoothDevice> result = getArguments().getParcelableArrayList("dd");
        if (result != null && !result.isEmpty()) {
            initRv(result);
        }
    }

    private void initRv(List<BluetoothDevice> result) {
        // The copy is what the adapter indexes into, and the click handler reads the device from
        // this same list with the adapter's index, so the two stay aligned.
        list = new ArrayList<>();
        list.addAll(result);
        adapter = new DeviceDdFindMultipleAdapter(getContext(), list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mViewBinding.deviceFindMulRv.setLayoutManager(layoutManager);
        mViewBinding.deviceFindMulRv.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        mViewBinding.deviceFindSingleBindBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null adapter means no devices arrived, and an index below 0 means no row has
                // been tapped yet. In either case a toast asks the user to choose a device
                // ("请选择一个设备绑定").
                if (adapter == null || adapter.index < 0) {
                    ToastUtil.showShort("请选择一个设备绑定");
                    return;
                }
                BluetoothDevice device = list.get(adapter.index);
                // The single choice is wrapped in a list because showFindDdDevice is called with a
                // list of devices.
                List<BluetoothDevice> devices = new ArrayList<>();
                devices.add(device);
                ((DeviceFindActivity) getActivity()).showFindDdDevice(devices, DeviceFindActivity.BIND_ING);
            }
        });
    }
}
