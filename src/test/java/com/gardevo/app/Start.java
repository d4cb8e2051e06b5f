/*
 * Launches the manifest's launcher activity under Robolectric with native graphics and waits for
 * its content and its background pictures to load. It then draws the screen at 480 by 800 pixels
 * into a PNG and collects the texts of the visible text views. StartTest reuses show() and asserts
 * on those texts. Waiting works by idling the main looper between sleeps, because background
 * results are delivered through it.
 */
package com.gardevo.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): opens the launcher activity that the manifest names, in Robolectric,
 * against the shop server's stand-in, prints the texts the screen shows and writes the screen to
 * target/screen.png. Run with: mvn -q test -Dtest=Start
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		for (String text : show(new File("target/screen.png"))) {
			System.out.println(text);
		}
		System.out.println("screen: target/screen.png");
	}

	/** Opens the launcher screen, lets it load, writes it to png and gives the texts it shows. */
	public List<String> show(File png) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage resolves the manifest's launcher activity. The next line needs
		// a component from it.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, launch).setup().get();
		View content = activity.findViewById(R.id.container_layout);
		// A screen without a container_layout group passes at once. Otherwise the wait lasts until
		// something has been added to that group.
		await(() -> !(content instanceof ViewGroup) || ((ViewGroup) content).getChildCount() > 0);
		View root = activity.getWindow().getDecorView();
		// the pictures load in the background: wait until each one has replaced its placeholder
		Map<ImageView, Drawable> placeholders = new HashMap<ImageView, Drawable>();
		// Records each picture view's current drawable as its placeholder before any load has
		// finished.
		collectImages(root, placeholders);
		// A view counts as loaded once it holds a different drawable object. With no tagged
		// images, the condition holds immediately.
		await(() -> placeholders.entrySet().stream().allMatch(image -> image.getKey().getDrawable() != image.getValue()));
		// Measures at exactly 480 by 800, so the PNG has a fixed size no matter what display is
		// emulated.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		// The class's NATIVE graphics mode is what makes this draw real pixels into the bitmap.
		root.draw(new Canvas(bitmap));
		// Creates the target directory when it is missing, and does nothing when it already
		// exists.
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		List<String> texts = new ArrayList<String>();
		collect(root, texts);
		return texts;
	}

	/** Runs the main looper until the condition holds, 10 s at most. */
	private static void await(Callable<Boolean> condition) throws Exception {
		// Unlike AppTest.await, this version never fails. After 100 rounds of 100 ms it returns
		// and the caller goes on with whatever has loaded. A condition that is already true
		// returns without idling.
		for (int i = 0; i < 100 && !condition.call(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The image views that load a picture (ImageLoaderUtil tags them with its URL), with what they show now. */
	private static void collectImages(View view, Map<ImageView, Drawable> images) {
		// Only image views with a String tag are collected. Others are not waited on.
		if (view instanceof ImageView && view.getTag() instanceof String) {
			images.put((ImageView) view, ((ImageView) view).getDrawable());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectImages(((ViewGroup) view).getChildAt(i), images);
			}
		}
	}

	private static void collect(View view, List<String> texts) {
		// isShown is false when this view or any ancestor is not visible, so a hidden branch is
		// skipped entirely.
		if (!view.isShown()) {
			return;
		}
		// Empty texts are skipped, so the list holds visible, non-empty strings in depth-first
		// layout order.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
