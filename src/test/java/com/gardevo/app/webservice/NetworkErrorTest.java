/*
 * Routes the app's requests through a local proxy that answers with a chosen status and body, or
 * through a closed port. For each case the test opens the home screen and checks that the loading
 * dialog is closed and that the case's own error message is shown. The proxy handler reads status
 * and body from fields that openHome sets before each open, so one server serves every case. The
 * finally block removes the proxy and announces the change again, so this proxy does not leak into
 * later tests.
 */
package com.gardevo.app.webservice;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.ProxyInfo;
import android.os.Looper;

import com.gardevo.app.AppTestRunner;
import com.gardevo.app.R;
import com.gardevo.app.activity.home.HomeActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import static com.gardevo.app.AppTest.awaitMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The app's requests go through the network's proxy (ConnectionChangedBroadcastReceiver): here a proxy that answers badly, or none at all. */
@RunWith(AppTestRunner.class)
public class NetworkErrorTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final ConnectivityManager network = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
	/**
	 * volatile because the server's handler thread reads these while the test thread writes them
	 * before each open.
	 */
	private volatile int status;
	private volatile String body;

	@Test
	public void eachFailureClosesTheLoadingDialogAndShowsItsOwnMessage() throws Exception {
		HttpServer proxy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// Every request gets the same reply, whatever its path. The length header is the UTF-8
		// byte count, which differs from the character count for the Chinese body.
		proxy.createContext("/", exchange -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		proxy.start();
		int port = proxy.getAddress().getPort();
		int closedPort;
		// Binding to port 0 and closing at once gives a port that was free and now has no
		// listener, so connections to it are refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		try {
			// Each failure has its own message: 503 gives the server message, 404 the client one,
			// an HTML body with 200 the JSON message, and a refused connection the I/O message.
			assertEquals(app.getString(R.string.web_server_error_message), openHome(port, 503, "{\"Code\":503}"));
			assertEquals(app.getString(R.string.web_client_error_message), openHome(port, 404, "{\"Code\":404}"));
			assertEquals(app.getString(R.string.json_error_message), openHome(port, 200, "<html>维护中</html>"));
			assertEquals(app.getString(R.string.web_io_error_message), openHome(closedPort, 200, ""));
			// With no active network, the same closed port gives the no-network message instead.
			shadowOf(network).setActiveNetworkInfo(null);
			assertEquals(app.getString(R.string.networkerror_message), openHome(closedPort, 200, ""));
		} finally {
			// Runs even when an assertion fails. It clears the proxy and delivers the broadcast
			// through the main looper before stopping the server.
			shadowOf(network).setProxyForNetwork(network.getActiveNetwork(), null);
			app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			shadowOf(Looper.getMainLooper()).idle();
			proxy.stop(0);
		}
	}

	private String openHome(int proxyPort, int status, String body) throws Exception {
		this.status = status;
		this.body = body;
		// Once the network has been removed there is no active network to give a proxy, so the
		// proxy update and broadcast are skipped.
		if (network.getActiveNetwork() != null) {
			shadowOf(network).setProxyForNetwork(network.getActiveNetwork(), ProxyInfo.buildDirectProxy("localhost", proxyPort));
			app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Dismisses the popup left by the previous case, so the message read next is this case's
		// own.
		if (shadowOf(app).getLatestPopupWindow() != null) {
			shadowOf(app).getLatestPopupWindow().dismiss();
		}
		Robolectric.buildActivity(HomeActivity.class).setup();
		String message = awaitMessage();
		// The loading dialog must be closed on every error path.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		return message;
	}
}
