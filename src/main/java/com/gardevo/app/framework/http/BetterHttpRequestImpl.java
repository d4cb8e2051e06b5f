/*
 * Mutable request that is configured by chained calls and then sent once through BetterHttp's
 * shared client. send applies one timeout to the connect, socket-read and pool-lease steps. It
 * then retries only on IOException, because any HTTP response, expected or not, ends the loop.
 * Responses whose status is not expected have their body drained so the pooled connection is
 * released.
 */
package com.gardevo.app.framework.http;

import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * BetterHttpRequest的实现，经由BetterHttp的HttpClient发送。
 */
class BetterHttpRequestImpl implements BetterHttpRequest {

	/**
	 * The timeout is in milliseconds, giving 30 seconds per phase by default.
	 */
	private static final int DEFAULT_TIMEOUT = 30 * 1000;

	private HttpRequestBase mRequest;
	private int mTimeout = DEFAULT_TIMEOUT;
	/**
	 * Defaults to 0, which means a single attempt.
	 */
	private int mRetries;
	/**
	 * 为空时任何状态码都算期望之内
	 */
	private Set<Integer> mExpectedStatus = new HashSet<Integer>();

	BetterHttpRequestImpl(HttpRequestBase request) {
		mRequest = request;
	}

	@Override
	public BetterHttpRequest withTimeout(int timeout) {
		mTimeout = timeout;
		return this;
	}

	@Override
	public BetterHttpRequest retries(int retries) {
		mRetries = retries;
		return this;
	}

	@Override
	public BetterHttpRequest expecting(Integer... status) {
		// Calls accumulate, so expecting(200) followed by expecting(204) accepts both codes.
		mExpectedStatus.addAll(Arrays.asList(status));
		return this;
	}

	/**
	 * 发送失败时再试mRetries次，都失败则抛出ConnectException（原因在getCause()中）。
	 */
	@Override
	public BetterHttpResponse send() throws ConnectException {
		// The config is built again on every send, so a timeout changed after an earlier send
		// applies to the next one.
		mRequest.setConfig(RequestConfig.custom()
				.setConnectTimeout(mTimeout)
				.setSocketTimeout(mTimeout)
				.setConnectionRequestTimeout(mTimeout)
				.build());
		IOException failure = null;
		// The loop runs mRetries + 1 times; for example, retries(2) gives up to three attempts.
		// The client has automatic retries disabled, so these are the only retries.
		for (int i = 0; i <= mRetries; i++) {
			try {
				CloseableHttpResponse response = BetterHttp.getHttpClient().execute(mRequest);
				int status = response.getStatusLine().getStatusCode();
				boolean expected = mExpectedStatus.isEmpty() || mExpectedStatus.contains(status);
				if (!expected) {
					// Draining the unwanted body returns the connection to the pool; the caller
					// sees isExpected() false and an empty body.
					EntityUtils.consumeQuietly(response.getEntity());
				}
				return new BetterHttpResponse(response, expected);
			} catch (IOException e) {
				failure = e;
			}
		}
		// Only the last IOException is kept as the cause; earlier attempt failures are dropped.
		ConnectException exception = new ConnectException(failure.getMessage());
		exception.initCause(failure);
		throw exception;
	}

	@Override
	public HttpUriRequest unwrap() {
		return mRequest;
	}

	@Override
	public String getRequestUrl() {
		return mRequest.getURI().toString();
	}
}
