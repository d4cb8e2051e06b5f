/*
 * Opens every activity the manifest lists, using a plain component intent, and checks that each
 * one puts a layout on screen. A customer is cached first so that screens reading the logged-in
 * customer still open.
 */
package com.gardevo.app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.gardevo.app.entity.myaccount.CustomerInfo;
import com.gardevo.app.util.CustomerUtil;
import com.gardevo.app.wxapi.WXEntryActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class ScreensTest {

	/** Every activity of the manifest opens from an intent and shows its layout (its views are looked up on the way). */
	@Test
	public void everyScreenOfTheManifestOpens() throws Exception {
		// The cached customer is parsed from JSON that sets only SysNo and CustomerID, which is
		// all these screens read.
		CustomerUtil.cacheCustomerInfo(new Gson().fromJson("{\"SysNo\":1001,\"CustomerID\":\"13800138000\"}", CustomerInfo.class));
		String packageName = RuntimeEnvironment.getApplication().getPackageName();
		ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
				.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).activities;
		// Fails whenever activities are added to or removed from the manifest, so this count has
		// to change with it.
		assertEquals(13, activities.length);
		for (ActivityInfo info : activities) {
			Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
			Intent intent = new Intent().setComponent(new ComponentName(packageName, info.name));
			// setup() drives each activity through to visible, so a crash in any onCreate fails
			// the test.
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			// WXEntryActivity is skipped because, without a WeChat intent, it finishes in onCreate
			// and never sets a layout.
			if (type != WXEntryActivity.class) {
				// android.R.id.content is the parent of whatever setContentView added, so having
				// no children means no layout was set.
				assertTrue(info.name, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0);
			}
		}
	}
}
