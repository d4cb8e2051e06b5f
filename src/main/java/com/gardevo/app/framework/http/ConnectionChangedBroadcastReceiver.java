/*
 * On each received broadcast, hands the receiving context to BetterHttp and then asks it to
 * refresh its proxy settings.
 */
package com.gardevo.app.framework.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConnectionChangedBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive (Context context, Intent intent) {
		BetterHttp.setContext(context);
		BetterHttp.updateProxySettings();
	}
}
