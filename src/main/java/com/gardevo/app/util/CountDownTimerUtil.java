/*
 * Wraps an Android CountDownTimer and forwards its onTick and onFinish calls to the given
 * listener. The timer is created in the constructor and start and cancel act on that one instance.
 * Calling start again restarts the countdown from the full duration. The listener is captured once
 * and must be non-null when the timer fires.
 */
package com.gardevo.app.util;

import android.os.CountDownTimer;

import com.gardevo.app.listener.CountDownTimerListener;

/**
 * 倒计时：共millisInFuture毫秒，每countDownInterval毫秒回调一次onTick，结束时回调onFinish
 */
public class CountDownTimerUtil {

	private CountDownTimer mCountDownTimer;

	public CountDownTimerUtil(long millisInFuture, long countDownInterval, final CountDownTimerListener listener) {
		mCountDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
			@Override
			public void onTick(long millisUntilFinished) {
				listener.onTick(millisUntilFinished);
			}

			@Override
			public void onFinish() {
				listener.onFinish();
			}
		};
	}

	public void start() {
		mCountDownTimer.start();
	}

	public void cancel() {
		mCountDownTimer.cancel();
	}
}
