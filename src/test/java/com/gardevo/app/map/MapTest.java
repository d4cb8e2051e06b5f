/*
 * Tests the Baidu map screen that a web page opens through its JavaScript bridge. The Geocoder
 * shadow names every point's street after its latitude, so the texts on screen and in the route
 * link reveal which coordinates they came from. fix feeds GPS locations through Robolectric's
 * location manager shadow. The first fix centres and zooms the map, while a later one moves only
 * the location marker. The test then checks the driving-route intent and that destroying the
 * screen removes every location listener. A second test checks the toasts shown for the SDK's
 * broadcast actions.
 */
package com.gardevo.app.map;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.gardevo.app.AppTestRunner;
import com.gardevo.app.R;
import com.gardevo.app.activity.product.ProductActivity;
import com.gardevo.app.baidu.BaiduMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static com.gardevo.app.AppTest.call;
import static com.gardevo.app.AppTest.intent;
import static com.gardevo.app.AppTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Map (J13): a page opens the map on a point; fixes, the driving route, the SDK broadcasts, leaving. */
@RunWith(AppTestRunner.class)
@Config(shadows = MapTest.StreetGeocoder.class)
public class MapTest {

	/** The device's geocoder: every point lies on the street named after its latitude. */
	@Implements(Geocoder.class)
	public static class StreetGeocoder {
		/**
		 * Replaces Geocoder.getFromLocation: max is ignored and exactly one Address is returned,
		 * so latitude 30.2 gives the thoroughfare 北纬30.2路.
		 */
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) {
			Address address = new Address(Locale.CHINA);
			address.setThoroughfare("北纬" + latitude + "路");
			address.setAddressLine(0, "杭州市北纬" + latitude + "路1号");
			return Collections.singletonList(address);
		}
	}

	/**
	 * Reaches the shadow of the application's LocationManager, so fixes can be simulated and
	 * listeners counted.
	 */
	private static ShadowLocationManager locations() {
		return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
	}

	/**
	 * Sends one GPS fix with 15 m accuracy after advancing the clock by a second.
	 */
	private static void fix(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAccuracy(15);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the scan span
		// The stamp is taken after the clock has advanced, so it matches the time of delivery.
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		locations().simulateLocation(location);
		// Idling afterwards runs the listener callbacks and any UI updates the fix queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pageMapFollowsFixesAndOpensTheDrivingRoute() throws Exception {
		ProductActivity page = open(intent(ProductActivity.class).putExtra("PRODUCT_URL", "Activity/More"));
		// The bridge takes longitude first, then latitude: the destination below comes out as
		// latlng:30.2741,120.1551.
		call(page, "jsBaiduMapObj", "baiduMap", "120.1551", "30.2741");
		ActivityController<BaiduMapActivity> screen = Robolectric.buildActivity(BaiduMapActivity.class,
				shadowOf(page).getNextStartedActivity()).setup();
		BaiduMapActivity map = screen.get();
		BaiduMap baiduMap = ((MapView) map.findViewById(R.id.bmapView)).getMap();

		fix(30.2, 120.1);
		assertEquals("北纬30.2路", ((TextView) map.findViewById(R.id.my_location)).getText().toString());
		// The first fix centres the map on itself at zoom 17.
		assertEquals(17f, baiduMap.getMapStatus().zoom, 0);
		assertEquals(30.2, baiduMap.getMapStatus().target.latitude, 0);
		// A second fix 0.01 degrees further north moves only the location data; the map centre and
		// the shown street keep the first fix.
		fix(30.21, 120.1);
		assertEquals(30.21, baiduMap.getLocationData().latitude, 0);
		assertEquals(30.2, baiduMap.getMapStatus().target.latitude, 0);
		assertEquals("北纬30.2路", ((TextView) map.findViewById(R.id.my_location)).getText().toString());

		map.findViewById(R.id.baidumap_navigation).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent route = shadowOf(map).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, route.getAction());
		Uri uri = route.getData();
		assertEquals("baidumap", uri.getScheme());
		// The route runs from the first fix, named by its street, to the page's point, named by
		// its full address line.
		assertEquals("latlng:30.2,120.1|name:北纬30.2路", uri.getQueryParameter("origin"));
		assertEquals("latlng:30.2741,120.1551|name:杭州市北纬30.2741路1号", uri.getQueryParameter("destination"));
		assertEquals("driving", uri.getQueryParameter("mode"));

		// Running the rest of the lifecycle must unregister every location listener.
		screen.pause().stop().destroy();
		assertTrue(locations().getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void sdkBroadcastsShowTheirToasts() {
		Robolectric.buildActivity(BaiduMapActivity.class, intent(BaiduMapActivity.class)).setup();
		// Each row pairs a broadcast action with the toast text it should show; both error actions
		// share one failure text.
		String[][] toasts = { { "permission check ok", "定位成功" }, { "permission check error", "定位失败" }, { "network error", "定位失败" } };
		for (String[] toast : toasts) {
			// Resetting first makes the latest toast the one shown for this action.
			ShadowToast.reset();
			RuntimeEnvironment.getApplication().sendBroadcast(new Intent(toast[0]));
			shadowOf(Looper.getMainLooper()).idle();
			TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.common_toast_textview_message);
			assertEquals(toast[1], text.getText().toString());
		}
	}
}
