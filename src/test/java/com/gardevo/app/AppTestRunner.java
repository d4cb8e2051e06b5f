/*
 * Extends Robolectric's runner so the shop server starts once per JVM on a free port and the app's
 * service host property points at it. Keeping the server package and this runner out of
 * Robolectric's instrumented class loader lets every test class share one server.
 */
package com.gardevo.app;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import shopserver.ShopServer;

/**
 * Runs a test class in Robolectric with the shop server's stand-in (stubs/shopserver) started once
 * for the whole JVM on a free port, and the app's service hosts pointed at it before any app class
 * loads. The stand-in stays outside the sandbox, so every test sees the same server.
 */
public class AppTestRunner extends RobolectricTestRunner {

	private static ShopServer sServer;

	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
		// Calling server() in the constructor sets the host property before Robolectric loads any
		// app class, which matters because BaseService reads the property only once.
		server();
	}

	public static synchronized ShopServer server() {
		if (sServer == null) {
			try {
				// Port 0 asks the system for any free port, and getPort reports the port that was
				// picked.
				sServer = ShopServer.start(0);
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
			// Set only after the start, because the port is not known until then.
			System.setProperty("gardevo.service.host", "http://localhost:" + sServer.getPort());
		}
		return sServer;
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("shopserver").doNotAcquireClass(AppTestRunner.class).build();
	}
}
