/*
 * Follows the account page from a logged-out start through login, its web pages and logout.
 * Opening MyAccountActivity without a login finishes it and starts the login screen. The test
 * builds that screen from the started intent, logs in, and builds the account page from the login
 * screen's next intent, so each step consumes the intent the step before started. It then checks
 * the URLs the page's WebView loads and the host cookie. Finally it checks that confirming the
 * logout dialog clears the login and the cookie but keeps the last account, and returns to the
 * home screen.
 */
package com.gardevo.app.account;

import android.app.AlertDialog;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.gardevo.app.AppTestRunner;
import com.gardevo.app.R;
import com.gardevo.app.activity.home.HomeActivity;
import com.gardevo.app.activity.myaccount.LoginActivity;
import com.gardevo.app.activity.myaccount.MyAccountActivity;
import com.gardevo.app.util.CustomerUtil;
import com.gardevo.app.webservice.BaseService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.gardevo.app.AppTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class MyAccountTest {

	@Test
	public void accountPageNeedsLoginLoadsItsPagesAndLogsOut() throws Exception {
		String host = BaseService.RESTFUL_SERVICE_HOST_WWW;
		MyAccountActivity loggedOut = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
		// Without a login the account page closes at once, and the intent it started leads to the
		// login screen.
		assertTrue(loggedOut.isFinishing());
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(loggedOut).getNextStartedActivity()).setup().get();
		((TextView) login.findViewById(R.id.phone_edittext)).setText("13800138000");
		((TextView) login.findViewById(R.id.password_edittext)).setText("garden2024");
		login.findViewById(R.id.login_textview).performClick();
		await(login::isFinishing);

		MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
		// The default account page loads the customer-info path on the shared host, and a cookie
		// for that host exists after login.
		assertEquals(host + "/customerinfo", shadowOf((WebView) account.findViewById(R.id.webview)).getLastLoadedUrl());
		assertNotNull(CookieManager.getInstance().getCookie(host));
		account.findViewById(R.id.navigation_tracking_layout).performClick();
		// The tracking tab starts another MyAccountActivity whose intent makes it load the order
		// list.
		MyAccountActivity orders = Robolectric.buildActivity(MyAccountActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
		assertEquals(host + "/carOrderList", shadowOf((WebView) orders.findViewById(R.id.webview)).getLastLoadedUrl());

		orders.findViewById(R.id.exit_login_button).performClick();
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("您确定要注销当前登录账号吗？", shadowOf(ask).getMessage().toString());
		// The dialog only asks; the login stays until the positive button is clicked.
		assertTrue(CustomerUtil.isLogin());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets any work queued by the click run before the state is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(CustomerUtil.isLogin());
		// Logout clears the login state but keeps the last account name.
		assertEquals("13800138000", CustomerUtil.getLoginAccount());
		assertNull(CookieManager.getInstance().getCookie(host));
		assertEquals(HomeActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
		assertTrue(orders.isFinishing());
	}
}
