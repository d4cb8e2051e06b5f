/*
 * Manages an activity's window title bar. The constructor requests either no title or the custom
 * title feature, and Android requires that request before the content view is set. setUp then
 * installs the custom title layout and finds its title text view. The title setters do nothing
 * until setUp has found that view, and the button helpers look their buttons up in the activity.
 */
package com.gardevo.app.framework.widget;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.gardevo.app.R;

public class CustomTitleManager {
	private Activity mActivity;
	private TextView mTitleTextView;
	/**
	 * Unboxed in the constructor and in setUp, so a null value throws there.
	 */
	private Boolean mNoTitle;

	public CustomTitleManager(Activity activity, Boolean isNoTitle) {
		mActivity = activity;
		mNoTitle = isNoTitle;
		if (isNoTitle) {
			mActivity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		} else {
			mActivity.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		}
	}

	
	/**
	 * Does nothing in no-title mode, which leaves mTitleTextView null.
	 */
	public void setUp() {
		if (!mNoTitle) {
			mActivity.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.frm_custom_title);
			mTitleTextView = (TextView) mActivity.findViewById(R.id.activity_title);
		}
	}
	
	public void setTitle(String title) {
		if (mTitleTextView != null) {
			mTitleTextView.setText(title);
		}
	}
	
	public void setTitle(int title) {
		if (mTitleTextView != null) {
			mTitleTextView.setText(title);
		}
	}
	
	/**
	 * Returns null when the layout has no such button; otherwise it sets visibility, label and
	 * listener together.
	 */
	public Button showLeftNormal(Boolean isVisible, String text, android.view.View.OnClickListener listener) {
		Button btnButton = (Button)mActivity.findViewById(R.id.btn_left_normal_btn);
		if (btnButton != null) {
			btnButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
			btnButton.setText(text);
			btnButton.setOnClickListener(listener);
		}
		
		return btnButton;
	}
	
	public Button showRightNormal(Boolean isVisible, String text, android.view.View.OnClickListener listener) {
		Button btnButton = (Button)mActivity.findViewById(R.id.btn_right_normal_btn);
		if (btnButton != null) {
			btnButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
			btnButton.setText(text);
			btnButton.setOnClickListener(listener);
		}
		
		return btnButton;
	}
	
	/**
	 * A null backClick installs a default listener that finishes the activity. Hiding the button
	 * leaves any earlier listener in place.
	 */
	public void showBackButton(Boolean isShow, android.view.View.OnClickListener backClick) {
		Button button = (Button) mActivity.findViewById(R.id.back_button);
		if (isShow) {
			if (backClick == null) {
				button.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mActivity.finish();
					}
				});
			}
			else {
				button.setOnClickListener(backClick);
			}
			button.setVisibility(View.VISIBLE);
		} else {
			button.setVisibility(View.GONE);
		}
	}
}
