/*
 * Carries an HTTP-style status code and classifies it as a server or client error.
 */
package com.gardevo.app.webservice;

public class ServiceException extends Exception {

	private static final long serialVersionUID = -3693672283333003372L;
	private int responseCode;

	public ServiceException(int responseCode) {
		super();
		this.responseCode = responseCode;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public boolean isServerError() {
		// A code outside 400–599, such as 302, makes both checks false.
		return (responseCode >= 500 && responseCode < 600);
	}

	public boolean isClientError() {
		return (responseCode >= 400 && responseCode < 500);
	}
}
