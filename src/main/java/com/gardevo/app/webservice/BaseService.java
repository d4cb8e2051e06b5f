/*
 * Sends every request of the subclass services through BetterHttp and returns the response body as
 * a string. Each request passes through send, which adds the cached authentication tick as a
 * header when one exists and turns any status other than 200 into a ServiceException. The login
 * and register posts also read a tick from the response header and cache it, so later requests
 * carry it. Only GET requests set retries.
 */
package com.gardevo.app.webservice;

import com.gardevo.app.entity.LatLog;
import com.gardevo.app.framework.http.BetterHttp;
import com.gardevo.app.framework.http.BetterHttpRequest;
import com.gardevo.app.framework.http.BetterHttpResponse;
import com.gardevo.app.util.CustomerUtil;
import com.gardevo.app.util.PersistenceKey;
import com.gardevo.app.util.StringUtil;
import com.google.gson.Gson;

import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;

import java.io.IOException;
import java.util.List;

/**
 * Service基类：所有请求经由BetterHttp发送，带上登录凭证，返回响应内容。
 * 状态码不是200时抛出ServiceException。
 */
public class BaseService {

	/**
	 * 服务主机。系统属性gardevo.service.host可指向别的服务器（如本机的替身服务器），否则为正式地址。
	 */
	public static final String RESTFUL_SERVICE_HOST_SSL = System.getProperty("gardevo.service.host", "https://app.shop.example");
	/**
	 * Both hosts read the system property once, when this class is initialized, so the property
	 * has to be set before the class first loads.
	 */
	public static final String RESTFUL_SERVICE_HOST_WWW = System.getProperty("gardevo.service.host", "https://app.shop.example");

	/**
	 * Form bodies are declared as UTF-8 so that non-ASCII values are encoded as UTF-8.
	 */
	private static final ContentType FORM = ContentType.create("application/x-www-form-urlencoded", "UTF-8");

	/**
	 * GET
	 */
	protected String read(String url) throws IOException, ServiceException {
		return send(BetterHttp.get(url).retries(2)).getResponseBodyAsString();
	}

	/**
	 * POST JSON
	 */
	protected String create(String url, String json) throws IOException, ServiceException {
		return send(BetterHttp.post(url, new StringEntity(json, ContentType.APPLICATION_JSON))).getResponseBodyAsString();
	}

	/**
	 * POST 名称/值对的JSON数组
	 */
	protected String create(String url, List<LatLog> models) throws IOException, ServiceException {
		// Serializes the list with a new Gson and its default field names into a JSON array, then
		// posts it like any other JSON body.
		return create(url, new Gson().toJson(models));
	}

	/**
	 * POST 表单；保存返回的登录凭证
	 */
	protected String loginPost(String url, String form) throws IOException, ServiceException {
		return postKeepingTick(url, new StringEntity(form, FORM));
	}

	/**
	 * POST 注册信息的JSON；保存返回的登录凭证
	 */
	protected String createRegister(String url, String json) throws IOException, ServiceException {
		return postKeepingTick(url, new StringEntity(json, ContentType.APPLICATION_JSON));
	}

	/**
	 * POST；保存返回的登录凭证
	 */
	private String postKeepingTick(String url, HttpEntity entity) throws IOException, ServiceException {
		BetterHttpResponse response = send(BetterHttp.post(url, entity));
		// The tick is read only after send has succeeded, because a non-200 status throws before
		// this point.
		String tick = response.getHeader(PersistenceKey.AUTHENTICATION_KEY);
		// A missing or blank header leaves the previously cached tick in place.
		if (!StringUtil.isEmpty(tick)) {
			CustomerUtil.cacheAuthenTick(tick);
		}
		return response.getResponseBodyAsString();
	}

	private BetterHttpResponse send(BetterHttpRequest request) throws IOException, ServiceException {
		String tick = CustomerUtil.getAuthenTick();
		if (!StringUtil.isEmpty(tick)) {
			// With no cached tick, for example before the first login, the request goes out
			// without the header.
			request.unwrap().setHeader(PersistenceKey.AUTHENTICATION_KEY, tick);
		}
		// 200 is the only expected status. Any other status, such as 404 or 500, becomes a
		// ServiceException carrying that code, while network IOExceptions propagate unchanged.
		BetterHttpResponse response = request.expecting(HttpStatus.SC_OK).send();
		if (!response.isExpected()) {
			throw new ServiceException(response.getStatusCode());
		}
		return response;
	}
}
