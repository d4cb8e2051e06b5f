package com.gardevo.app.framework.http;

import java.net.ConnectException;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * Wrapper for {@link HttpUriRequest} for simplifying its construction and to provide additional functionality.
 */
public interface BetterHttpRequest {
	/**
	 * @param timeout if supported, the request timeout
	 */
	public BetterHttpRequest withTimeout(int timeout);

	/**
	 * @param retries the number of times to retry if the request fails
	 */
	public BetterHttpRequest retries(int retries);

	/**
	 * @param status one or more status codes to expect
	 */
	public BetterHttpRequest expecting(Integer... status);

	/**
	 * Runs the request with the configured timeout, retries and expected status codes. A failure
	 * to connect is thrown as ConnectException.
	 */
	public BetterHttpResponse send() throws ConnectException;
	
	/**
	 * Unwraps this request and gives the inner {@link HttpUriRequest}
	 */
	public HttpUriRequest unwrap();
	
	/**
	 * Returns the address the request is sent to.
	 */
	public String getRequestUrl();
}
