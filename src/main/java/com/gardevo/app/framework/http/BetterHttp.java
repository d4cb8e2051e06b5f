/*
 * Holds the process-wide HttpClient and builds GET and POST requests that are sent through it.
 * updateProxySettings writes the volatile proxy field, and the client's route planner reads that
 * field on every request, so a network change takes effect without rebuilding the client.
 * setContext must be called before updateProxySettings, otherwise the proxy is left unchanged.
 * getHttpClient builds the client lazily under a class lock and returns the same instance
 * afterwards.
 */
package com.gardevo.app.framework.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.ProxyInfo;
import android.os.Build;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.DefaultRoutePlanner;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;

/**
 * 应用唯一的HttpClient，以及创建请求的方法。
 * 代理取自当前网络的设置，网络变化时由ConnectionChangedBroadcastReceiver更新。
 */
public class BetterHttp {

	private static Context mAppContext;
	/**
	 * The volatile field is written from the connectivity side and read from request threads; null
	 * means a direct connection.
	 */
	private static volatile HttpHost mProxy;
	private static CloseableHttpClient mHttpClient;

	public static void setContext(Context context) {
		mAppContext = context.getApplicationContext();
	}

	/**
	 * 使用当前网络的代理；当前网络没有代理（或没有网络）时不用代理。
	 */
	@SuppressWarnings("deprecation")
	public static void updateProxySettings() {
		// Without a context the previous proxy value is kept, so no request loses its proxy
		// because setContext has not run yet.
		if (mAppContext == null) {
			return;
		}
		String host = null;
		int port = -1;
		// API 23 and later ask for the proxy of the active network; older releases fall back to
		// the deprecated global Proxy getters.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			ConnectivityManager manager = (ConnectivityManager) mAppContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			Network network = manager.getActiveNetwork();
			ProxyInfo proxyInfo = network == null ? null : manager.getProxyForNetwork(network);
			if (proxyInfo != null) {
				host = proxyInfo.getHost();
				port = proxyInfo.getPort();
			}
		} else {
			host = android.net.Proxy.getHost(mAppContext);
			port = android.net.Proxy.getPort(mAppContext);
		}
		// A proxy is used only when the host is non-empty and the port is positive. For example, a
		// port of -1 or 0 yields null, so requests go direct.
		mProxy = (host != null && host.length() > 0 && port > 0) ? new HttpHost(host, port) : null;
	}

	public static BetterHttpRequest get(String url) {
		return new BetterHttpRequestImpl(new HttpGet(url));
	}

	public static BetterHttpRequest post(String url, HttpEntity entity) {
		HttpPost post = new HttpPost(url);
		post.setEntity(entity);
		return new BetterHttpRequestImpl(post);
	}

	static synchronized CloseableHttpClient getHttpClient() {
		if (mHttpClient == null) {
			// Both schemes use PlatformSocketFactory; https differs only by layering TLS over the
			// connected socket.
			Registry<ConnectionSocketFactory> registry = RegistryBuilder.<ConnectionSocketFactory>create()
					.register("http", new PlatformSocketFactory(false))
					.register("https", new PlatformSocketFactory(true))
					.build();
			PoolingHttpClientConnectionManager connectionManager = new PoolingHttpClientConnectionManager(registry);
			// The pool allows at most 20 connections overall and 10 to any single host route.
			connectionManager.setMaxTotal(20);
			connectionManager.setDefaultMaxPerRoute(10);
			mHttpClient = HttpClients.custom()
					.setConnectionManager(connectionManager)
					// 重试次数由每个请求自己决定
					.disableAutomaticRetries()
					.setRoutePlanner(new DefaultRoutePlanner(null) {
						@Override
						protected HttpHost determineProxy(HttpHost target, HttpRequest request, HttpContext context) throws HttpException {
							return mProxy;
						}
					})
					.build();
		}
		return mHttpClient;
	}
}
