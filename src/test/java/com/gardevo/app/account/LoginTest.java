/*
 * Drives the password login screen under Robolectric: it types a phone number and password into
 * the screen's fields, clicks the login button, then checks the popup message, the next started
 * activity and the login state cached in CustomerUtil. The first test runs one screen through a
 * bad number, a wrong password and a good attempt. It then rebuilds the screen with a callback
 * extra and checks that a successful login hands the customer to the listener instead of opening
 * the account page. The second test checks where the cancel, register, SMS-login and
 * forgot-password links lead; every attempt goes through enter.
 */
package com.gardevo.app.account;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.gardevo.app.AppTestRunner;
import com.gardevo.app.R;
import com.gardevo.app.activity.myaccount.FastLoginActivity;
import com.gardevo.app.activity.myaccount.ForgotPasswordActivity;
import com.gardevo.app.activity.myaccount.LoginActivity;
import com.gardevo.app.activity.myaccount.MyAccountActivity;
import com.gardevo.app.activity.myaccount.RegisterActivity;
import com.gardevo.app.entity.myaccount.CustomerInfo;
import com.gardevo.app.listener.OnLoginListener;
import com.gardevo.app.util.CustomerUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static com.gardevo.app.AppTest.await;
import static com.gardevo.app.AppTest.awaitMessage;
import static com.gardevo.app.AppTest.message;
import static com.gardevo.app.AppTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class LoginTest {

	@Test
	public void passwordLoginCachesTheCustomerAndOpensMyAccount() throws Exception {
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// A number starting with 12 is rejected with the phone-number message, even though the
		// password is the one that succeeds below.
		enter(login, "12800138000", "garden2024");
		assertEquals("请输入正确的手机号码", awaitMessage());
		// A well-formed number with the wrong password gets the wrong-credentials message instead.
		enter(login, "13800138000", "garden2025");
		assertEquals("手机号或密码错误，请重新输入", awaitMessage());
		enter(login, "13800138000", "garden2024");
		// Login completes asynchronously, so the test waits for the screen to finish before it
		// reads the started activity and the cache.
		await(login::isFinishing);
		assertEquals(MyAccountActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(CustomerUtil.isLogin());
		// The test server must map the cached ticket back to this phone, tying the ticket to this
		// login.
		assertEquals("13800138000", server().customerOfToken(CustomerUtil.getAuthenTick()));

		final AtomicReference<CustomerInfo> called = new AtomicReference<CustomerInfo>();
		// With the callback extra, the login result goes to the listener; the AtomicReference lets
		// the lambda record the customer for the waiting check below.
		Intent pending = new Intent(login, LoginActivity.class).putExtra("INTENT_ONLOGIN_SUCCESSFULLY_CALLBACK", new OnLoginListener((customer, params) -> called.set(customer)));
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class, pending).setup().get();
		// The rebuilt screen pre-fills the last account in 3-4-4 groups, so 13800138000 shows as
		// 138 0013 8000.
		assertEquals("138 0013 8000", ((TextView) again.findViewById(R.id.phone_edittext)).getText().toString());
		enter(again, "13800138000", "garden2024");
		await(() -> called.get() != null);
		assertEquals(1001, called.get().getSysNo());
		// A login with a callback starts no activity; the customer reaches the listener only.
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void cancelRegisterSmsAndForgotLinksGoWhereTheCodeSends() {
		// A listener with a null callback is enough here, since no login is completed in this
		// test.
		Intent pending = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("INTENT_ONLOGIN_SUCCESSFULLY_CALLBACK", new OnLoginListener(null));
		Activity cancel = Robolectric.buildActivity(LoginActivity.class, pending).setup().get();
		cancel.findViewById(R.id.btn_left_normal_btn).performClick();
		assertTrue(cancel.isFinishing());
		// links and opens are parallel arrays: index 0 is register, 1 is SMS login, 2 is forgot
		// password.
		int[] links = { R.id.btn_right_normal_btn, R.id.verification_code_fast_login_textview, R.id.forgot_password_textview };
		Class<?>[] opens = { RegisterActivity.class, FastLoginActivity.class, ForgotPasswordActivity.class };
		for (int i = 0; i < links.length; i++) {
			Activity login = Robolectric.buildActivity(LoginActivity.class, pending).setup().get();
			login.findViewById(links[i]).performClick();
			Intent next = shadowOf(login).getNextStartedActivity();
			assertEquals(new ComponentName(login, opens[i]), next.getComponent());
			// Only the first two targets receive the callback extra and close the login screen;
			// forgot password (i == 2) leaves the login screen open.
			assertEquals(i < 2, next.hasExtra("INTENT_ONLOGIN_SUCCESSFULLY_CALLBACK"));
			assertEquals(i < 2, login.isFinishing());
		}
	}

	private static void enter(Activity login, String phone, String password) {
		// A non-null message means a popup from the previous attempt is still up; it is dismissed
		// so it is not read as the result of this attempt.
		if (message() != null) {
			shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
		}
		((TextView) login.findViewById(R.id.phone_edittext)).setText(phone);
		((TextView) login.findViewById(R.id.password_edittext)).setText(password);
		// The button must be enabled once both fields hold text, otherwise the click would not try
		// a login.
		assertTrue(login.findViewById(R.id.login_textview).isEnabled());
		login.findViewById(R.id.login_textview).performClick();
	}
}
