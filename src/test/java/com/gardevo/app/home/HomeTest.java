/*
 * Checks what the home screen shows on start: a banner pager with its dot indicator and a hot-sale
 * product list whose pictures replace the placeholder once loaded. It then stores a cached home
 * payload and starts a second home screen. That screen's checks run inside a block synchronized on
 * server(), and the test relies on this to see the cached copy before fresh data. Once the block
 * ends, the screen must show the full served list again.
 */
package com.gardevo.app.home;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardevo.app.AppTestRunner;
import com.gardevo.app.R;
import com.gardevo.app.activity.home.HomeActivity;
import com.gardevo.app.framework.cache.MySharedCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static com.gardevo.app.AppTest.HOST;
import static com.gardevo.app.AppTest.await;
import static com.gardevo.app.AppTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Native graphics mode gives real bitmap pixels, which colour reads to tell the loaded pictures
 * from the placeholder.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

	@Test
	public void startShowsBannersAndHotSaleThenTheCachedCopyFirst() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.gardevo.app");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
		final ViewGroup products = home.findViewById(R.id.container_layout);
		// Four product rows mean the home data has been rendered; by then the loading dialog must
		// be closed.
		await(() -> products.getChildCount() == 4);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		ViewPager banners = home.findViewById(R.id.banner_viewpager);
		assertEquals(3, banners.getAdapter().getCount());
		ViewGroup dots = home.findViewById(R.id.indicator);
		assertEquals(3, dots.getChildCount());
		// The dots mark the current banner by being disabled: at start dot 0 is disabled and dot 1
		// enabled, and after moving to item 1 the two swap.
		assertFalse(dots.getChildAt(0).isEnabled());
		assertTrue(dots.getChildAt(1).isEnabled());
		banners.setCurrentItem(1);
		assertTrue(dots.getChildAt(0).isEnabled());
		assertFalse(dots.getChildAt(1).isEnabled());
		// The list price carries a label and the ¥ sign while the current price is the bare
		// number, both with one decimal.
		assertEquals("市场价：¥89.0", ((TextView) products.getChildAt(0).findViewById(R.id.baseprice_textview)).getText().toString());
		assertEquals("69.0", ((TextView) products.getChildAt(0).findViewById(R.id.price_textview)).getText().toString());
		// the pictures come from the stand-in, each in its own colour, in place of the grey placeholder
		ImageView banner = banners.findViewWithTag(HOST + "/Images/Banner/spring.png");
		ImageView product = products.getChildAt(0).findViewById(R.id.item_imageview);
		// Pictures load asynchronously, so the test waits until the top-left pixel of each matches
		// its served image.
		await(() -> colour(banner) == 0xFFE53935 && colour(product) == 0xFFFB8C00);

		// The cached payload has no banners and one product at current price 1.5, so its rendering
		// is easy to tell from the fresh one.
		MySharedCache.put("CACHE_HOME_DATA", "{\"Banners\":[],\"HotSaleProducts\":[{\"ID\":1,\"Price\":{\"BasicPrice\":2.0,\"CurrentPrice\":1.5}}]}");
		// After the reset, a null latest dialog means the cached start opened no dialog.
		ShadowDialog.reset();
		final ViewGroup cached;
		synchronized (server()) {
			cached = Robolectric.buildActivity(HomeActivity.class, launch).setup().get().findViewById(R.id.container_layout);
			assertEquals(1, cached.getChildCount());
			assertEquals("1.5", ((TextView) cached.getChildAt(0).findViewById(R.id.price_textview)).getText().toString());
			assertNull(ShadowDialog.getLatestDialog());
		}
		// After the block, the fresh data replaces the single cached row with the four served
		// ones.
		await(() -> cached.getChildCount() == 4);
	}

	/**
	 * Reads the top-left pixel; the cast throws ClassCastException if the view holds anything but
	 * a BitmapDrawable.
	 */
	private static int colour(ImageView image) {
		return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0);
	}
}
