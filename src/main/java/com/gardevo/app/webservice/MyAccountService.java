/*
 * Handles account login, registration and password reset on the SSL host. The three login methods
 * build a form-style body and send it through the inherited loginPost call. register sends the
 * RegisterInfo as Gson JSON through createRegister, and password reset sends a JSON string through
 * create. Every method parses the returned text into a ResultData whose payload is CustomerInfo,
 * or String for the reset.
 */
package com.gardevo.app.webservice;

import android.net.Uri;

import com.gardevo.app.entity.ResultData;
import com.gardevo.app.entity.myaccount.CustomerInfo;
import com.gardevo.app.entity.myaccount.RegisterInfo;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLEncoder;

/**
 * 我的账户Service类
 */
public class MyAccountService extends BaseService {
	/**
	 * 登陆
	 * @param userName 用户名
	 * @param password 密码
	 * @return
	 * @throws IOException 
	 * @throws ServiceException 
	 * @throws JsonParseException 
	 */
	public ResultData<CustomerInfo> login(String userName,String password) throws IOException, JsonParseException, ServiceException
	{
		Uri.Builder builder = Uri.parse(RESTFUL_SERVICE_HOST_SSL).buildUpon();
		builder.path("LoginReg/Login");
		String url = builder.build().toString();
		StringBuffer buffer = new StringBuffer();
		buffer.append("CustomerID=");
		// Both values are URL-encoded as UTF-8 so separators inside them cannot split the form;
		// for example "a b&c" becomes "a+b%26c".
		buffer.append(URLEncoder.encode(userName,"utf-8"));
		buffer.append("&Password=");
		buffer.append(URLEncoder.encode(password,"utf-8"));
		String resultString = loginPost(url, buffer.toString());
		// The TypeToken subclass keeps CustomerInfo as the payload type that erasure would
		// otherwise hide from Gson; a null response string gives a null result.
		Type messageType = new TypeToken<ResultData<CustomerInfo>>(){}.getType();
		Gson gson= new Gson();
		return gson.fromJson(resultString, messageType);
	}
	
	/**
	 * 手机验证码登陆
	 * @param cellphone 手机号码
	 * @param validatedCode 验证码
	 * @return
	 * @throws IOException 
	 * @throws ServiceException 
	 * @throws JsonParseException 
	 */
	public ResultData<CustomerInfo> fastLogin(String cellphone,String validatedCode) throws IOException, JsonParseException, ServiceException
	{
		Uri.Builder builder = Uri.parse(RESTFUL_SERVICE_HOST_SSL).buildUpon();
		builder.path("LoginReg/VCodeLogin");
		String url = builder.build().toString();
		StringBuffer buffer = new StringBuffer();
		// The phone number goes under the CustomerID key, the same key the password login uses for
		// the user name.
		buffer.append("CustomerID=");
		buffer.append(URLEncoder.encode(cellphone,"utf-8"));
		buffer.append("&ValidatedCode=");
		buffer.append(URLEncoder.encode(validatedCode,"utf-8"));
		String resultString = loginPost(url, buffer.toString());
		Type messageType = new TypeToken<ResultData<CustomerInfo>>(){}.getType();
		Gson gson= new Gson();
		return gson.fromJson(resultString, messageType);
	}
	
	/**
	 * 微信登陆
	 * @param code 微信返回的授权code
	 * @return
	 * @throws IOException 
	 * @throws ServiceException 
	 * @throws JsonParseException 
	 */
	public ResultData<CustomerInfo> wxLogin(String code) throws IOException, JsonParseException, ServiceException
	{
		Uri.Builder builder = Uri.parse(RESTFUL_SERVICE_HOST_SSL).buildUpon();
		builder.path("LoginReg/WXLogin");
		String url = builder.build().toString();
		StringBuffer buffer = new StringBuffer();
		buffer.append("CustomerID=");
		// The authorization code is appended without URL encoding, unlike in the other two login
		// methods.
		buffer.append(code);
		String resultString = loginPost(url, buffer.toString());
		Type messageType = new TypeToken<ResultData<CustomerInfo>>(){}.getType();
		Gson gson= new Gson();
		return gson.fromJson(resultString, messageType);
	}
	
	/**
	 * 注册接口
	 * @param registerInfo
	 * @return
	 * @throws IOException
	 * @throws JsonParseException
	 * @throws ServiceException
	 */
	public ResultData<CustomerInfo> register(RegisterInfo registerInfo)
			throws IOException, JsonParseException, ServiceException {

		Uri.Builder builder = Uri.parse(RESTFUL_SERVICE_HOST_SSL).buildUpon();
		builder.path("LoginReg/Register");
		String url = builder.build().toString();
		// One Gson instance both serializes the request, with JSON keys following RegisterInfo's
		// serialized fields, and parses the response.
		Gson gson = new Gson();
		String jsonResponse = createRegister(url, gson.toJson(registerInfo));

		Type messageType = new TypeToken<ResultData<CustomerInfo>>() {
		}.getType();

		// Reached only when createRegister returns without throwing; the parsed wrapper is handed
		// back as is.
		return gson.fromJson(jsonResponse, messageType);
	}
	
	/**
	 * 重置密码
	 * @param customerId 用户名
	 * @param smsCode 验证码
	 * @param password 密码
	 * @return
	 * @throws IOException
	 * @throws JsonParseException
	 * @throws ServiceException
	 */
	public ResultData<String> findResetPassword(String customerId,String smsCode,String password) throws IOException, JsonParseException, ServiceException
	{
		Uri.Builder builder = Uri.parse(RESTFUL_SERVICE_HOST_SSL).buildUpon();
		builder.path("Customer/FindResetPassword");
		String url = builder.build().toString();
		// Gson.toJson on a null argument yields the literal null, so a missing value is sent as
		// JSON null; the same password value fills both Password and RePassword.
		Gson gson = new Gson();
		// 字段值经过JSON转义，避免引号等字符破坏请求体
		String jsonResponse = create(url, "{\"CustomerID\":"+gson.toJson(customerId)+",\"SMSCode\":"+gson.toJson(smsCode)+",\"Password\":"+gson.toJson(password)+",\"RePassword\":"+gson.toJson(password)+"}");

		Type messageType = new TypeToken<ResultData<String>>(){}.getType();
		return gson.fromJson(jsonResponse, messageType);
	}
}
