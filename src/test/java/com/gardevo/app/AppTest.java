package com.gardevo.app;

import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import shopserver.ShopServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Small helpers the tests share: the shop server's stand-in, waiting for background work, the message shown. */
public final class AppTest {

	private AppTest() {
	}

	public static ShopServer server() {
		return AppTestRunner.server();
	}

	/** Runs the main looper until the condition holds (background work comes back through it), 10 s at most. */
	public static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		assertTrue("timed out", condition.call());
	}

	/** The text of the MyMessageBox that is showing, or null. */
	public static String message() {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (popup == null || !popup.isShowing()) {
			return null;
		}
		return ((TextView) popup.getContentView().findViewById(R.id.my_message_box_textview)).getText().toString();
	}

	/** Waits for a MyMessageBox and gives its text. */
	public static String awaitMessage() throws Exception {
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return message() != null;
			}
		});
		return message();
	}
}
