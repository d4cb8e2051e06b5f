/*
 * Builds an order string, runs the Alipay PayTask on a new background thread, then shows the
 * result in a message box on the UI thread. pay returns at once, and the outcome is reported only
 * through the message box. Because PayTask.pay returns the result string, the thread waits for the
 * payment flow to finish. getResultMessage maps that string to a prompt.
 */
package com.gardevo.app.util;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.gardevo.app.framework.widget.MyMessageBox;

import java.util.Locale;

/**
 * 支付宝支付：在后台线程调起支付，在界面线程提示结果
 */
public class AliPayUtil {

	private Activity mActivity;

	public AliPayUtil(Activity activity) {
		mActivity = activity;
	}

	/**
	 * @param orderNo 订单号
	 * @param amount 订单金额（元）
	 * @param callbackUrl 支付结果的服务器回调地址
	 */
	public void pay(String orderNo, double amount, String callbackUrl) {
		// Locale.US forces a dot as the decimal separator. For example, 12.5 becomes "12.50"
		// whatever the device locale is.
		final String orderInfo = "out_trade_no=\"" + orderNo + "\"&subject=\"订单" + orderNo
				+ "\"&total_fee=\"" + String.format(Locale.US, "%.2f", amount)
				+ "\"&notify_url=\"" + callbackUrl + "\"";
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String result = new PayTask(mActivity).pay(orderInfo);
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						MyMessageBox.show(mActivity, getResultMessage(result));
					}
				});
			}
		}).start();
	}

	/**
	 * 支付结果 "resultStatus={..};memo={..};result={..}" 的提示：9000 成功，8000 确认中，6001 取消，其余失败
	 */
	private static String getResultMessage(String result) {
		String prefix = "resultStatus={";
		// Tracing "resultStatus={9000};memo={}": start is 0, the first '}' after it is at 18, and
		// substring(14, 18) gives "9000".
		int start = result == null ? -1 : result.indexOf(prefix);
		int end = start < 0 ? -1 : result.indexOf('}', start);
		// A null result, a missing prefix or a missing brace all yield "", which falls through to
		// the failure message.
		String status = end < 0 ? "" : result.substring(start + prefix.length(), end);
		if ("9000".equals(status)) {
			return "支付成功";
		} else if ("8000".equals(status)) {
			return "支付结果确认中";
		} else if ("6001".equals(status)) {
			return "支付已取消";
		}
		return "支付失败";
	}

}
