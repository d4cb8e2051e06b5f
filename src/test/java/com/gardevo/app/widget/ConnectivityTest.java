/*
 * Checks that requests follow the active network's proxy. change() sets the proxy, broadcasts
 * CONNECTIVITY_ACTION and idles the main looper so the app's receiver sees it, and HomeService is
 * then called directly.
 */
package com.gardevo.app.widget;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.ProxyInfo;
import android.os.Looper;

import com.gardevo.app.AppTestRunner;
import com.gardevo.app.webservice.HomeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ServerSocket;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ConnectivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);

	/** The active network changes to one with this proxy (null: none) and the system says so. */
	private void change(ProxyInfo proxy) {
		shadowOf(manager).setProxyForNetwork(manager.getActiveNetwork(), proxy);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Idling delivers the broadcast before the next request; without it the request could
		// still use the old proxy setting.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void requestsUseTheNetworksProxyOrNone() throws Exception {
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		// A proxy on a closed port must make the request fail with IOException; success would mean
		// the request bypassed the proxy. Clearing the proxy afterwards lets the same call succeed
		// directly.
		change(ProxyInfo.buildDirectProxy("localhost", closedPort));
		try {
			new HomeService().getHomeInfo();
			fail("went around the proxy");
		} catch (IOException expected) {
		}
		change(null);
		assertTrue(new HomeService().getHomeInfo().isSuccess());
	}
}
