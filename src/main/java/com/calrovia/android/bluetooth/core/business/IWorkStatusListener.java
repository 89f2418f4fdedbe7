/*
 * Reports status changes of a business centre, passing the centre itself and its new
 * ManagerStatus.
 */
package com.calrovia.android.bluetooth.core.business;

import com.calrovia.android.bluetooth.core.bean.constant.ManagerStatus;

public interface IWorkStatusListener extends BaseListener {
    /**
     * @param businessStatus 各业务监听类状态
     */
    void onBusinessCentreWorkStateChange(IBaseBusinessCentre businessCentre, ManagerStatus businessStatus);
}
