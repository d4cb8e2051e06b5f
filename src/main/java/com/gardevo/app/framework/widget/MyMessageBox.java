/*
 * Shows a message as a full-width popup anchored to the bottom of the activity's content view. The
 * one-argument show passes a null title, which falls back to a built-in heading. The popup is
 * focusable and closes on the first touch, because the touch interceptor dismisses it and consumes
 * the event. Any exception during setup is caught and ignored, so a failure shows nothing.
 */
package com.gardevo.app.framework.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gardevo.app.R;
import com.gardevo.app.util.StringUtil;

public class MyMessageBox {
	/**
	 * 显示消息，弹出窗口 并设定 消息 
	 * @param context
	 * @param message
	 */

	public static void show(Activity context, String message){
		show(context, null, message);
	}
	
	/**
	 * 显示消息，弹出窗口
	 * @param context
	 * @param title
	 * @param message
	 */
	public static void show(Activity context, String title, String message){
        // The content root serves only as the anchor window for showAtLocation.
        View pView = context.findViewById(android.R.id.content);  
        try {   

            final LinearLayout layout = (LinearLayout) context  
                    .getLayoutInflater().inflate(  
                           R.layout.my_message_box_layout, null);  

                final TextView mTitle = (TextView) layout  
                        .findViewById(R.id.my_message_box_title_textview);  
                final TextView mContentTextView = (TextView) layout  
                        .findViewById(R.id.my_message_box_textview);  
                // A null or empty title falls back to the built-in heading text.
                mTitle.setText(StringUtil.isEmpty(title) ? "温馨提示：" : title); 
                mContentTextView.setText(message);
               
                final PopupWindow popupWindow = new PopupWindow(layout,  
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);  
                // A background drawable is set so the popup window can react to outside touches
                // and the back key on Android.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());  
                popupWindow.showAtLocation(pView, Gravity.BOTTOM, 0, 0);  
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {  

                    @Override  
                    public void onDismiss() {  
                    }  
                });  

                popupWindow.setTouchInterceptor(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {  
                        if (popupWindow != null && popupWindow.isShowing()) {
                    		popupWindow.dismiss();  
                    	}
                        // Returning true consumes every touch, so the popup's own views never
                        // receive clicks.
                        return true;  
                    }  
                });  
            } catch (Exception e) {  
            }  
	}
	

}
