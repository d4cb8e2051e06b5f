/*
 * Builds dialogs without showing them; the caller decides when to call show().
 */
package com.gardevo.app.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 对话框工具，返回的对话框由调用者显示
 */
public class DialogUtil {

	public static ProgressDialog getProgressDialog(Context context, String message) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		// Only touches outside the dialog are ignored; the back key can still cancel it.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	public static AlertDialog getAlertDialog(Context context, String title, String message,
			String positiveText, DialogInterface.OnClickListener positiveListener,
			String negativeText, DialogInterface.OnClickListener negativeListener) {
		// A null button text leaves that button out, and a null listener makes the button only
		// dismiss the dialog.
		return new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(positiveText, positiveListener)
				.setNegativeButton(negativeText, negativeListener)
				.create();
	}
}
