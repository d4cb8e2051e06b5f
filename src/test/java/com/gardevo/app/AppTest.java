/*
 * Gathers static helpers that the Robolectric tests call. They open activities from intents, find
 * a screen's web view and call its script bridges, type in a login, and idle the main looper until
 * background work finishes. The server and its port come from AppTestRunner, which starts the
 * server once. message() reads only the newest popup window, so a test sees whichever message box
 * appeared last.
 */
package com.gardevo.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gardevo.app.activity.myaccount.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Small helpers the tests share: the shop server's stand-in, waiting for background work, the message shown. */
public final class AppTest {

	private AppTest() {
	}

	/** The shop server's stand-in, where the app's services and pages point. */
	public static final String HOST = "http://localhost:" + server().getPort();

	public static Intent intent(Class<?> type) {
		return new Intent(RuntimeEnvironment.getApplication(), type);
	}

	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) throws Exception {
		assertNotNull("no activity started", intent);
		// The class comes from the intent's component, so T is unchecked. A caller expecting the
		// wrong type fails with ClassCastException at the call site.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// setup() takes the activity through create, start, resume and visible, so the returned
		// screen is showing.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Opens the screen that the given one started last. */
	public static <T extends Activity> T next(Activity from) throws Exception {
		// getNextStartedActivity consumes the recorded intent. When nothing was started, the null
		// makes open fail its not-null assertion.
		return open(shadowOf(from).getNextStartedActivity());
	}

	public static WebView webView(Activity activity) {
		View view = activity.findViewById(R.id.webview);
		// Screens use one of two web view ids. clause_webview is tried only when webview is
		// absent, and a screen with neither yields null.
		return (WebView) (view != null ? view : activity.findViewById(R.id.clause_webview));
	}

	public static String url(Activity activity) {
		return shadowOf(webView(activity)).getLastLoadedUrl();
	}

	/** Calls a page bridge as a page's script would: only methods marked @JavascriptInterface are reachable. */
	public static Object call(Activity activity, String bridge, String method, Object... args) throws Exception {
		Object object = shadowOf(webView(activity)).getJavascriptInterface(bridge);
		// getMethods lists public methods, including inherited ones. The first method with a
		// matching name and the annotation is invoked, so overloads are not told apart by their
		// argument types.
		for (Method m : object.getClass().getMethods()) {
			if (m.getName().equals(method) && m.isAnnotationPresent(JavascriptInterface.class)) {
				m.setAccessible(true);
				return m.invoke(object, args);
			}
		}
		// A method without the annotation is treated like a missing one, because a page script
		// could not reach it either.
		throw new AssertionError(bridge + "." + method + " can't be called from a page");
	}

	/** Types a customer's phone and password into the login screen and logs in. */
	public static void signIn(LoginActivity login) throws Exception {
		((EditText) login.findViewById(R.id.phone_edittext)).setText("13800138000");
		((EditText) login.findViewById(R.id.password_edittext)).setText("garden2024");
		// The click starts the login request. The helper then waits until the login screen is
		// finishing.
		login.findViewById(R.id.login_textview).performClick();
		await(login::isFinishing);
	}

	public static ShopServer server() {
		return AppTestRunner.server();
	}

	/** Runs the main looper until the condition holds (background work comes back through it), 10 s at most. */
	public static void await(Callable<Boolean> condition) throws Exception {
		// 200 rounds with a 50 ms sleep give the 10-second limit. The looper is idled before each
		// check so that posted results are delivered first.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		// One last check after the loop, so a condition that turned true during the final sleep
		// still passes.
		assertTrue("timed out", condition.call());
	}

	/** The text of the MyMessageBox that is showing, or null. */
	public static String message() {
		// Only the newest popup is examined. An older box still showing behind it is not seen.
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
