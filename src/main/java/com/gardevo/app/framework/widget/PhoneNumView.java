/*
 * Phone number field that shows digits in groups of 3, 4 and the rest, separated by spaces, and
 * caps the text at 13 characters (11 digits plus two spaces). On each change the watcher compares
 * the trimmed text with the text before the edit and, when they differ, rewrites it formatted and
 * moves the cursor to the end. getPhoneNum strips the spaces again.
 */
package com.gardevo.app.framework.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.gardevo.app.util.StringUtil;

public class PhoneNumView extends EditText {
	private String mOldStr = null;

	public PhoneNumView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInputType(InputType.TYPE_CLASS_PHONE);
		InputFilter[] filters = {new InputFilter.LengthFilter(13)};
		setFilters(filters);
		
		addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// setText here re-enters the watcher: the nested beforeTextChanged stores the
				// current text, so the loop stops once formatting yields the same text. For
				// example, "13812" becomes "138 12", and formatting "138 12" gives "138 12" again,
				// which ends the loop.
				if (!s.toString().trim().equals(mOldStr)) {
					setText(resetText(s.toString()));
					// The cursor always jumps to the end, even after an edit in the middle.
					setSelection(getText().toString().length());
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				mOldStr = s.toString().trim();
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
	
	/**
	 * Removes all spaces, then regroups by length. Up to 3 characters stay as they are, 4 to 7
	 * become "138 1234", and longer text splits after 3 and 7, so "13812345678" becomes "138 1234
	 * 5678".
	 */
	private String resetText(String text) {
		if (!StringUtil.isEmpty(text)) {
			text = text.replace(" ", "");
			int len = text.trim().length();
			if (len > 3 && len < 8) {
				text = text.substring(0, 3) + " " + text.substring(3, len);
			} else if (len > 7) {
				text = text.substring(0, 3) + " " + text.substring(3, 7) + " " + text.substring(7, len);
			}
		}
		
		return text;
	}
	
	public String getPhoneNum() {
		return getText().toString().replace(" ", "");
	}
}
