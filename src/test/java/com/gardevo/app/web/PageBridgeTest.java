/*
 * Exercises the JavaScript bridges a product page exposes for login and sign-out, payment and
 * WeChat sharing. Each test starts from a fresh product page and an emptied list of requests sent
 * to WeChat. It calls a bridge method by name, then checks the page URL, the login cache,
 * WXAPIFactory.SENT_REQUESTS or the popup message. siteToken logs in through the login screen and
 * then logs the app out again, leaving a ticket that only the page holds; the pay bridge receives
 * it together with the user JSON.
 */
package com.gardevo.app.web;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.webkit.CookieManager;

import com.alipay.sdk.app.PayTask;
import com.gardevo.app.AppTestRunner;
import com.gardevo.app.R;
import com.gardevo.app.activity.myaccount.LoginActivity;
import com.gardevo.app.activity.product.ProductActivity;
import com.gardevo.app.util.CustomerUtil;
import com.gardevo.app.util.WXLoginUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static com.gardevo.app.AppTest.await;
import static com.gardevo.app.AppTest.awaitMessage;
import static com.gardevo.app.AppTest.message;
import static com.gardevo.app.AppTest.HOST;
import static com.gardevo.app.AppTest.call;
import static com.gardevo.app.AppTest.intent;
import static com.gardevo.app.AppTest.next;
import static com.gardevo.app.AppTest.open;
import static com.gardevo.app.AppTest.signIn;
import static com.gardevo.app.AppTest.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Page login and sign-out (J11), page pay (J12) and share (J14) through the page bridges. */
@RunWith(AppTestRunner.class)
public class PageBridgeTest {

	/**
	 * User JSON passed to the pay bridge along with a site ticket; its CustomerID is the account
	 * the app must take over.
	 */
	private static final String USER = "{\"SysNo\":1001,\"CustomerID\":\"13800138000\"}";

	private Activity page;

	@Before
	public void openPage() throws Exception {
		// SENT_REQUESTS is static, so it is cleared before each test to keep earlier requests out
		// of the counts.
		WXAPIFactory.SENT_REQUESTS.clear();
		page = open(intent(ProductActivity.class).putExtra("PRODUCT_URL", "Activity/More"));
	}

	/** The token a page holds after the customer logged in on the site; the app itself is logged out. */
	private static String siteToken() throws Exception {
		signIn(open(intent(LoginActivity.class)));
		String token = CustomerUtil.getAuthenTick();
		CustomerUtil.exitLogin();
		return token;
	}

	@Test
	public void pageSignOutAndLoginAskForLoginFirstThenLoadTheUrl() throws Exception {
		// Signing out while logged out sends the page to the login screen and leaves it on its own
		// URL; the target URL loads only after the login succeeds.
		call(page, "jsObjSignOut", "signOut", HOST + "/customerinfo");
		LoginActivity login = next(page);
		assertEquals(HOST + "/Activity/More", url(page));
		signIn(login);
		assertEquals(HOST + "/customerinfo", url(page));

		// Once logged in, the login bridge loads its URL at once and starts no activity.
		call(page, "jsObjLogin", "login", HOST + "/carOrderList");
		assertEquals(HOST + "/carOrderList", url(page));
		assertNull(shadowOf(page).getNextStartedActivity());

		// A sign-out while logged in clears the login and the host cookie and then loads its URL
		// directly.
		call(page, "jsObjSignOut", "signOut", HOST + "/index");
		assertFalse(CustomerUtil.isLogin());
		assertNull(CookieManager.getInstance().getCookie(HOST));
		assertEquals(HOST + "/index", url(page));
	}

	@Test
	public void pagePayByWeChatThenByAlipay() throws Exception {
		// The app starts logged out, and given the user JSON and site ticket it logs in as that
		// customer before paying; type 118 ends in a WeChat PayReq.
		call(page, "jsPayObj", "pay", 118, 20240001, USER, siteToken());
		assertTrue(CustomerUtil.isLogin());
		assertEquals("13800138000", CustomerUtil.getLoginAccount());
		await(() -> !WXAPIFactory.SENT_REQUESTS.isEmpty());
		PayReq req = (PayReq) WXAPIFactory.SENT_REQUESTS.get(0);
		assertEquals(WXLoginUtil.APP_ID, req.appId);
		assertEquals("1488012345", req.partnerId);
		assertEquals("Sign=WXPay", req.packageValue);
		assertEquals(32, req.sign.length());

		// Type 117 with empty user data relies on the login from the first call, sends nothing
		// more to WeChat and ends with the cancel message.
		call(page, "jsPayObj", "pay", 117, 20240001, "", "");
		assertEquals("支付已取消", awaitMessage());
		assertEquals(1, WXAPIFactory.SENT_REQUESTS.size());
	}

	@Test
	public void payNeedsLoginAndAnUnpaidOrderOfYourOwn() throws Exception {
		// Logged out and without user data, a pay call shows no message at all.
		call(page, "jsPayObj", "pay", 118, 20240001, "", "");
		shadowOf(page.getMainLooper()).idle();
		assertNull(message());

		String token = siteToken();
		call(page, "jsPayObj", "pay", 117, 20240002, USER, token);
		// Order 20240002 gets the already-paid message, and 20240003 ends with the generic
		// web-client error; neither reaches WeChat.
		assertEquals("该订单已支付，无需重复支付", awaitMessage());
		call(page, "jsPayObj", "pay", 118, 20240003, USER, token);
		await(() -> page.getString(R.string.web_client_error_message).equals(message()));
		assertTrue(WXAPIFactory.SENT_REQUESTS.isEmpty());

		// setNextResult fixes what PayTask returns next; resultStatus 9000 leads to the success
		// message.
		PayTask.setNextResult("resultStatus={9000};memo={};result={success=\"true\"}");
		call(page, "jsPayObj", "pay", 117, 20240001, "", "");
		await(() -> "支付成功".equals(message()));
	}

	@Test
	public void pageShareSendsTheLinkWithTheAppIcon() throws Exception {
		call(page, "jsSharedObj", "shareWX", HOST + "/Product/3001", "园艺修枝剪", "SK5钢刀头", HOST + "/Images/Product/3001.png");
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.SENT_REQUESTS.get(0);
		assertEquals(HOST + "/Product/3001", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
		assertEquals("园艺修枝剪", req.message.title);
		assertEquals("SK5钢刀头", req.message.description);
		// The thumbnail is built from the app icon, not from the image URL passed in, and is
		// compared by width.
		Bitmap icon = BitmapFactory.decodeResource(page.getResources(), R.drawable.app_icon);
		Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
		assertEquals(icon.getWidth(), thumb.getWidth());

		// An empty link and image make the share send nothing.
		call(page, "jsSharedObj", "shareWX", "", "园艺修枝剪", "SK5钢刀头", "");
		assertEquals(1, WXAPIFactory.SENT_REQUESTS.size());
	}
}
