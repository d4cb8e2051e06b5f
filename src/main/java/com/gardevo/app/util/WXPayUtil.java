/*
 * Turns the server's payment parameters, given as JSON, into a WeChat PayReq and hands it to
 * WeChat. A custom Gson naming strategy maps the lower-case JSON keys onto PayReq's camel-case
 * fields.
 */
package com.gardevo.app.util;

import android.app.Activity;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * 微信支付：把服务器给出的支付参数发给微信
 */
public class WXPayUtil {
	/**
	 * 支付参数的键是 PayReq 字段名的小写（appid、partnerid、prepayid、noncestr、timestamp、sign），
	 * packageValue 的键是 "package"
	 */
	private static final Gson PAY_GSON = new GsonBuilder().setFieldNamingStrategy(new FieldNamingStrategy() {
		@Override
		public String translateName(Field f) {
			// For example, field partnerId reads key partnerid and timeStamp reads timestamp.
			// Locale.US keeps the lower-casing independent of the device language.
			return "packageValue".equals(f.getName()) ? "package" : f.getName().toLowerCase(Locale.US);
		}
	}).create();

	private IWXAPI mApi;

	public WXPayUtil(Activity activity) {
		mApi = WXLoginUtil.createApi(activity);
	}

	/**
	 * @param data 微信支付参数的 JSON 字符串（订单在线支付接口的 Data）
	 */
	public void pay(String data) {
		// Gson ignores keys outside this mapping and leaves those PayReq fields null. Malformed
		// JSON makes Gson throw before anything is sent.
		PayReq req = PAY_GSON.fromJson(data, PayReq.class);
		mApi.sendReq(req);
	}

}
