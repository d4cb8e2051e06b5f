/*
 * Registers a new customer by phone number, SMS verification code and password, then signs them in
 * the same way LoginActivity does. Like LoginActivity it reads an optional CheckLoginListener and
 * params Bundle from the intent. It hands both back to LoginActivity when the user cancels or
 * presses back. Sending a code starts a 60-second countdown that blocks resending. The register
 * button is enabled only while the three fields look valid, and a tap re-validates them and
 * requires the agreement checkbox. On success the customer is cached and either the listener runs
 * or MyAccountActivity opens.
 */
package com.gardevo.app.activity.myaccount;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.gardevo.app.R;
import com.gardevo.app.activity.base.BaseActivity;
import com.gardevo.app.entity.BizException;
import com.gardevo.app.entity.ResultData;
import com.gardevo.app.entity.myaccount.CustomerInfo;
import com.gardevo.app.entity.myaccount.RegisterInfo;
import com.gardevo.app.framework.widget.PhoneNumView;
import com.gardevo.app.listener.CheckLoginListener;
import com.gardevo.app.listener.CountDownTimerListener;
import com.gardevo.app.util.CountDownTimerUtil;
import com.gardevo.app.util.CustomerUtil;
import com.gardevo.app.util.IntentUtil;
import com.gardevo.app.util.MyAsyncTask;
import com.gardevo.app.util.StringUtil;
import com.gardevo.app.webservice.CommonService;
import com.gardevo.app.webservice.MyAccountService;
import com.gardevo.app.webservice.ServiceException;
import com.google.gson.JsonParseException;

import java.io.IOException;

public class RegisterActivity extends BaseActivity implements OnClickListener,TextWatcher
{

	/**
	 * Both come from the intent and may be null; they are carried back to LoginActivity by back()
	 * and used by success().
	 */
	private CheckLoginListener mCheckLoginListener; 
	private Bundle mCheckLoginParamsBundle;
	private Button mRegisterButton;
	private PhoneNumView mPhoneNumView;
	private EditText mVerificationCodeEditText;
	private TextView mSendVerificationCodeTextView;
	/**
	 * At most one countdown is alive; setCountDownTimer cancels any previous one and onDestroy
	 * cancels the current one.
	 */
	private CountDownTimerUtil mCountDownTimerUtil;
	private EditText mPasswordEditText;
	private CheckBox mCheckBox;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		putContentView(R.layout.register_layout, R.string.register_title_label);
		init();
	}
	
	private void init()
	{
		getIntentData();
		setNormalButton();
		findView();
		setRegisterAgreement();
	}
	
	private void getIntentData()
	{
		mCheckLoginListener =  getIntent().getParcelableExtra("INTENT_ONLOGIN_SUCCESSFULLY_CALLBACK");
		mCheckLoginParamsBundle = getIntent().getBundleExtra("INTENT_ONLOGIN_CALLBACK_PARAMS");
	}
	
	private void findView()
	{
		mRegisterButton = (Button)findViewById(R.id.register_button);
		mPhoneNumView = (PhoneNumView)findViewById(R.id.register_phone_edittext);
		mVerificationCodeEditText = (EditText)findViewById(R.id.register_verification_code_edittext);
		mSendVerificationCodeTextView = (TextView)findViewById(R.id.register_send_verification_code_textview);
		mPasswordEditText = (EditText)findViewById(R.id.register_password_edittext);
		mCheckBox = (CheckBox)findViewById(R.id.myaccount_register_agreement);
		
		
		mPhoneNumView.addTextChangedListener(this);
		mVerificationCodeEditText.addTextChangedListener(this);
		mPasswordEditText.addTextChangedListener(this);
		
		mRegisterButton.setOnClickListener(this);
		mSendVerificationCodeTextView.setOnClickListener(this);
	}
	
	private void setNormalButton()
	{
	    showLeftNormal(getResources().getString(R.string.cancel_label), new OnClickListener()
	    {
			@Override
			public void onClick(View v) 
			{
				back();
			}
		});
	    
	    // Unlike back(), this opens LoginActivity without the callback or params, so a login
	    // started from here falls back to MyAccountActivity.
	    showRightNormal(getResources().getString(R.string.login_label), new OnClickListener()
	    {
 			@Override
 			public void onClick(View v) 
 			{
 				IntentUtil.redirectToNextActivity(RegisterActivity.this, LoginActivity.class);
 				finish();
 			}
 		});
	}
	
	private void setRegisterAgreement()
	{
		TextView textview = (TextView)findViewById(R.id.register_agreement_textview);
		// ORs the underline flag into the existing paint flags so the other flags are kept.
		textview.getPaint().setFlags(textview.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		textview.setText(getResources().getString(R.string.register_agreement2_label));
		textview.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				IntentUtil.redirectToNextActivity(RegisterActivity.this, RegisterAgreementActivity.class);
			}
		});
	}
	
	/**
	 * Reads the current field values; the password is sent as both password and repeat, since this
	 * form has a single password field.
	 */
	private RegisterInfo getRegisterInfo()
	{
		String phone = mPhoneNumView.getPhoneNum();
		String verificationCode = mVerificationCodeEditText.getText().toString().trim();
		String password = mPasswordEditText.getText().toString().trim();
		

		RegisterInfo info = new RegisterInfo();
		info.setCustomerID(phone);
		info.setPassword(password);
		info.setRePassword(password);
		info.setValidatedCode(verificationCode);
		return info;
	}
	
	/**
	 * The cached login account is the phone number used to register, so LoginActivity's
	 * setUserName can prefill it later.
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
			
			IntentUtil.redirectToNextActivity(RegisterActivity.this, MyAccountActivity.class,mCheckLoginParamsBundle);
		}
		finish();
	}
	
	/**
	 * Checks run in order: phone, then code length, then password, then agreement. Only the first
	 * failure is shown, and nothing is sent until all pass.
	 */
	private void register()
	{
		closeKeyboard(mRegisterButton);
		final RegisterInfo info = getRegisterInfo();
		if(!StringUtil.isPhone(info.getCustomerID()))
		{
			showMessage(getResources().getString(R.string.phone_error_label));
			return;
		}
		// The code must be exactly 6 characters after trimming; for example "12345" or "1234567"
		// is rejected with the field's hint.
		if(info.getValidatedCode().length() != 6)
		{
			showMessage(mVerificationCodeEditText.getHint().toString());
			return;
		}
		if(!StringUtil.isPassword(info.getPassword()))
		{
			showMessage(mPasswordEditText.getHint().toString());
			return;
		}
		if(!mCheckBox.isChecked())
		{
			showMessage("请阅读并同意" + getResources().getString(R.string.register_agreement2_label));
			return;
		}
		
		showLoading(R.string.loading_message_tip);
		new MyAsyncTask<ResultData<CustomerInfo>>(this) 
		{
			@Override
			public ResultData<CustomerInfo> callService() throws IOException, JsonParseException, BizException, ServiceException 
			{
				return new MyAccountService().register(info);
			}

			@Override
			public void onLoaded(ResultData<CustomerInfo> result) throws Exception 
			{
				if(result != null && result.getCode() == 0 && result.isSuccess())
				{
					success(result.getData(),info.getCustomerID());
				}
				else if(result != null && !StringUtil.isEmpty(result.getMessage()))
				{
					showMessage(result.getMessage());
				}
				// The spinner is closed after success() has already run and finished the activity.
				closeLoading();
			}
		}.executeTask();
	}
	
	private void sendVerificationCode()
	{
		closeKeyboard(mSendVerificationCodeTextView);
		final String phone = mPhoneNumView.getPhoneNum();
		// Reads the phone again for the check; the trimmed value captured above is what the
		// service receives.
		if(!StringUtil.isPhone(mPhoneNumView.getPhoneNum()))
		{
			showMessage(getResources().getString(R.string.phone_error_label));
			return;
		}
		
		showLoading(R.string.loading_message_tip);
		new MyAsyncTask<ResultData<String>>(this) 
		{
			@Override
			public ResultData<String> callService() throws IOException,	JsonParseException, BizException, ServiceException 
			{
				return new CommonService().sendPhoneCode(phone, false);
			}

			@Override
			public void onLoaded(ResultData<String> result) throws Exception 
			{
				// The countdown starts only when sending succeeded, but any server message is
				// shown in both cases.
				if(result.isSuccess())
				{
					setCountDownTimer();
				}
				if(!StringUtil.isEmpty(result.getMessage()))
				{
					showMessage(result.getMessage());
				}
				closeLoading();
			}
		}.executeTask();
	}
	
	/**
	 * Runs 60 seconds with 1-second ticks and keeps the send view unclickable until onFinish
	 * restores its label and clickability.
	 */
	private void setCountDownTimer()
	{
		if(mCountDownTimerUtil != null)
		{
			mCountDownTimerUtil.cancel();
			mCountDownTimerUtil = null;
		}
		mSendVerificationCodeTextView.setClickable(false);
		mCountDownTimerUtil = new CountDownTimerUtil(60 * 1000, 1000,new CountDownTimerListener() 
		{
			@Override
			public void onFinish() 
			{
				mSendVerificationCodeTextView.setText(getResources().getString(R.string.send_verification_code_label));
				mSendVerificationCodeTextView.setClickable(true);
			}

			@Override
			public void onTick(long millisUntilFinished)
			{
				// Integer division truncates to whole seconds, so 59,400 ms left shows 59.
				long time = millisUntilFinished / 1000;
				mSendVerificationCodeTextView.setText(getResources().getString(R.string.send_verification_code_time_label,String.valueOf(time)));
			}
		});
		mCountDownTimerUtil.start();
	}
	
	/**
	 * Cancel and the system back key both return to LoginActivity with the same callback and
	 * params rather than just closing.
	 */
	private void back()
	{
		Bundle bundle = new Bundle();
		 bundle.putParcelable("INTENT_ONLOGIN_SUCCESSFULLY_CALLBACK", mCheckLoginListener);
		 bundle.putBundle("INTENT_ONLOGIN_CALLBACK_PARAMS", mCheckLoginParamsBundle);
		 IntentUtil.redirectToNextActivity(this, LoginActivity.class, bundle);
		 finish();
	 	
	}
	@Override
	public void onBackPressed() 
	{
		back();
	}

	@Override
	protected void onDestroy()
	{
		// Stops the countdown so no ticks update the label after the activity is gone.
		if(mCountDownTimerUtil != null)
		{
			mCountDownTimerUtil.cancel();
		}
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) 
	{
		switch (v.getId())
		{
			case R.id.register_send_verification_code_textview:
				sendVerificationCode();
				break;
			case R.id.register_button:
				register();
				break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) 
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public void afterTextChanged(Editable s) 
	{
    	String phone = mPhoneNumView.getPhoneNum();
    	String verificationCode = mVerificationCodeEditText.getText().toString().trim();
    	String password = mPasswordEditText.getText().toString().trim();
		
    	// Same rule as LoginActivity plus a 6-character code; any edit to one of the three fields
    	// re-evaluates all of them.
    	if(StringUtil.phoneBitCheck(phone) && StringUtil.isPassword(password) && verificationCode.length() == 6)
    	{
    		mRegisterButton.setEnabled(true);
    		mRegisterButton.setAlpha(1.0f);
    	}
    	else
    	{
    		mRegisterButton.setEnabled(false);
    		mRegisterButton.setAlpha(0.4f);
    	}
	}
}
