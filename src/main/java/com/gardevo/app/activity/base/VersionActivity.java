/*
 * Screen that only inflates version_layout; it adds no behavior of its own and derives straight
 * from Activity.
 */
package com.gardevo.app.activity.base;

import android.app.Activity;
import android.os.Bundle;

import com.gardevo.app.R;

/**
 * 版本更新页面。BaseActivity在有待更新的版本时打开它，所以它不能继承BaseActivity（否则会再次打开自己）。
 */
public class VersionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.version_layout);
	}
}
