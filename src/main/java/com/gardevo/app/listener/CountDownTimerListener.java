/*
 * Receives the periodic ticks and the final call forwarded by CountDownTimerUtil.
 */
package com.gardevo.app.listener;

/**
 * 倒计时回调
 */
public interface CountDownTimerListener {

	public void onTick(long millisUntilFinished);

	public void onFinish();
}
