/*
 * Checks the app's web screens from the outside, under Robolectric. Taps on the home screen must
 * start a page for the right address. Every page must load its URL with the same JavaScript
 * bridges, user agent and login cookie. The page clients must deal with back, menu, return-home
 * and outside links. Each test builds real activities and reads results through AppTest's static
 * helpers, so the only state carried between steps is what those helpers, CustomerUtil and the
 * process-wide CookieManager hold. Where Robolectric's WebView does less than a device, the tests
 * read fields or push shadow history instead of driving the view.
 */
package com.gardevo.app.web;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gardevo.app.AppTestRunner;
import com.gardevo.app.R;
import com.gardevo.app.activity.home.HomeActivity;
import com.gardevo.app.activity.home.WebInfoActivity;
import com.gardevo.app.activity.more.HelpActivity;
import com.gardevo.app.activity.myaccount.LoginActivity;
import com.gardevo.app.activity.myaccount.MyAccountActivity;
import com.gardevo.app.activity.myaccount.RegisterAgreementActivity;
import com.gardevo.app.activity.product.ProductActivity;
import com.gardevo.app.util.CustomerUtil;
import com.gardevo.app.util.NavigationAnimationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;


import static com.gardevo.app.AppTest.HOST;
import static com.gardevo.app.AppTest.await;
import static com.gardevo.app.AppTest.call;
import static com.gardevo.app.AppTest.intent;
import static com.gardevo.app.AppTest.next;
import static com.gardevo.app.AppTest.open;
import static com.gardevo.app.AppTest.signIn;
import static com.gardevo.app.AppTest.url;
import static com.gardevo.app.AppTest.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home links (J2), the web pages (J10) and WebInfoActivity (J16). */
@RunWith(AppTestRunner.class)
public class PagesTest {

	/**
	 * Names every page's WebView must register as JavaScript interfaces; a bridge added to the
	 * pages but not listed here goes unchecked by the load test.
	 */
	private static final String[] BRIDGES = { "jsObjLogin", "jsObjSignOut", "jsPayObj", "jsBaiduMapObj", "jsSharedObj", "jsSendChannelID" };

	@Test
	public void homeLinksOpenTheirProductPages() throws Exception {
		// setup() runs create, start and resume, but the home entries arrive later, so the test
		// waits for exactly four before indexing into them.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ViewGroup list = home.findViewById(R.id.container_layout);
		await(() -> list.getChildCount() == 4);
		// Both the image and the button of an entry open its product: index 1 leads to product
		// 3002 and index 3 to 3004, so the order of the home data fixes these numbers.
		list.getChildAt(1).findViewById(R.id.item_imageview).performClick();
		assertEquals(HOST + "/Product/3002", url(next(home)));
		list.getChildAt(3).findViewById(R.id.item_button).performClick();
		assertEquals(HOST + "/Product/3004", url(next(home)));
		// The scheme image opens a fixed HTML page rather than a product.
		home.findViewById(R.id.home_scheme_imageview).performClick();
		assertEquals(HOST + "/page/myBuyCar.html", url(next(home)));
		// Two different controls share one target, and each click must start its own activity for
		// the More page.
		for (int id : new int[] { R.id.home_more_textview, R.id.home_hot_sale_button }) {
			home.findViewById(id).performClick();
			assertEquals(HOST + "/Activity/More", url(next(home)));
		}
	}

	@Test
	public void pagesLoadTheirUrlWithBridgesUserAgentAndCookie() throws Exception {
		// Signing in comes first because the closing cookie check needs an auth ticket, and all
		// four pages are opened after it.
		signIn(open(intent(LoginActivity.class)));
		// Each screen gets its address differently: ProductActivity from a product number,
		// MyAccountActivity from a path extra, the other two from no extra. urls holds the
		// expected paths in the same order as pages.
		Activity[] pages = { open(intent(ProductActivity.class).putExtra("PRODUCT_SYSNO", 3001)),
				open(intent(HelpActivity.class)), open(intent(RegisterAgreementActivity.class)),
				open(intent(MyAccountActivity.class).putExtra("MY_ACCOUNT_URL", "carOrderList")) };
		String[] urls = { "/Product/3001", "/page/helpIndex.html", "/helpcenter_detail/1220", "/carOrderList" };
		for (int i = 0; i < pages.length; i++) {
			assertEquals(HOST + urls[i], url(pages[i]));
			// assertNotNull takes the bridge name as its message, so a failure names the missing
			// bridge.
			for (String bridge : BRIDGES) {
				assertNotNull(bridge, shadowOf(webView(pages[i])).getJavascriptInterface(bridge));
			}
			// All pages share one user agent string, so changing it in the app means changing it
			// here.
			assertEquals("GardevoApp/1.0 (Android)", webView(pages[i]).getSettings().getUserAgentString());
		}
		// One cookie check covers all four pages because CookieManager keeps cookies per host for
		// the whole process.
		assertTrue(CookieManager.getInstance().getCookie(HOST).contains(CustomerUtil.getAuthenTick()));
	}

	@Test
	public void myAccountLoggedOutLogsInFirstThenLoadsItsPage() throws Exception {
		// Without a login the account page does not load: it finishes at once and starts the login
		// screen. After signIn, that screen starts a new account page for the same carOrderList
		// path.
		MyAccountActivity account = open(intent(MyAccountActivity.class).putExtra("MY_ACCOUNT_URL", "carOrderList"));
		assertTrue(account.isFinishing());
		LoginActivity login = next(account);
		signIn(login);
		assertEquals(HOST + "/carOrderList", url(next(login)));
	}

	@Test
	public void pageOpensMenuReturnsHomeAndGoesBack() throws Exception {
		ProductActivity page = open(intent(ProductActivity.class).putExtra("PRODUCT_URL", "Activity/More"));
		WebView web = webView(page);
		// Opening the menu must both start the unfold and move the WebView to a software layer.
		call(page, "jsOpenNavigaion", "openNavigation");
		// Robolectric's WebView never gets a size, so no picture slides: the menu's state is read instead.
		assertTrue(ReflectionHelpers.<NavigationAnimationUtil>getField(page, "mNavigationAnimationUtil").isUnfolding());
		assertEquals(View.LAYER_TYPE_SOFTWARE, web.getLayerType());

		// Two history entries give goBack somewhere to go. After the back key the WebView must be
		// on the first entry, which shows the key is spent on history instead of on leaving the
		// page.
		shadowOf(web).pushEntryToHistory(HOST + "/Activity/More");
		shadowOf(web).pushEntryToHistory(HOST + "/Product/3001");
		// Robolectric's WebView hands no key to its listener, so the back key goes to it directly.
		View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(web, "getListenerInfo"), "mOnKeyListener");
		// onKey must return true to claim the key; false would pass the back press on.
		assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(HOST + "/Activity/More", web.getOriginalUrl());

		WebViewClient client = shadowOf(web).getWebViewClient();
		assertFalse(client.shouldOverrideUrlLoading(web, HOST + "/Product/3001"));
		assertFalse(page.isFinishing());
		assertTrue(client.shouldOverrideUrlLoading(web, "app://return-home"));
		assertTrue(page.isFinishing());
	}

	@Test
	public void webInfoPageSetsCookieLoadsAndHandlesLinks() throws Exception {
		// WebInfoActivity loads a fixed site rather than HOST, and must write the auth ticket into
		// that site's cookie, so a login is needed first.
		signIn(open(intent(LoginActivity.class)));
		WebInfoActivity info = open(intent(WebInfoActivity.class));
		WebView web = webView(info);
		assertEquals("https://app.shop.example", url(info));
		assertTrue(CookieManager.getInstance().getCookie("https://app.shop.example").contains(CustomerUtil.getAuthenTick()));
		// The progress bar stays visible until a page finishes.
		assertEquals(View.VISIBLE, info.findViewById(R.id.progress_bar).getVisibility());

		WebViewClient client = shadowOf(web).getWebViewClient();
		// A finished page on the app's own site hides progress, background and navigation bar. A
		// finished page on another site shows the navigation bar again, so the bar follows the
		// site of the last finished page.
		client.onPageFinished(web, "https://app.shop.example/Product/3001");
		assertEquals(View.GONE, info.findViewById(R.id.progress_bar).getVisibility());
		assertEquals(View.GONE, info.findViewById(R.id.bg_img).getVisibility());
		assertEquals(View.GONE, info.findViewById(R.id.navigation).getVisibility());
		client.onPageFinished(web, "https://pay.example/cashier");
		assertEquals(View.VISIBLE, info.findViewById(R.id.navigation).getVisibility());

		// The back button steps the WebView's history, here from the second entry back to the
		// first.
		shadowOf(web).pushEntryToHistory("https://app.shop.example");
		shadowOf(web).pushEntryToHistory("https://pay.example/cashier");
		info.findViewById(R.id.back).performClick();
		assertEquals("https://app.shop.example", web.getOriginalUrl());

		// Ordinary web links stay inside the WebView. A tel: link is handed to the system as an
		// ACTION_VIEW intent and reported as handled.
		assertFalse(client.shouldOverrideUrlLoading(web, "https://pay.example/cashier"));
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:4008001234"));
		Intent outside = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, outside.getAction());
		assertEquals("tel:4008001234", outside.getDataString());
		// checkActivities(true) makes startActivity throw for intents no activity resolves. The
		// client must still claim such a scheme (true), so it has to cope with that exception
		// instead of crashing or loading the link.
		shadowOf(info.getApplication()).checkActivities(true);
		assertTrue(client.shouldOverrideUrlLoading(web, "unknown-app:open"));
	}
}
