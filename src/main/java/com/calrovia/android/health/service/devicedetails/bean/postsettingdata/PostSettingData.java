/*
 * Contract for editable settings data: check validates the selection and toSetting turns it into a
 * device configuration.
 */
package com.calrovia.android.health.service.devicedetails.bean.postsettingdata;

import android.content.Context;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceConfig;

public interface PostSettingData<T extends BaseDeviceConfig> {

    /**
     * 验证所选项的选项
     * @return true:有效性通过 ，false:无效
     */
    boolean check(Context context);

    /**
     * 返回最终结果
     */
    T toSetting();
}
