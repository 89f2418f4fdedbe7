/*
 * Receives the WeChat SDK's callback for a payment started elsewhere in the app. initView creates
 * the IWXAPI and hands it the launching intent, and onNewIntent does the same for any later
 * intent, so each delivery ends in onResp. onResp turns the response's errCode into a status text,
 * logs it and closes this screen; on success it also closes the screen reachable through
 * WXPay.context.
 */
package com.tordania.common.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.util.LogUtil;
import com.tordania.pay.wxpay.WXPay;

/**
 * 微信支付相应类
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Created in initView; onNewIntent also uses it, so it relies on initView having already run.
     */
    private IWXAPI api;
    /**
     * Status text that is logged at the end of onResp; each errCode branch overwrites this
     * starting value before it is logged.
     */
    private String isPayResult = "支付完成";

    @Override
    protected ViewBinding getViewBinding() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The frame is switched straight to its success state because this screen loads nothing.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);

        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the stored intent keeps getIntent() in step with the newest delivery before the
        // SDK parses it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseRq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: 支付回调类型
        if (resp.getType() == 5) {
            LogUtil.e("errCode:" + resp.errCode);
            LogUtil.e("getType:" + resp.getType());
        }
        // errCode 0 is success and -1 is failure; any code other than 0, -1 and -2 also ends as
        // failure.
        if (resp.errCode == 0) {
            isPayResult = "支付成功";
            // On success, the activity held in WXPay.context is finished as well as this one.
            Activity activity = WXPay.context == null ? null : WXPay.context.get();
            if (activity != null) {
                activity.finish();
            }
            finish();

        } else if (resp.errCode == -1) {
            isPayResult = "支付失败";
            finish();
        } else if (resp.errCode == -2) {
            //用户点击取消按钮
            isPayResult = "取消支付";
            finish();
        } else {
            isPayResult = "支付失败";
            finish();
        }
        // This runs after finish() in every branch; finish only schedules the close, so the log
        // line is still written.
        LogUtil.e(isPayResult + "->" + resp.errStr);

    }

    @Override
    public void leftOnClickListener(View v) {
        finish();
    }

}
