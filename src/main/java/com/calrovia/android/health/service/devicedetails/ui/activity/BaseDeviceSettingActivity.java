/*
 * Base screen for editing one bonded device's settings of config type T, where the device is
 * looked up by the MAC carried under MAC_EXTRA, which IntentBuilder writes and initData reads.
 * Subclasses read stored settings with getSettings or getSetting and push changes with
 * postSetting. postSetting validates, shows loading, logs the payload and sends it through the
 * device service, and the callback then reaches onSettingSuccess or onSettingFailed, which toast
 * and hide the loading view. Helpers build number, range and time pickers over integer lists and
 * report the chosen values to small listener interfaces. Both the read and the write paths use the
 * device field, so they expect initData to have run first.
 */
package com.calrovia.android.health.service.devicedetails.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calrovia.android.bluetooth.core.OnSettingCallBack;
import com.calrovia.android.bluetooth.core.bean.BaseDeviceConfig;
import com.calrovia.android.bluetooth.core.bean.constant.OperateType;
import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.health.service.common.BaseActivity;
import com.calrovia.android.health.service.devicedetails.bean.postsettingdata.PostSettingData;
import com.calrovia.android.health.service.devicedetails.widget.CellView;
import com.calrovia.android.log.LSLog;
import com.calrovia.device.scale.application.service.LZDeviceService;
import com.calrovia.weidong.lswebview.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDeviceSettingActivity<T extends BaseDeviceConfig> extends BaseActivity {
    /**
     * Key shared by IntentBuilder.build, which writes the MAC, and getDevice, which reads it; a
     * screen started without this extra passes a null MAC to the lookup.
     */
    private static final String MAC_EXTRA = "mac_extra";

    protected Device device;

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.device = getDevice();
    }

    public Device getDevice() {
        String mac = getIntent().getStringExtra(MAC_EXTRA);
        return LZDeviceService.getInstance().getBondedDeviceByMac(mac);
    }

    protected void postSetting(PostSettingData<T> data, OperateType operateType) {
        // Deletions skip validation; for any other operation a failed check returns before loading
        // is shown or anything is sent, so no loading view is left open.
        if (operateType != OperateType.DELETE) {
            if (!data.check(this)) {
                return;
            }
        }
        showLoading();
        // The payload is serialized to JSON and logged as a user action before it is sent;
        // toSetting is called once for the log and again for the request.
        LSLog.i(JSON.toJSONString(data.toSetting()), LSLog.LogType.USER_ACTION);
        // device must be non-null here; each callback calls super first, then hands off to the
        // overridable success or failure hook.
        LZDeviceService.getInstance().setDeviceSettings(device.getMac(), data.toSetting(), operateType, new OnSettingCallBack() {
            @Override
            public void onSuccess(String tag) {
                super.onSuccess(tag);
                BaseDeviceSettingActivity.this.onSettingSuccess();
            }

            @Override
            public void onFailure(int errorCode) {
                super.onFailure(errorCode);
                BaseDeviceSettingActivity.this.onSettingFailed();
            }
        });
    }

    protected List<T> getSettings(Class<T> clazz) {
        // Unchecked double cast through the raw List type: the service result is treated as a List
        // of T without checking its elements.
        return (List<T>) (List) LZDeviceService.getInstance().getDeviceSettings(this.device.getMac(), clazz);
    }

    protected T getSetting(Class<T> clazz) {
        List<T> settings = getSettings(clazz);
        // Null and empty lists both yield null, so callers must handle a device with no stored
        // setting of this type.
        if (settings != null && settings.size() > 0) {
            return settings.get(0);
        }
        return null;
    }

    protected void showNumberPicker(int start, int end, CellView destinationView, final OnNumSelectListener listener) {
        showNumberPicker(start, end, 1, destinationView, listener);
    }

    protected void showNumberPicker(int start, int end, int interval, CellView destinationView, final OnNumSelectListener onNumSelectListener) {
        final List<Integer> numberList = new ArrayList<>();
        // Values run from start in steps of interval and never exceed end: start 30, end 55,
        // interval 10 gives 30, 40, 50. interval must be positive for the loop to end, and a start
        // greater than end gives an empty list.
        for (int i = start; i <= end; i += interval) {
            numberList.add(i);
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the wheel index, mapped back to the actual number through
                // numberList.
                int data = numberList.get(options1);
                if (onNumSelectListener != null) {
                    onNumSelectListener.onPickSelect(data);
                }
            }
        }).build();
        pvOptions.setPicker(numberList);
        pvOptions.show();
    }

    protected void showTimePicker(CellView destinationView, final OnTimePickListener listener) {
        // Offers hours 0 to 23 and minutes 0 to 59, inclusive (24 and 60 choices). The listener
        // gets the hour first and the minute second.
        showRangePicker(0, 23, 0, 59, new OnRangePickListener() {
            @Override
            public void onRangePick(int startTime, int endTime) {
                if (listener != null) {
                    listener.onTimePick(startTime, endTime);
                }
            }
        });
    }

    protected void showRangePicker(int s0, int e0, int s1, int e1, final OnRangePickListener listener) {
        final List<Integer> startList = getIntegerRangeList(s0, e0);
        final List<Integer> endList = getIntegerRangeList(s1, e1);
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                int startTime = startList.get(options1);
                // setNPicker makes the two wheels independent, so option2 indexes endList directly
                // whatever the first wheel shows.
                int endTime = endList.get(option2);
                if (listener != null) {
                    listener.onRangePick(startTime, endTime);
                }
            }
        }).build();
        // No third list is passed, so options3 is never read in the listener.
        optionsPickerView.setNPicker(startList, endList, null);
        optionsPickerView.show();
    }


    protected List<Integer> getIntegerRangeList(int start, int end) {
        List<Integer> ret = new ArrayList<>();
        // Inclusive on both ends: start 3, end 5 gives 3, 4, 5; an end below start gives an empty
        // list.
        for (int i = start; i < end + 1; i++) {
            ret.add(i);
        }
        return ret;
    }

    /**
     * Hooks called from postSetting's callback; an override that does not call super must dismiss
     * the loading view itself, or it stays visible.
     */
    protected void onSettingSuccess() {
        ToastUtil.showCenterShowToast(this, "设置成功");
        dismissLoading();
    }

    protected void onSettingFailed() {
        ToastUtil.showCenterShowToast(this, "设置失败");
        dismissLoading();
    }

    public interface OnNumSelectListener {
        void onPickSelect(int data);
    }

    public interface OnRangePickListener {
        void onRangePick(int start, int end);
    }

    public interface OnTimePickListener {
        void onTimePick(int hour, int minute);
    }

    /**
     * Returns -1 for a null list or an absent item, otherwise the first index whose element equals
     * item.
     */
    protected int getPositionForList(List list, Object item) {
        if (list == null) {
            return -1;
        }
        return list.indexOf(item);
    }

    /**
     * Builds the Intent that starts a subclass with the MAC that the subclass reads back in
     * getDevice.
     */
    public static class IntentBuilder {

        private Context context;
        private String mac;
        private Bundle bundle = new Bundle();
        private Class activityClass;

        public IntentBuilder(Context context) {
            this.context = context;
        }

        public IntentBuilder setMac(String mac) {
            this.mac = mac;
            return this;
        }

        public IntentBuilder putExtra(String name, String value) {
            bundle.putString(name, value);
            return this;
        }

        public IntentBuilder putExtra(String name, boolean value) {
            bundle.putBoolean(name, value);
            return this;
        }

        public IntentBuilder putExtra(String name, Parcelable value) {
            bundle.putParcelable(name, value);
            return this;
        }

        public IntentBuilder setActivityClass(Class activityClass) {
            this.activityClass = activityClass;
            return this;
        }

        public Intent build() {
            // Bundle extras are added first and the MAC last, so the MAC replaces any bundle entry
            // under the same key; activityClass must be set before build.
            return new Intent(context, activityClass).putExtras(bundle).putExtra(MAC_EXTRA, mac);
        }
    }
}
