/*
 * Sends phone verification-code, location and push-channel requests to the SSL host. Each method
 * builds a URL by replacing the host's path, passes a hand-built JSON string or a model list to
 * the inherited create call, and parses the returned text into a ResultData<String>.
 */
package com.gardevo.app.webservice;

import android.net.Uri;

import com.gardevo.app.entity.LatLog;
import com.gardevo.app.entity.ResultData;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 公共服务类
 */
public class CommonService extends BaseService {

	/**
	 * 获取手机验证码
	 * @param cellphone 手机号码
	 * @return
	 * @throws IOException
	 * @throws JsonParseException
	 * @throws ServiceException
	 */
	public ResultData<String> sendPhoneCode(String cellphone ,boolean isCheckCustomerExists) throws IOException,
			JsonParseException, ServiceException {
		Uri.Builder builder = Uri.parse(RESTFUL_SERVICE_HOST_SSL).buildUpon();
		builder.path("/Customer/SendCellphoneCode");
		String url = builder.build().toString();
		String resultString = "";
		// When the check is requested, the flag goes as the string "true"; otherwise the key is
		// left out of the body rather than sent as false.
		if (isCheckCustomerExists) {
			resultString = create(url,"{\"Cellphone\":\""+ cellphone +"\",\"NeedCheckCustomerExists\":\"true\"}");
		}else{
			resultString = create(url,"{\"Cellphone\":\""+ cellphone +"\"}");
		}

		// The anonymous TypeToken subclass keeps the generic argument that erasure would drop, so
		// Gson knows the payload type is String.
		Type messageType = new TypeToken<ResultData<String>>() {
		}.getType();
		Gson gson = new Gson();
		return gson.fromJson(resultString, messageType);
	}
	/**
	 * 发送经纬度信息
	 * @param lat 纬度
	 * @param lng 经度
	 * @return
	 * @throws IOException
	 * @throws JsonParseException
	 * @throws ServiceException
	 */
	public ResultData<String> sendLagLng(double lat,double lng) throws IOException,
			JsonParseException, ServiceException {
		Uri.Builder builder = Uri.parse(RESTFUL_SERVICE_HOST_SSL).buildUpon();
		builder.path("Common/AjaxGetLocation");
		String url = builder.build().toString();
		
		List<LatLog> models = new ArrayList<LatLog>();
		// Each coordinate becomes a name/value pair through string concatenation, which uses
		// Double.toString; for example 0.0001 is sent as "1.0E-4" and 31.5 as "31.5".
		LatLog log = new LatLog("Lag", lat+"");
		models.add(log);
		log = new LatLog("Lng", lng+"");
		models.add(log);
		String resultString = create(url, models);
		Type messageType = new TypeToken<ResultData<String>>() {
		}.getType();
		Gson gson = new Gson();
		return gson.fromJson(resultString, messageType);
	}
	/**
	 * 发送channelID和设备类型
	 * @param chanelId 设备ID
	 * @param deviceType 设备类型
	 * @return
	 * @throws IOException
	 * @throws JsonParseException
	 * @throws ServiceException
	 */
	public ResultData<String> sendChannelID(String chanelId,int deviceType) throws IOException,
			JsonParseException, ServiceException {
		Uri.Builder builder = Uri.parse(RESTFUL_SERVICE_HOST_SSL).buildUpon();
		builder.path("Common/AjaxBindChanelId");
		String url = builder.build().toString();
		// deviceType is quoted, so 3 is sent as the JSON string "3" rather than as a number.
		String resultString = create(url, "{\"chanelId\":\""+chanelId+"\",\"deviceType\":\""+deviceType+"\"}");
		Type messageType = new TypeToken<ResultData<String>>() {
		}.getType();
		Gson gson = new Gson();
		return gson.fromJson(resultString, messageType);
	}
}
