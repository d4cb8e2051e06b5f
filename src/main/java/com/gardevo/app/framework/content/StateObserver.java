/*
 * Callback pair signalling that a load has started and that it has finished.
 */
package com.gardevo.app.framework.content;

public interface StateObserver {
	public void onLoading();
	public void onLoaded();
}
