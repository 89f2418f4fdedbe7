/*
 * Lets the user pick a heart rate on a ruler view and shows it in a text label. On confirm, it
 * sends the value with the user id to the record API. A success posts RecordRefreshEvent and
 * leaves the page open.
 */
package com.tordania.health.activity;

import android.os.Bundle;
import android.view.View;

import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.AppConfig;
import com.tordania.health.api.RequestRecordApi;
import com.tordania.health.bean.RecordHeartReteParm;
import com.tordania.health.databinding.ActivityRecordHeartRatelBinding;
import com.tordania.health.event.RecordRefreshEvent;

import org.simple.eventbus.EventBus;

/**
 * @Description: 记录心率页面
 */
public class RecordHeartRateActivity extends BaseActivity<ActivityRecordHeartRatelBinding> {

    /**
     * Holds the last value the ruler reported. It stays 0 until the ruler's listener first fires,
     * so confirming before any change sends 0.
     */
    private int heartValue;

    @Override
    protected ActivityRecordHeartRatelBinding getViewBinding() {
        return ActivityRecordHeartRatelBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //对页面进行设置
        setTitle("记录心率");
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        mViewBinding.rulerView.setOnValueChangeListener((view, position, value) -> {
            // The cast drops any fractional part, so a ruler value of 72.6 is stored and shown as
            // 72.
            heartValue = ((int) value);
            mViewBinding.tvValue.setText(String.valueOf(heartValue));
        });
        mViewBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opened here is closed in both callbacks: plainly on success, and with
                // the error message on failure.
                showDialog();
                RecordHeartReteParm parm = new RecordHeartReteParm();
                parm.setSource(1);
                parm.setUserId(AppConfig.getInstance().getUserData().getId());
                parm.setHeartRate(heartValue);
                RequestRecordApi.recordHeartRate(getContext(), parm,
                        new BaseObserver<String>() {
                            @Override
                            public void onSuccess(String data) {
                                dismissDialog();
                                // Notifies EventBus subscribers of RecordRefreshEvent. This
                                // activity does not call finish, so it stays on screen after a
                                // successful record.
                                EventBus.getDefault().post(new RecordRefreshEvent());
                            }

                            @Override
                            public void onFailure(int status, String error) {
                                dismissDialogWithFailure(error);
                            }
                        });
            }
        });
    }
}
