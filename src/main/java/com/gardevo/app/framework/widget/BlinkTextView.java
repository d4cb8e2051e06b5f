/*
 * Text view that flashes its text between black and red, then restores its original color. A
 * background AsyncTask paces the flashes with 250 ms waits and posts each color swap to a Handler.
 * A final posted task restores the color and clears the blinking flag, so another blink can start.
 */
package com.gardevo.app.framework.widget;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

public class BlinkTextView extends TextView {
	private Handler mHandler;
	private int mRepeat;
	private boolean flag;
	private boolean isBlinking;

	public BlinkTextView (Context c, AttributeSet attrs) {
		super(c, attrs);
	}
	
	public void startBlink () {
		startBlink(10);
	}
	
	/**
	 * repeat seeds the counter that each posted swap decrements. The background loop keeps posting
	 * until the counter drops below zero.
	 */
	public void startBlink (int repeat) {
		// Calls made while a blink is running are ignored.
		if (!isBlinking) {
			if (mHandler == null) mHandler = new Handler();
			mRepeat = repeat;
			// Captured before the first swap so the final task can put back the color the text
			// had.
			final int currentColor = getCurrentTextColor();
			
			final Runnable runnable = new Runnable () {
				@Override
				public void run () {
					if (flag) {
						setTextColor(0xff000000);
					}else {
						setTextColor(0xffff0000);
					}
					flag = !flag;
					mRepeat--;
				}
			};
			isBlinking = true;
			new AsyncTask<Void, Void, Void>(){
				@Override
				protected Void doInBackground(Void... params) {
					while(mRepeat>=0){
						try {
							synchronized (this) {
								wait(250);
								mHandler.post(runnable);
							}
						} catch (InterruptedException e) {
						}
					}
					mHandler.post(new Runnable () {
						@Override
						public void run () {
							setTextColor(currentColor);
							isBlinking = false;
						}
					});
					return null;
				}//end doInBackground
			}.execute();
		}
	}
}
