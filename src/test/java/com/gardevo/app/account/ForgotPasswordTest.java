/*
 * Registers a fresh account directly through the services, then resets its password from the login
 * screen and logs in with the new one. The forgot-password screen is started for a result, and its
 * result code and intent are handed back to the login screen with receiveResult.
 */
package com.gardevo.app.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.gardevo.app.AppTestRunner;
import com.gardevo.app.R;
import com.gardevo.app.activity.myaccount.ForgotPasswordActivity;
import com.gardevo.app.activity.myaccount.LoginActivity;
import com.gardevo.app.activity.myaccount.MyAccountActivity;
import com.gardevo.app.entity.myaccount.RegisterInfo;
import com.gardevo.app.webservice.CommonService;
import com.gardevo.app.webservice.MyAccountService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.gardevo.app.AppTest.await;
import static com.gardevo.app.AppTest.awaitMessage;
import static com.gardevo.app.AppTest.message;
import static com.gardevo.app.AppTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ForgotPasswordTest {

	@Test
	public void resetFromLoginThenTheNewPasswordLogsIn() throws Exception {
		// Derives a per-run phone number from the nanosecond clock so runs do not collide on the
		// shared server. For example, 12345678901 ns modulo 10^8 gives 45678901, which makes the
		// phone 16745678901.
		String phone = String.format("167%08d", System.nanoTime() % 100000000);
		// Requests a code for the new phone so the server has one to check at registration.
		new CommonService().sendPhoneCode(phone, false);
		RegisterInfo info = new RegisterInfo();
		info.setCustomerID(phone);
		info.setPassword("Daisy2025");
		info.setRePassword("Daisy2025");
		info.setValidatedCode(server().lastCode(phone));
		// Registering through the services rather than the screens keeps this test focused on the
		// reset flow.
		assertTrue(new MyAccountService().register(info).isSuccess());

		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.forgot_password_textview).performClick();
		// The forgot-password screen is opened for a result, and its request intent is kept so the
		// result can be routed back below.
		Intent request = shadowOf(login).getNextStartedActivityForResult().intent;
		final ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, request).setup().get();
		// An unregistered number gives an error message and leaves the send button clickable, so
		// no countdown started.
		assertEquals("该手机号尚未注册，请先注册", tap(forgot, R.id.send_verification_code_textview, R.id.phone_edittext, "16600000000"));
		assertTrue(forgot.findViewById(R.id.send_verification_code_textview).isClickable());
		assertEquals("验证码已发送，请注意查收", tap(forgot, R.id.send_verification_code_textview, R.id.phone_edittext, phone));
		((TextView) forgot.findViewById(R.id.verification_code_edittext)).setText(server().lastCode(phone));
		((TextView) forgot.findViewById(R.id.new_password_edittext)).setText("Daisy2026");
		// A confirmation that differs from the new password gives the mismatch message and leaves
		// the screen open.
		assertEquals("两次输入密码不一致", tap(forgot, R.id.next_button, R.id.confirm_password_edittext, "Daisy2027"));
		tap(forgot, R.id.next_button, R.id.confirm_password_edittext, "Daisy2026");
		// Success shows up as a finishing screen with result code 210 rather than as a message
		// box.
		assertEquals(210, shadowOf(forgot).getResultCode());
		assertTrue(forgot.isFinishing());

		// Hands the result back to the login screen, which then shows the reset message.
		shadowOf(login).receiveResult(request, 210, shadowOf(forgot).getResultIntent());
		assertEquals("密码已重置，请使用新密码登录", awaitMessage());
		((TextView) login.findViewById(R.id.phone_edittext)).setText(phone);
		((TextView) login.findViewById(R.id.password_edittext)).setText("Daisy2026");
		login.findViewById(R.id.login_textview).performClick();
		await(login::isFinishing);
		// A successful login finishes the login screen and opens MyAccountActivity.
		assertEquals(MyAccountActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	private static String tap(Activity activity, int button, int field, String text) throws Exception {
		// A box still showing is dismissed first. Otherwise message() would return the old text
		// before the new request has finished.
		if (message() != null) {
			shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
		}
		((TextView) activity.findViewById(field)).setText(text);
		activity.findViewById(button).performClick();
		// Waits for either a new message or the screen finishing, because a successful reset shows
		// no box here. In that case tap returns null.
		await(() -> message() != null || activity.isFinishing());
		return message();
	}
}
