// Stand-in for the Alipay SDK's billing: every payment answers unpaid, unless a test's own call set the answer.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * 支付宝支付任务。替身不付款：pay 的结果为未支付（resultStatus 6001），
 * 除非测试用 {@link #setNextResult} 给出了下一次的结果。
 */
public class PayTask {
	private static final String UNPAID = "resultStatus={6001};memo={未完成支付};result={}";

	private static String nextResult;

	public PayTask(Activity activity) {
	}

	/**
	 * 支付订单；阻塞调用，不要在主线程调用。返回 "resultStatus={..};memo={..};result={..}"。
	 */
	public String pay(String orderInfo) {
		synchronized (PayTask.class) {
			// Returns a preset answer without paying, unlike Alipay's, which runs the payment.
			String result = nextResult == null ? UNPAID : nextResult;
			nextResult = null;
			return result;
		}
	}

	/**
	 * 仅供测试：下一次 pay 返回的结果。
	 */
	public static void setNextResult(String result) {
		synchronized (PayTask.class) {
			nextResult = result;
		}
	}
}
