/*
 * Runs WeChat login end to end. The login screen's WeChat button sends an authorisation request,
 * and the activity it starts is delivered to WXEntryActivity as WeChat's reply. The resumed login
 * screen then logs in at the test server or shows why it did not. answer() performs that round
 * trip in a fixed order: pause the login screen, let WXEntryActivity take the reply and finish,
 * then resume.
 */
package com.gardevo.app.wx;

import android.content.Intent;

import com.gardevo.app.AppTestRunner;
import com.gardevo.app.R;
import com.gardevo.app.activity.myaccount.LoginActivity;
import com.gardevo.app.activity.myaccount.MyAccountActivity;
import com.gardevo.app.util.CustomerUtil;
import com.gardevo.app.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.gardevo.app.AppTest.await;
import static com.gardevo.app.AppTest.message;
import static com.gardevo.app.AppTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat login (J9): the button, WeChat's answer to WXEntryActivity, the login at the server. */
@RunWith(AppTestRunner.class)
public class WeChatLoginTest {

	/** Taps the WeChat button; WeChat answers with errCode (the stand-in answers 0) and the login screen comes back. */
	private static ActivityController<LoginActivity> answer(int errCode) {
		// SENT_REQUESTS is static, so it is cleared first; otherwise index 0 could hold a request
		// from an earlier test.
		WXAPIFactory.SENT_REQUESTS.clear();
		ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
		screen.get().findViewById(R.id.login_wx_textview).performClick();
		// The started intent is reused as WeChat's reply. A nonzero errCode is added as the
		// wx_auth_err_code extra, while zero leaves the extra off.
		Intent answer = shadowOf(screen.get()).getNextStartedActivity();
		if (errCode != 0) {
			answer.putExtra("wx_auth_err_code", errCode);
		}
		screen.pause();
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).create().get().isFinishing());
		return screen.resume();
	}

	@Test
	public void weChatButtonLogsInWithTheAnsweredCode() throws Exception {
		LoginActivity login = answer(0).get();
		// The request must ask for the snsapi_userinfo scope.
		assertEquals("snsapi_userinfo", ((SendAuth.Req) WXAPIFactory.SENT_REQUESTS.get(0)).scope);
		// The login finishes some time after resume, so the test waits for the screen to close. It
		// then checks that the token belongs to the account now logged in and that My Account was
		// started next.
		await(login::isFinishing);
		assertTrue(CustomerUtil.isLogin());
		assertEquals(CustomerUtil.getLoginAccount(), server().customerOfToken(CustomerUtil.getAuthenTick()));
		assertEquals(MyAccountActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refusedOrCancelledAnswerShowsItsMessage() throws Exception {
		// -4 (refused) and -2 (cancelled) each map to their own message, and both leave the screen
		// open and logged out.
		assertEquals("授权被拒绝", shown(answer(-4)));
		assertEquals("操作已取消", shown(answer(-2)));
	}

	private static String shown(ActivityController<LoginActivity> screen) {
		assertFalse(screen.get().isFinishing());
		assertFalse(CustomerUtil.isLogin());
		return message();
	}
}
