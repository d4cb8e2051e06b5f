/*
 * Shows a placeholder, downloads the image on one of three shared worker threads, and sets the
 * bitmap on the main thread. The URL is stored as the view's tag and checked again before display,
 * so a view reused for another URL keeps only the latest image. Any failure leaves the placeholder
 * in place.
 */
package com.gardevo.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.gardevo.app.framework.http.BetterHttp;
import com.gardevo.app.framework.http.BetterHttpResponse;

import org.apache.http.HttpStatus;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载：先显示占位图，图片在后台线程下载，完成后在UI线程显示
 */
public class ImageLoaderUtil {

	/**
	 * Three threads cap parallel downloads at three; further requests wait in the executor's
	 * queue.
	 */
	private static final ExecutorService mExecutor = Executors.newFixedThreadPool(3);

	public static void displayImage(final String url, final ImageView imageView, int placeholder) {
		imageView.setImageResource(placeholder);
		// 视图被复用于别的地址时，不再显示这张图片
		imageView.setTag(url);
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = loadBitmap(url);
				if (bitmap == null) {
					return;
				}
				// Views may be touched only on the main thread, so the result is posted through a
				// main-looper Handler.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (url.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	/**
	 * 下载失败（含地址无效）时为null，保留占位图
	 */
	private static Bitmap loadBitmap(String url) {
		try {
			// Only status 200 is accepted; for other codes the body has already been drained. The
			// request has no retries, so a single failed attempt yields null.
			BetterHttpResponse response = BetterHttp.get(url).expecting(HttpStatus.SC_OK).send();
			if (!response.isExpected()) {
				return null;
			}
			InputStream in = response.getResponseBody();
			try {
				// decodeStream returns null for data it cannot decode, which also keeps the
				// placeholder.
				return BitmapFactory.decodeStream(in);
			} finally {
				// Closing the stream releases the pooled connection, even when decoding fails.
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
