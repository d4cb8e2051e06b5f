/*
 * Runs a registration end to end: a fresh phone number, an SMS code requested and then read back
 * from the test server, a password and the agreement box, after which the new customer is logged
 * in and the account page opens. The register button is pressed once with the agreement unchecked
 * to see the refusal message. The agreement link is followed before the box is ticked. Finally,
 * with a callback extra, both the back key and the cancel button must pass that callback on to a
 * new login screen and close the register screen.
 */
package com.gardevo.app.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.gardevo.app.AppTestRunner;
import com.gardevo.app.R;
import com.gardevo.app.activity.myaccount.LoginActivity;
import com.gardevo.app.activity.myaccount.MyAccountActivity;
import com.gardevo.app.activity.myaccount.RegisterActivity;
import com.gardevo.app.activity.myaccount.RegisterAgreementActivity;
import com.gardevo.app.listener.OnLoginListener;
import com.gardevo.app.util.CustomerUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.gardevo.app.AppTest.await;
import static com.gardevo.app.AppTest.awaitMessage;
import static com.gardevo.app.AppTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class RegisterTest {

	@Test
	public void registerWithCodeAndAgreementLogsIn() throws Exception {
		// The number changes from run to run: 166 followed by nanoTime modulo 10^8, zero-padded to
		// eight digits; nanoTime 123456789012 gives 16656789012.
		String phone = String.format("166%08d", System.nanoTime() % 100000000);
		final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		((TextView) register.findViewById(R.id.register_phone_edittext)).setText(phone);
		register.findViewById(R.id.register_send_verification_code_textview).performClick();
		assertEquals("验证码已发送，请注意查收", awaitMessage());
		// After a successful send the link is no longer clickable.
		assertFalse(register.findViewById(R.id.register_send_verification_code_textview).isClickable());
		// The sent-code popup is dismissed so the next awaited message comes from the register
		// button.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
		((TextView) register.findViewById(R.id.register_verification_code_edittext)).setText(server().lastCode(phone));
		((TextView) register.findViewById(R.id.register_password_edittext)).setText("Rose2024");
		// With every field filled but the agreement unchecked, registration is refused with the
		// terms message.
		register.findViewById(R.id.register_button).performClick();
		assertEquals("请阅读并同意《网站服务条款》", awaitMessage());

		register.findViewById(R.id.register_agreement_textview).performClick();
		// The agreement link only opens the terms page; it does not tick the box, which the next
		// line does.
		assertEquals(RegisterAgreementActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
		((CheckBox) register.findViewById(R.id.myaccount_register_agreement)).setChecked(true);
		register.findViewById(R.id.register_button).performClick();
		await(register::isFinishing);
		assertEquals(MyAccountActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
		assertTrue(CustomerUtil.isLogin());
		assertEquals(phone, server().customerOfToken(CustomerUtil.getAuthenTick()));

		// Both ways out are tried on screens built from the same intent carrying a listener.
		Intent pending = new Intent(register, RegisterActivity.class).putExtra("INTENT_ONLOGIN_SUCCESSFULLY_CALLBACK", new OnLoginListener(null));
		for (int i = 0; i < 2; i++) {
			Activity leave = Robolectric.buildActivity(RegisterActivity.class, pending).setup().get();
			if (i == 0) {
				leave.onBackPressed();
			} else {
				leave.findViewById(R.id.btn_left_normal_btn).performClick();
			}
			Intent next = shadowOf(leave).getNextStartedActivity();
			assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
			// The callback travels on to the login screen, so a later login still reaches it.
			assertNotNull(next.getParcelableExtra("INTENT_ONLOGIN_SUCCESSFULLY_CALLBACK"));
			assertTrue(leave.isFinishing());
		}
	}
}
