/*
 * Runs Start.show against the shop server and checks that the home screen shows a price from the
 * server and the side-menu labels, and that a picture was written.
 */
package com.gardevo.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	/** The start opens the home screen, filled from the shop server, with its side menu, and draws it. */
	@Test
	public void startShowsHomeWithMenu() throws Exception {
		File png = new File("target/start-test.png");
		// Deleted first so the length check proves that this run wrote the file.
		png.delete();
		List<String> texts = new Start().show(png);
		assertTrue(texts.toString(), texts.contains("69.0") && texts.contains("市场价：¥89.0"));
		assertTrue(texts.toString(), texts.contains("首页") && texts.contains("帮助中心"));
		assertTrue(png.length() > 0);
	}
}
