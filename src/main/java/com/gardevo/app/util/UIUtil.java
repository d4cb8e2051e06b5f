/*
 * Hides the soft keyboard for a given EditText by asking the input method service, obtained from
 * the application instance, to close the window holding that view.
 */
package com.gardevo.app.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.gardevo.app.activity.base.BaseApp;

/**
 * App UI util.
 */
public class UIUtil {

	/**
	 * 隐藏输入法
	 */
	public static void hideSoftInput(EditText editText) {
		InputMethodManager imm = (InputMethodManager) BaseApp.instance()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
