/*
 * Wraps one HttpClient response together with whether its status was expected. The caller reads
 * the status and headers, then reads the body once, either as a stream or as a UTF-8 string.
 * Reading the body completely, or closing the stream, is what lets the pooled connection go back
 * to the pool.
 */
package com.gardevo.app.framework.http;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * BetterHttpRequest.send()的结果。状态码不在期望之内时，内容已被丢弃。
 */
public class BetterHttpResponse {

	private HttpResponse mResponse;
	private boolean mExpected;

	BetterHttpResponse(HttpResponse response, boolean expected) {
		mResponse = response;
		mExpected = expected;
	}

	public int getStatusCode() {
		return mResponse.getStatusLine().getStatusCode();
	}

	/**
	 * 状态码是否是请求所期望的（见BetterHttpRequest.expecting）
	 */
	public boolean isExpected() {
		return mExpected;
	}

	public String getHeader(String name) {
		Header header = mResponse.getFirstHeader(name);
		// Returns only the first header with that name, or null when it is absent.
		return header == null ? null : header.getValue();
	}

	/**
	 * 读完后须关闭，连接才会释放
	 */
	public InputStream getResponseBody() throws IOException {
		HttpEntity entity = mResponse.getEntity();
		return entity == null ? null : entity.getContent();
	}

	public String getResponseBodyAsString() throws IOException {
		HttpEntity entity = mResponse.getEntity();
		// EntityUtils reads the whole entity, which also releases the connection. A second body
		// read after this fails or returns nothing.
		return entity == null ? null : EntityUtils.toString(entity, "UTF-8");
	}
}
