/*
 * Requests order payment data from the WWW host. Each method appends the order number as a query
 * parameter, fetches with the inherited read call and parses the text into a ResultData. The
 * payload is a String for starting payment and PayInfo for the payment page.
 */
package com.gardevo.app.webservice;

import android.net.Uri;

import com.gardevo.app.entity.BizException;
import com.gardevo.app.entity.ResultData;
import com.gardevo.app.entity.home.PayInfo;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * 订单Service类
 */
public class OrderService extends BaseService {
	/**
	 * 在线支付
	 * @param soSysNo
	 * @return
	 * @throws IOException
	 * @throws JsonParseException
	 * @throws ServiceException
	 * @throws BizException
	 */
	public ResultData<String> onlinePay(int soSysNo) throws IOException, JsonParseException, ServiceException, BizException
	{
		Uri.Builder builder = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		builder.path("Order/OnlinePay");
		// appendQueryParameter encodes the value; order 1024 gives the query ?SOSysNo=1024, with
		// this upper-case key.
		builder.appendQueryParameter("SOSysNo",String.valueOf(soSysNo));
		String url = builder.build().toString();
		String jsonResponse = read(url);
		Type messageType = new TypeToken<ResultData<String>>(){}.getType();
		Gson gson= new Gson();
		return gson.fromJson(jsonResponse, messageType);
	}
	
	/**
	 * 在线支付页面显示接口
	 * @param soSysNo
	 * @return
	 * @throws IOException
	 * @throws JsonParseException
	 * @throws ServiceException
	 * @throws BizException
	 */
	public ResultData<PayInfo> getPayInfo(int soSysNo) throws IOException, JsonParseException, ServiceException, BizException
	{
		Uri.Builder builder = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		builder.path("Order/GetPayInfo");
		// This endpoint takes the key in lower camel case, soSysNo, unlike onlinePay; a negative
		// number such as -5 is sent as "-5" without any check.
		builder.appendQueryParameter("soSysNo",String.valueOf(soSysNo));
		String url = builder.build().toString();
		String jsonResponse = read(url);
		Type messageType = new TypeToken<ResultData<PayInfo>>(){}.getType();
		Gson gson= new Gson();
		return gson.fromJson(jsonResponse, messageType);
	}
}
