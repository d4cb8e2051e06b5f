/*
 * Socket factory for BetterHttp's client that connects plain sockets and, for https, layers TLS on
 * top using the platform defaults. connectSocket opens the TCP connection and then calls
 * createLayeredSocket when the factory is secure. A connect timeout and a host-name mismatch both
 * surface as IOException subclasses, so BetterHttpRequestImpl.send counts them as failed attempts.
 * createLayeredSocket is also how the client upgrades a plain connection, such as a tunnel through
 * a proxy.
 */
package com.gardevo.app.framework.http;

import org.apache.http.HttpHost;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.protocol.HttpContext;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * BetterHttp的HttpClient用的Socket工厂（http与https）。
 * Android平台自带旧版的org.apache.http.conn类（AllowAllHostnameVerifier、ConnectTimeoutException等），
 * 缺少httpclient 4.5的SSLConnectionSocketFactory和连接超时处理所用的成员；
 * 所以这里用平台的SSLSocketFactory与主机名校验，连接超时以ConnectException抛出。
 */
class PlatformSocketFactory implements LayeredConnectionSocketFactory {

	private boolean mSecure;

	PlatformSocketFactory(boolean secure) {
		mSecure = secure;
	}

	@Override
	public Socket createSocket(HttpContext context) throws IOException {
		// Always an unconnected plain socket; TLS is added only after connect succeeds.
		return new Socket();
	}

	@Override
	public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host, InetSocketAddress remoteAddress,
			InetSocketAddress localAddress, HttpContext context) throws IOException {
		Socket sock = socket != null ? socket : createSocket(context);
		if (localAddress != null) {
			sock.bind(localAddress);
		}
		try {
			// A timeout of 0 makes Socket.connect wait without limit.
			sock.connect(remoteAddress, connectTimeout);
		} catch (SocketTimeoutException e) {
			// The socket is closed before rethrowing, so a failed connect does not leak it.
			sock.close();
			ConnectException exception = new ConnectException("Connect to " + remoteAddress + " timed out");
			exception.initCause(e);
			throw exception;
		}
		// The host name, not the resolved address, is passed on so that the TLS layer and the name
		// check use the name the request targeted.
		return mSecure ? createLayeredSocket(sock, host.getHostName(), remoteAddress.getPort(), context) : sock;
	}

	@Override
	public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context) throws IOException {
		SSLSocketFactory factory = (SSLSocketFactory) SSLSocketFactory.getDefault();
		// autoClose true makes closing the TLS socket close the underlying TCP socket as well.
		SSLSocket sslSocket = (SSLSocket) factory.createSocket(socket, target, port, true);
		// The handshake runs first because the session passed to the verifier exists only after
		// it.
		sslSocket.startHandshake();
		if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(target, sslSocket.getSession())) {
			sslSocket.close();
			throw new SSLPeerUnverifiedException("Certificate does not match host " + target);
		}
		return sslSocket;
	}
}
