/*
 * Tests the side navigation menu shared by the home, product, help and account screens. Screens
 * are built with an optional MY_ACCOUNT_URL extra. Taps are raw touch events followed by a
 * one-second idle so that animations settle, and each started intent is checked by its class. The
 * menu counts as open when the screen's picture view is shown and shifted right, and as closed
 * when that view is GONE. The tests cover unfolding by button or page bridge, the marked tab of
 * each screen, which tabs start activities, the login entry with logout, and folding on return.
 */
package com.gardevo.app.menu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardevo.app.AppTestRunner;
import com.gardevo.app.R;
import com.gardevo.app.activity.home.HomeActivity;
import com.gardevo.app.activity.more.HelpActivity;
import com.gardevo.app.activity.myaccount.LoginActivity;
import com.gardevo.app.activity.myaccount.MyAccountActivity;
import com.gardevo.app.activity.product.ProductActivity;
import com.gardevo.app.entity.myaccount.CustomerInfo;
import com.gardevo.app.util.CookieUtil;
import com.gardevo.app.util.CustomerUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SideMenuTest {

	/**
	 * Tab names in menu order; they build resource names such as navigation_help_layout and
	 * icon_help_hover, and line up by index with the screens in
	 * currentTabMarkedAndInertOthersOpen.
	 */
	private static final String[] TABS = {"home", "activity", "tracking", "account", "help"};

	/**
	 * Looks a resource up by name; getIdentifier returns 0 for an unknown name, which makes the
	 * later view lookups fail.
	 */
	private static int res(String type, String name) {
		Context c = RuntimeEnvironment.getApplication();
		return c.getResources().getIdentifier(name, type, c.getPackageName());
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/**
	 * Sends a down and an up at (1,1) instead of performClick, so touch listeners on the view see
	 * the tap as well.
	 */
	private static void tap(Activity a, int id) {
		View v = a.findViewById(id);
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
	}

	/**
	 * Takes the next started intent and checks its target class; it throws NullPointerException
	 * when nothing was started.
	 */
	private static Intent next(Activity a, Class<?> type) {
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * account may be null, in which case the extra is present with a null value.
	 */
	private static <T extends Activity> T open(Class<T> type, String account) {
		return Robolectric.buildActivity(type, new Intent().putExtra("MY_ACCOUNT_URL", account)).setup().get();
	}

	/**
	 * Marks the customer as logged in without any server call: an empty CustomerInfo and a fixed
	 * ticket.
	 */
	private static void login() {
		CustomerUtil.cacheCustomerInfo(new CustomerInfo());
		CustomerUtil.cacheAuthenTick("tick");
	}

	@Test
	public void homeMenuUnfoldsAndATabFoldsItAndOpens() {
		HomeActivity home = open(HomeActivity.class, null);
		View picture = home.findViewById(R.id.home_iv);
		tap(home, R.id.navigation_imageview);
		assertTrue(picture.isShown() && picture.getTranslationX() > 0);
		tap(home, R.id.navigation_activity_layout);
		assertEquals(View.GONE, picture.getVisibility());
		assertTrue(home.findViewById(R.id.home_view).isShown());
		// Tapping a tab folds the menu and starts that tab's screen; the activity tab opens the
		// product page on the Activity/More path.
		assertEquals("Activity/More", next(home, ProductActivity.class).getStringExtra("PRODUCT_URL"));
	}

	@Test
	public void webPagesUnfoldAndFoldTheMenu() throws Exception {
		login();
		slide(open(ProductActivity.class, null), R.id.product_iv);
		slide(open(HelpActivity.class, null), R.id.help_iv);
		slide(open(MyAccountActivity.class, null), R.id.my_account_iv);
	}

	private static void slide(Activity a, int id) throws Exception {
		WebView web = a.findViewById(R.id.webview);
		// The bridge object is taken from the WebView shadow and its openNavigation is invoked by
		// reflection, as page script would call it; setAccessible covers a class that is not
		// public.
		Object page = shadowOf(web).getJavascriptInterface("jsOpenNavigaion");
		Method menu = page.getClass().getMethod("openNavigation");
		menu.setAccessible(true);
		View picture = a.findViewById(id);
		idle(); // Robolectric's WebView ignores layout: a device's size
		web.setRight(320);
		web.setBottom(400);
		// openNavigation toggles: the first call unfolds the menu and the second folds it again.
		menu.invoke(page);
		idle();
		assertTrue(picture.isShown() && picture.getTranslationX() > 0);
		menu.invoke(page);
		idle();
		assertEquals(View.GONE, picture.getVisibility());
	}

	@Test
	public void currentTabMarkedAndInertOthersOpen() {
		login();
		// screens[i] is the screen whose own tab is TABS[i]: the order list counts as tracking and
		// the default account page as account.
		Activity[] screens = {open(HomeActivity.class, null), open(ProductActivity.class, null),
				open(MyAccountActivity.class, "carOrderList"), open(MyAccountActivity.class, null), open(HelpActivity.class, null)};
		for (int i = 0; i < TABS.length; i++) {
			Activity a = screens[i];
			String tab = "navigation_" + TABS[i];
			// The current tab shows its hover icon and yellow text, and tapping it starts nothing.
			assertEquals(res("drawable", "icon_" + TABS[i] + "_hover"),
					shadowOf(((ImageView) a.findViewById(res("id", tab + "_imageview"))).getDrawable()).getCreatedFromResId());
			assertEquals(a.getColor(R.color.yellow), ((TextView) a.findViewById(res("id", tab + "_textview"))).getCurrentTextColor());
			tap(a, res("id", tab + "_layout"));
			assertNull(shadowOf(a).getNextStartedActivity());
		}
		Activity help = screens[4];
		tap(help, R.id.navigation_home_layout);
		next(help, HomeActivity.class);
		tap(help, R.id.navigation_tracking_layout);
		assertEquals("carOrderList", next(help, MyAccountActivity.class).getStringExtra("MY_ACCOUNT_URL"));
		tap(help, R.id.navigation_account_layout);
		// The account tab starts the account page with no extras at all, while the tracking tab
		// passes carOrderList.
		assertNull(next(help, MyAccountActivity.class).getExtras());
		tap(screens[0], R.id.navigation_help_layout);
		next(screens[0], HelpActivity.class);
	}

	@Test
	public void loginEntryThenGreetingAndLogout() {
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = controller.get();
		TextView entry = home.findViewById(R.id.navigation_login_textview);
		// Logged out, the entry shows the login/register string and the switch-account row is
		// hidden.
		assertEquals(home.getString(R.string.navigation_left_login_register), entry.getText().toString());
		assertFalse(home.findViewById(R.id.navigation_change_login_layout).isShown());
		tap(home, R.id.navigation_login_layout);
		next(home, LoginActivity.class);

		login();
		CookieUtil.setCookie(home);
		assertTrue(CookieManager.getInstance().hasCookies());
		// The login made after setup shows only after the screen goes through stop and resume; the
		// entry then greets instead of offering login.
		controller.pause().stop().restart().start().resume();
		assertEquals("您好", entry.getText().toString());
		assertTrue(home.findViewById(R.id.navigation_login_imageview).isShown());
		tap(home, R.id.navigation_login_layout);
		assertNull(shadowOf(home).getNextStartedActivity());

		tap(home, R.id.navigation_change_login_layout);
		assertTrue(CustomerUtil.isLogin());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(CustomerUtil.isLogin());
		// Logout leaves an empty ticket rather than null and removes all cookies, and the next
		// screen is the login page.
		assertEquals("", CustomerUtil.getAuthenTick());
		assertFalse(CookieManager.getInstance().hasCookies());
		next(home, LoginActivity.class);
	}

	@Test
	public void comingBackWithMenuOpenFoldsIt() {
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		tap(controller.get(), R.id.navigation_imageview);
		// The menu is unfolded before leaving, and on return it must be folded with the home view
		// showing.
		controller.pause().stop().restart().start().resume();
		idle();
		assertEquals(View.GONE, controller.get().findViewById(R.id.home_iv).getVisibility());
		assertTrue(controller.get().findViewById(R.id.home_view).isShown());
	}
}
