/*
 * Shows a short toast whose custom view comes from frm_common_toast, with the message placed in
 * its text view. Each call inflates a new view and toast, so calls do not share any state.
 */
package com.gardevo.app.framework.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gardevo.app.R;

public class MyToast {
	/**
	 * 用frm_common_toast布局显示一条短提示
	 */
	public static void show(Context context, String message) {
		View view = LayoutInflater.from(context).inflate(R.layout.frm_common_toast, null);
		TextView textView = (TextView) view.findViewById(R.id.common_toast_textview_message);
		textView.setText(message);
		Toast toast = new Toast(context);
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}
}
