/*
 * Tests the Baidu push integration. Starting the home screen binds push, which stores a channel id
 * in MySharedCache, sets a push config and registers a custom notification builder under id 1. A
 * web page then gets the same id back through its jsSendChannelID bridge. push sends a broadcast
 * limited to the app's package and idles the main looper so the receiver runs before the checks. A
 * receive broadcast with error code 30607 must clear the config, and a notification click starts
 * the notice page.
 */
package com.gardevo.app.push;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.gardevo.app.AppTestRunner;
import com.gardevo.app.activity.home.HomeActivity;
import com.gardevo.app.activity.home.WebInfoActivity;
import com.gardevo.app.activity.product.ProductActivity;
import com.gardevo.app.baidu.HismPushUtil;
import com.gardevo.app.framework.cache.MySharedCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static com.gardevo.app.AppTest.call;
import static com.gardevo.app.AppTest.intent;
import static com.gardevo.app.AppTest.open;
import static com.gardevo.app.AppTest.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Push (J15): the home start binds, a page reads the channel, a notification click opens the notice page (J16). */
@RunWith(AppTestRunner.class)
public class PushTest {

	/**
	 * The application is used both to send broadcasts and to read the activity they start.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	private void push(Intent broadcast) {
		// Setting the package makes the broadcast explicit to this app's receivers.
		app.sendBroadcast(broadcast.setPackage(app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void homeStartBindsAndThePageReadsTheChannel() throws Exception {
		Robolectric.buildActivity(HomeActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		String channel = MySharedCache.get("CHANNELID", "");
		assertFalse(channel.isEmpty());
		assertNotNull(HismPushUtil.getPushConfigEntity());
		// BUILDERS is a static map in PushManager read by reflection; key 1 holds the builder
		// registered while binding.
		Map<Integer, CustomPushNotificationBuilder> builders = ReflectionHelpers.getStaticField(PushManager.class, "BUILDERS");
		assertNotNull(builders.get(1));
		assertEquals(channel, call(open(intent(ProductActivity.class)), "jsSendChannelID", "sendChannelId"));

		push(new Intent(PushMessageReceiver.ACTION_RECEIVE).putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 30607));
		assertNull(HismPushUtil.getPushConfigEntity());
	}

	@Test
	public void notificationClickOpensTheNoticePageOnce() throws Exception {
		push(new Intent(PushMessageReceiver.ACTION_NOTIFICATION_CLICK).putExtra(PushMessageReceiver.EXTRA_TITLE, "订单已发货"));
		// The click is handled with no activity in front, so the started intent is read from the
		// application's shadow.
		WebInfoActivity notice = open(shadowOf(app).getNextStartedActivity());
		assertEquals("https://app.shop.example/Member/Notice", url(notice));
		// A WebInfoActivity started with a plain intent loads the site root, so the notice path
		// comes from the click alone.
		assertEquals("https://app.shop.example", url(open(intent(WebInfoActivity.class))));
	}
}
