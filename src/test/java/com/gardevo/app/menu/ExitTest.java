/*
 * Checks that one back-key press on the home screen both finishes it and kills the app's own
 * process, as recorded by Robolectric's process shadow.
 */
package com.gardevo.app.menu;

import android.view.KeyEvent;

import com.gardevo.app.AppTestRunner;
import com.gardevo.app.activity.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class ExitTest {

	@Test
	public void backKeyOnHomeLeavesTheApp() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Only an ACTION_DOWN event is sent, and the test expects the exit without a matching
		// ACTION_UP.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
