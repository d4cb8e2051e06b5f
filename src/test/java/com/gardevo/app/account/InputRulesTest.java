/*
 * Pins the input rules of the account screens. It covers the StringUtil checks with passing and
 * failing examples, and which field values enable each screen's action button and change its
 * alpha. It also covers the 3-4-4 grouping the phone field applies while digits are typed, deleted
 * or set.
 */
package com.gardevo.app.account;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.gardevo.app.AppTestRunner;
import com.gardevo.app.R;
import com.gardevo.app.activity.myaccount.FastLoginActivity;
import com.gardevo.app.activity.myaccount.ForgotPasswordActivity;
import com.gardevo.app.activity.myaccount.LoginActivity;
import com.gardevo.app.activity.myaccount.RegisterActivity;
import com.gardevo.app.framework.widget.PhoneNumView;
import com.gardevo.app.util.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class InputRulesTest {

	@Test
	public void stringChecks() {
		// Whitespace-only strings count as empty, but a letter with spaces around it does not.
		assertTrue(StringUtil.isEmpty(null) && StringUtil.isEmpty("") && StringUtil.isEmpty(" \t"));
		assertFalse(StringUtil.isEmpty(" a "));
		for (String phone : new String[] { "13800138000", "19912345678", "16600000000" }) {
			assertTrue(phone, StringUtil.isPhone(phone));
		}
		// The failing cases cover a second digit below 3, a first digit other than 1, 10 and 12
		// digits, a letter, and embedded spaces.
		for (String phone : new String[] { null, "12800138000", "23800138000", "1380013800", "138001380001", "1380013800a", "138 0013 8000" }) {
			assertFalse(phone, StringUtil.isPhone(phone));
		}
		// phoneBitCheck only counts digits, so numbers that isPhone rejects still pass here.
		assertTrue(StringUtil.phoneBitCheck("12800138000") && StringUtil.phoneBitCheck("23800138000"));
		assertFalse(StringUtil.phoneBitCheck(null) || StringUtil.phoneBitCheck("1380013800") || StringUtil.phoneBitCheck("1380013800a"));
		assertTrue(StringUtil.isPassword("abc123") && StringUtil.isPassword("ABCDEFGHIJ0123456789"));
		// Five characters, 21 characters, an underscore, a space and Chinese characters each fail
		// the rule of 6 to 20 letters or digits.
		for (String password : new String[] { null, "abc12", "ABCDEFGHIJ01234567890", "abc_123", "abc 123", "玫瑰abcdef" }) {
			assertFalse(password, StringUtil.isPassword(password));
		}
	}

	@Test
	public void buttonsEnableOnlyWhenEveryFieldPasses() {
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The login button accepts any 11 digits, including 12800138000, which isPhone rejects.
		// Its enabling therefore follows the 11-digit rule, not isPhone.
		assertTrue(enabled(login, R.id.login_textview, "12800138000", "abc123"));
		assertFalse(enabled(login, R.id.login_textview, "1280013800", "abc123"));
		assertFalse(enabled(login, R.id.login_textview, "12800138000", "abc12"));
		Activity fast = Robolectric.buildActivity(FastLoginActivity.class).setup().get();
		// Spaces around the code do not disable the button, but a five-digit code does.
		assertTrue(enabled(fast, R.id.login_textview, "13800138000", " 123456 "));
		assertFalse(enabled(fast, R.id.login_textview, "13800138000", "12345"));
		Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		assertTrue(enabled(register, R.id.register_button, "13800138000", "123456", "abc123"));
		// A six-digit code enables registering, while seven digits do not.
		assertFalse(enabled(register, R.id.register_button, "13800138000", "1234567", "abc123"));
		assertFalse(enabled(register, R.id.register_button, "13800138000", "123456", "abc_123"));
		Activity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
		assertTrue(enabled(forgot, R.id.next_button, "13800138000", "123456", "abc123", "xyz789"));
		// Only the format of the confirmation field gates the button here. A valid but different
		// confirmation still enables it, and the mismatch is reported later, on the click.
		assertFalse(enabled(forgot, R.id.next_button, "13800138000", "123456", "abc123", "abc12"));
	}

	@Test
	public void phoneNumberGroups344AsItIsTyped() {
		PhoneNumView view = (PhoneNumView) Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.phone_edittext);
		List<String> shown = new ArrayList<String>();
		// Twelve digits are typed. The twelfth is dropped, so the last two snapshots are equal.
		for (char digit : "138001380001".toCharArray()) {
			view.append(String.valueOf(digit));
			shown.add(view.getText().toString());
		}
		assertEquals(Arrays.asList("1", "13", "138", "138 0", "138 00", "138 001", "138 0013", "138 0013 8", "138 0013 80",
				"138 0013 800", "138 0013 8000", "138 0013 8000"), shown);
		// getPhoneNum returns the digits without the grouping spaces.
		assertEquals("13800138000", view.getPhoneNum());
		// Removing 8000 at indices 9 to 12 leaves a trailing space, which the field drops, so the
		// text becomes 138 0013.
		view.getText().delete(9, 13);
		assertEquals("138 0013", view.getText().toString());
		view.setText("13912345678");
		assertEquals("139 1234 5678", view.getText().toString());
		// After setText, the cursor sits at the end of the reformatted 13-character text.
		assertEquals(view.length(), view.getSelectionEnd());
	}

	private static boolean enabled(Activity activity, int button, String... values) {
		int i = 0;
		// Edit texts are filled in forward focus order, so the values must be listed in that
		// order.
		for (View view : activity.getWindow().getDecorView().getFocusables(View.FOCUS_FORWARD)) {
			if (view instanceof EditText) {
				((EditText) view).setText(values[i++]);
			}
		}
		// Each value has to find a field. Too few values fail this count, and too many throw
		// ArrayIndexOutOfBoundsException first.
		assertEquals(values.length, i);
		boolean enabled = activity.findViewById(button).isEnabled();
		// A disabled button is drawn at alpha 0.4 and an enabled one at 1, compared with zero
		// tolerance.
		assertEquals(enabled ? 1f : 0.4f, activity.findViewById(button).getAlpha(), 0f);
		return enabled;
	}
}
