/*
 * Stores the Activity from the constructor in a static WeakReference, so every instance shares it
 * without keeping it alive, and checks that WeChat is installed and supports its API.
 */
package com.tordania.pay.wxpay;

import android.app.Activity;

import com.tencent.mm.sdk.openapi.IWXAPI;

import java.lang.ref.WeakReference;

public class WXPay {

    public static WeakReference<Activity> context;

	private IWXAPI msgApi;
	public WXPay(Activity mcontext){
		WXPay.context=new WeakReference<>(mcontext);
	}


	/**
	 * 判断是否安装了微信客户端 且 支持微信支付
	 * @return true安装 false未安装
	 */
	private static boolean isWXAppInstalledAndSupported(IWXAPI msgApi){
		if(msgApi.isWXAppInstalled()&&msgApi.isWXAppSupportAPI()){
			return true;
		}
		return  false;
	}
}
