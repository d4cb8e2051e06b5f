/*
 * Runs password and WeChat sign-in and hands the signed-in customer to whoever opened the screen.
 * onCreate reads an optional CheckLoginListener and params Bundle from the intent and wires the
 * views. Typing in either field re-evaluates whether the login button is enabled. A tap validates
 * the input and calls MyAccountService on a MyAsyncTask, and success() caches the customer.
 * onResume consumes any stored WeChat auth result and refills the phone field. The listener and
 * bundle are forwarded unchanged when the user moves to registration or fast login, so those
 * screens can finish the same way.
 */
package com.gardevo.app.activity.myaccount;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.gardevo.app.R;
import com.gardevo.app.activity.base.BaseActivity;
import com.gardevo.app.entity.BizException;
import com.gardevo.app.entity.ResultData;
import com.gardevo.app.entity.myaccount.CustomerInfo;
import com.gardevo.app.framework.cache.MySharedCache;
import com.gardevo.app.framework.widget.PhoneNumView;
import com.gardevo.app.listener.CheckLoginListener;
import com.gardevo.app.util.CustomerUtil;
import com.gardevo.app.util.IntentUtil;
import com.gardevo.app.util.MyAsyncTask;
import com.gardevo.app.util.StringUtil;
import com.gardevo.app.util.WXLoginUtil;
import com.gardevo.app.webservice.MyAccountService;
import com.gardevo.app.webservice.ServiceException;
import com.google.gson.JsonParseException;

import java.io.IOException;

public class LoginActivity extends BaseActivity implements OnClickListener,TextWatcher
{
	public static final String LOGIN_MSITE_RETURN_URL_KEY = "LOGIN_MSITE_RETURN_URL";

	
	/**
	 * Read once from the intent and possibly null; when set, success() calls it instead of opening
	 * MyAccountActivity.
	 */
	private CheckLoginListener mCheckLoginListener; 
	/**
	 * Params for the post-login target, for example the Bundle holding MY_ACCOUNT_URL that
	 * MyAccountActivity builds before redirecting here; null when none was passed.
	 */
	private Bundle mCheckLoginParamsBundle;
	private EditText mPasswordEditText;
	private Button mLoginButton;
	private PhoneNumView mPhoneNumView;
	
	/**
	 * Created on the first WeChat tap and reused for later taps.
	 */
	private WXLoginUtil mWxLoginUtil;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		putContentView(R.layout.login_layout, R.string.login_label);
		init();
	}
	
	/**
	 * The intent must be read before anything else so that the title-bar buttons and later
	 * handlers see the callback state.
	 */
	private void init()
	{
		getIntentData();
		setNormalButton();
		findView();
	}
	
	private void getIntentData()
	{
		mCheckLoginListener =  getIntent().getParcelableExtra("INTENT_ONLOGIN_SUCCESSFULLY_CALLBACK");
		mCheckLoginParamsBundle = getIntent().getBundleExtra("INTENT_ONLOGIN_CALLBACK_PARAMS");
	}
 
	private void findView()
	{
		findViewById(R.id.verification_code_fast_login_textview).setOnClickListener(this);
		findViewById(R.id.forgot_password_textview).setOnClickListener(this);
		findViewById(R.id.login_wx_textview).setOnClickListener(this);
		
		mLoginButton = (Button)findViewById(R.id.login_textview);
		mPhoneNumView = (PhoneNumView)findViewById(R.id.phone_edittext);
		mPhoneNumView.addTextChangedListener(this);
		mPasswordEditText = (EditText)findViewById(R.id.password_edittext);
		mPasswordEditText.addTextChangedListener(this);
		
		mLoginButton.setOnClickListener(this);
	}
	
	private void setNormalButton()
    {  
		showLeftNormal(getResources().getString(R.string.cancel_label),new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				finish();
			}
		});
	    
		// Passes the same callback and params to RegisterActivity so a sign-up there ends the way
		// a login here would, then closes this screen.
		showRightNormal(getResources().getString(R.string.register_label),new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				Bundle bundle = new Bundle();
				 bundle.putParcelable("INTENT_ONLOGIN_SUCCESSFULLY_CALLBACK", mCheckLoginListener);
				 bundle.putBundle("INTENT_ONLOGIN_CALLBACK_PARAMS", mCheckLoginParamsBundle);
				IntentUtil.redirectToNextActivity(LoginActivity.this, RegisterActivity.class, bundle);
				finish();
			}
		});
	}
	
	/**
	 * Shared end of both login paths: marks the customer as remembered and caches both the
	 * customer and the account string before handing off. With no listener it opens
	 * MyAccountActivity, substituting an empty Bundle when no params were passed.
	 */
	private void success(CustomerInfo data,String account)
	{
			data.setIsRemember(true);
			
			CustomerUtil.cacheCustomerInfo(data);
			CustomerUtil.cacheLoginAccount(account);
			if(mCheckLoginListener != null)
			{
				mCheckLoginListener.OnLogined(data,mCheckLoginParamsBundle);
			}
			else
			{
				if(mCheckLoginParamsBundle == null)
				{
					mCheckLoginParamsBundle = new Bundle();
				}
				
				IntentUtil.redirectToNextActivity(LoginActivity.this, MyAccountActivity.class,mCheckLoginParamsBundle);
			}
			finish();
	}

	/**
	 * Input is re-validated here with isPhone rather than the phoneBitCheck used to enable the
	 * button. The first failing check shows its message and stops, so no request is sent.
	 */
	private void login()
	{
		closeKeyboard(mLoginButton);
		final String phone = mPhoneNumView.getPhoneNum();
		final String password = mPasswordEditText.getText().toString().trim();
		if(!StringUtil.isPhone(phone))
		{
			showMessage(getResources().getString(R.string.phone_error_label));
			return;
		}
		if(!StringUtil.isPassword(password))
		{
			// The password field's hint text doubles as the error message.
			showMessage(mPasswordEditText.getHint().toString());
			return;
		}
		
		showLoading(R.string.myaccount_login_logining);
		new MyAsyncTask<ResultData<CustomerInfo>>(this) 
		{
			@Override
			public ResultData<CustomerInfo> callService() throws IOException, JsonParseException, BizException, ServiceException 
			{
				return new MyAccountService().login(phone,password);
			}

			@Override
			public void onLoaded(ResultData<CustomerInfo> result) throws Exception 
			{
				closeLoading();
				// Only code 0 together with isSuccess counts as a login; a failure with an empty
				// message closes the spinner silently.
				if(result != null && result.getCode() == 0 && result.isSuccess())
				{
					success(result.getData(),phone);
				}
				else if(result != null && !StringUtil.isEmpty(result.getMessage()))
				{
					showMessage(result.getMessage());
				}
			}
		}.executeTask();
	}
	

	/**
	 * Takes the auth code read in onResume; an empty code shows a failure message without calling
	 * the service.
	 */
	private void wxLogin(final String code)
	{
		if(StringUtil.isEmpty(code))
		{
			showMessage("微信登录失败");
			return;
		}
		showLoading(R.string.myaccount_login_logining);
		new MyAsyncTask<ResultData<CustomerInfo>>(this) 
		{
			@Override
			public ResultData<CustomerInfo> callService() throws IOException, JsonParseException, BizException, ServiceException 
			{
				return new MyAccountService().wxLogin(code);
			}

			@Override
			public void onLoaded(ResultData<CustomerInfo> result) throws Exception 
			{
				closeLoading();
				if(result != null && result.getCode() == 0 && result.isSuccess())
				{
					// For WeChat logins the cached account is the customer ID, not a phone number,
					// so setUserName will only restore it if it happens to pass isPhone.
					success(result.getData(),result.getData().getCustomerID());
				}
				else if(result != null && !StringUtil.isEmpty(result.getMessage()))
				{
					showMessage(result.getMessage());
				}
			}
		}.executeTask();
	}

	/**
	 * Runs on every resume: the password is always cleared, and the phone field is filled from the
	 * cached account only when that account is a valid phone number, with focus moved to the
	 * password.
	 */
	private void setUserName()
	{
		mPasswordEditText.setText(null);
		String userName = CustomerUtil.getLoginAccount();
		if(!StringUtil.isEmpty(userName) && StringUtil.isPhone(userName))
		{
			mPhoneNumView.setText(CustomerUtil.getLoginAccount());
			mPasswordEditText.requestFocus();
		}
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		// WeChat auth result is cached as "status|code-or-message"
		String authResult = MySharedCache.get("WX_AUTH_RESULT", null);
		if(!StringUtil.isEmpty(authResult))
		{
			// split takes a regex, so the pipe is escaped. "0|abc" gives ["0","abc"] and logs in
			// with "abc"; "1|denied" shows "denied"; "0|" gives just ["0"] because trailing
			// empties are dropped, and is ignored.
			String [] auth = authResult.split("\\|");
			if(auth != null && auth.length == 2)
			{
				if("0".equals(auth[0]))
				{
					wxLogin(auth[1]);
				}
				else
				{
					showMessage(auth[1]);
				}
			}
			// Cleared whether or not the value parsed, so each stored result is handled only once.
			MySharedCache.put("WX_AUTH_RESULT", null);
		}
		setUserName();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code FORGOT_PASSWORD_RESULT_KEY with non-null data shows a message. The
		// request code is not checked.
		if(resultCode == ForgotPasswordActivity.FORGOT_PASSWORD_RESULT_KEY && data != null)
		{
			String message = data.getStringExtra("FORGOT_PASSWORD_RESULT_SUCCESS");
			if(!StringUtil.isEmpty(message))
			{
				showMessage(message);
			}
		}
	}
	
	@Override
	public void onClick(View v) 
	{
		switch (v.getId())
		{
			case R.id.login_textview:
				login();
				break;
			case R.id.verification_code_fast_login_textview:
				Bundle bundle = new Bundle();
				 bundle.putParcelable("INTENT_ONLOGIN_SUCCESSFULLY_CALLBACK", mCheckLoginListener);
				 bundle.putBundle("INTENT_ONLOGIN_CALLBACK_PARAMS", mCheckLoginParamsBundle);
				IntentUtil.redirectToNextActivity(LoginActivity.this, FastLoginActivity.class, bundle);
				finish();
				break;
			case R.id.forgot_password_textview:
				// Opened for a result with request code 1; onActivityResult matches only on the
				// result code.
				IntentUtil.redirectToSubActivity(this,ForgotPasswordActivity.class,1);
				break;
			case R.id.login_wx_textview:
				if(mWxLoginUtil == null)
				{
					mWxLoginUtil = new WXLoginUtil(this);
				}
				mWxLoginUtil.login();
				break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) 
	{
		
	}

	@Override
	public void onTextChanged(CharSequence source, int index, int countBefore, int countAfter) 
	{
	}

	@Override
	public void afterTextChanged(Editable s) 
	{
    	// One watcher serves both fields, so both values are re-read on every edit whichever one
    	// changed.
    	String phone = mPhoneNumView.getPhoneNum();
    	String password = mPasswordEditText.getText().toString().trim();
		
    	// The button is greyed to 0.4 alpha and disabled until both checks pass.
    	if(StringUtil.phoneBitCheck(phone) && StringUtil.isPassword(password))
    	{
    		mLoginButton.setEnabled(true);
    		mLoginButton.setAlpha(1.0f);
    	}
    	else 
    	{
    		mLoginButton.setEnabled(false);
    		mLoginButton.setAlpha(0.4f);
		}
	}
}
