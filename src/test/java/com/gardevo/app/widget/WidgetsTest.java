/*
 * Checks the app's own widgets and one UI helper inside a bare Activity: the message box popup and
 * its title, the custom toast, BlinkTextView's colour cycle and UIUtil.hideSoftInput. Message
 * boxes are read back through the application's latest popup window, so each show replaces what
 * title() and AppTest.message() see.
 */
package com.gardevo.app.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.gardevo.app.AppTest;
import com.gardevo.app.AppTestRunner;
import com.gardevo.app.R;
import com.gardevo.app.framework.widget.BlinkTextView;
import com.gardevo.app.framework.widget.MyMessageBox;
import com.gardevo.app.framework.widget.MyToast;
import com.gardevo.app.util.UIUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class WidgetsTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * Reads the title of the newest popup; it fails with a NullPointerException if no box has been
	 * shown yet.
	 */
	private static String title() {
		return ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.my_message_box_title_textview)).getText().toString();
	}

	@Test
	public void messageBoxTitleOrDefaultATouchCloses() {
		MyMessageBox.show(activity, "订单", "已付款");
		assertEquals("订单", title());
		assertEquals("已付款", AppTest.message());
		// An empty title falls back to the default heading.
		MyMessageBox.show(activity, "", "库存不足");
		assertEquals("温馨提示：", title());
		assertEquals("库存不足", AppTest.message());
		// A touch down anywhere on the popup's root closes the box, after which no message is
		// shown (null).
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getRootView()
				.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertNull(AppTest.message());
	}

	@Test
	public void toastShowsItsText() {
		MyToast.show(activity, "定位成功");
		assertEquals("定位成功", ((TextView) ShadowToast.getLatestToast().getView()
				.findViewById(R.id.common_toast_textview_message)).getText().toString());
	}

	@Test
	public void blinkAlternatesThenRestoresColour() throws Exception {
		// Colours are sampled on each poll until three distinct ones have been seen and the text
		// is back on blue. startBlink(3) must pass through red and black and end on the colour
		// that was set before it.
		BlinkTextView text = new BlinkTextView(activity, null);
		text.setTextColor(Color.BLUE);
		Set<Integer> seen = new HashSet<Integer>();
		text.startBlink(3);
		AppTest.await(() -> {
			seen.add(text.getCurrentTextColor());
			return seen.size() == 3 && text.getCurrentTextColor() == Color.BLUE;
		});
		assertTrue(seen.contains(Color.RED) && seen.contains(Color.BLACK));
	}

	@Test
	public void hideSoftInputClosesKeyboard() {
		EditText edit = new EditText(activity);
		activity.setContentView(edit);
		InputMethodManager keyboard = activity.getSystemService(InputMethodManager.class);
		// The keyboard is opened through the manager first, so the helper has something to close.
		keyboard.showSoftInput(edit, 0);
		assertTrue(shadowOf(keyboard).isSoftInputVisible());
		UIUtil.hideSoftInput(edit);
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
	}
}
