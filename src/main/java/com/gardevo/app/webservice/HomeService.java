/*
 * Fetches home-page data from the WWW host with the inherited read call on a fixed path, then
 * parses the response into a ResultData wrapping HomeInfo.
 */
package com.gardevo.app.webservice;

import android.net.Uri;

import com.gardevo.app.entity.ResultData;
import com.gardevo.app.entity.home.HomeInfo;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * 首页Service类
 */
public class HomeService extends BaseService {
	
	/**
	 * 首页信息
	 * @throws IOException 
	 * @throws ServiceException 
	 * @throws JsonParseException 
	 */
	public ResultData<HomeInfo> getHomeInfo() throws IOException, JsonParseException, ServiceException
	{
		Uri.Builder builder = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		builder.path("/Home/GetHomeInfo");
		
		String url = builder.build().toString();
		String jsonResponse = read(url);
		
		Gson gson= new Gson();
		// The TypeToken subclass carries the HomeInfo type argument to Gson; a null response
		// string makes fromJson return null.
		Type messageType = new TypeToken<ResultData<HomeInfo>>(){}.getType();
		return gson.fromJson(jsonResponse, messageType);
	}
}
