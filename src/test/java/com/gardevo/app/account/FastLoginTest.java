/*
 * Drives the SMS-code login screen end to end. Sending a code starts a countdown on the send
 * button, and the code the server recorded logs the customer in and runs the login callback
 * carried in the intent. Pressing back instead passes that callback on to the password login
 * screen and closes.
 */
package com.gardevo.app.account;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.gardevo.app.AppTestRunner;
import com.gardevo.app.R;
import com.gardevo.app.activity.myaccount.FastLoginActivity;
import com.gardevo.app.activity.myaccount.LoginActivity;
import com.gardevo.app.listener.OnLoginListener;
import com.gardevo.app.util.CustomerUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import static com.gardevo.app.AppTest.await;
import static com.gardevo.app.AppTest.awaitMessage;
import static com.gardevo.app.AppTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class FastLoginTest {

	@Test
	public void smsCodeLoginRunsThePendingCallbackAndBackKeepsIt() throws Exception {
		final AtomicReference<String> loggedIn = new AtomicReference<String>();
		// The callback travels as a parcelable extra, so the same intent can be reused to open the
		// second screen below.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FastLoginActivity.class)
				.putExtra("INTENT_ONLOGIN_SUCCESSFULLY_CALLBACK", new OnLoginListener((customer, params) -> loggedIn.set(customer.getCustomerID())));
		FastLoginActivity fast = Robolectric.buildActivity(FastLoginActivity.class, intent).setup().get();
		TextView send = fast.findViewById(R.id.send_verification_code_textview);
		((TextView) fast.findViewById(R.id.phone_edittext)).setText("13912345678");
		// The number passes isPhone, so the code is sent and the button's countdown begins.
		send.performClick();
		assertEquals("验证码已发送，请注意查收", awaitMessage());
		assertTrue(send.getText().toString().matches("\\d+秒后重新获取"));
		assertFalse(send.isClickable());
		// 61 seconds of looper time is enough for the countdown to run out and re-enable the
		// button.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("获取验证码", send.getText().toString());
		assertTrue(send.isClickable());

		((TextView) fast.findViewById(R.id.verification_code_edittext)).setText(server().lastCode("13912345678"));
		// The code comes from the server's record for that phone, so the test never has to guess
		// it.
		fast.findViewById(R.id.login_textview).performClick();
		// The callback fires once the background login comes back through the main looper.
		await(() -> loggedIn.get() != null);
		assertEquals("13912345678", loggedIn.get());
		assertTrue(fast.isFinishing());
		// The typed phone number is cached as the login account.
		assertEquals("13912345678", CustomerUtil.getLoginAccount());

		// A fresh screen built from the same intent, so it still carries the callback extra.
		FastLoginActivity back = Robolectric.buildActivity(FastLoginActivity.class, intent).setup().get();
		back.onBackPressed();
		Intent next = shadowOf(back).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// The callback has to survive the switch to LoginActivity so that a password login can
		// still run it.
		assertNotNull(next.getParcelableExtra("INTENT_ONLOGIN_SUCCESSFULLY_CALLBACK"));
		assertTrue(back.isFinishing());
	}
}
