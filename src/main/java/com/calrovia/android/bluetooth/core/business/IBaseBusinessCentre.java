/*
 * Base for business centres, holding a main-thread Handler, the app Context and a work-status
 * listener.
 */
package com.calrovia.android.bluetooth.core.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calrovia.android.bluetooth.core.business.log.BaseDebugLogger;

public class IBaseBusinessCentre extends BaseDebugLogger {


    protected Handler mainHandler;
    //应用上下文
    protected Context mAppContext;

    // 蓝牙通讯管理器状态的变化监听
    protected IWorkStatusListener mWorkingStateListener;




    public IBaseBusinessCentre() {
        mainHandler = new Handler(Looper.getMainLooper());
    }


    /**
     * Until this is called, mAppContext and mWorkingStateListener stay null.
     */
    public void initBusinessCentre(Context context, IWorkStatusListener bleStateListener) {
        mAppContext = context;
        mWorkingStateListener = bleStateListener;
    }


}
