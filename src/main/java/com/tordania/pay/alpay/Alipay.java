/*
 * Handles Alipay SDK work for the Context it is built with. A Handler bound to the constructing
 * thread's Looper turns a payment result message into a PayResult and branches on its resultStatus
 * code. getSDKVersion builds a PayTask from that Context, and getOutTradeNo builds a 15-character
 * merchant order number from the time plus a random int.
 */
package com.tordania.pay.alpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 支付宝SDK相关处理
 */
public class Alipay {

	/**
	 * SDK支付 调用方式
	 */
	private static final int SDK_PAY_FLAG = 1;

	/**
	 * SDK 检测标识
	 */
	private static final int SDK_CHECK_FLAG = 2;

	private Context context;

	public Alipay(Context context) {
		this.context = context;
	}

	/**
	 * Only messages whose what is SDK_PAY_FLAG are decoded, and their obj must be the raw result
	 * String. 9000 is success, 8000 is still being confirmed, 6001 is a user cancel, and anything
	 * else falls to the failure branch.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);
				payResult.getResult();

				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					// 该笔订单是否真实支付成功，需要依赖服务端的异步通知，延迟600毫秒处理
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
						}
					}, 600);
				} else if (TextUtils.equals(resultStatus, "8000")) {//支付结果确认中
				} else if (TextUtils.equals(resultStatus, "6001")) {//用户主动取消支付
				} else {//支付失败
				}
				break;
			}
			case SDK_CHECK_FLAG: {
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * 获取支付宝 SDK 版本号
	 */
	public void getSDKVersion() {
		// The cast needs the constructor's Context to be an Activity, or it throws
		// ClassCastException.
		PayTask payTask = new PayTask((Activity) context);
		payTask.getVersion();
	}

	/**
	 * 由当前时间和随机数生成15位商户订单号
	 */
	private String getOutTradeNo() {
		SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss",
				Locale.getDefault());
		Date date = new Date();
		String key = format.format(date);

		Random r = new Random();
		key = key + r.nextInt();
		// With "0412093015" and nextInt() of 1234567890, the result is "041209301512345".
		key = key.substring(0, 15);
		return key;
	}

}
