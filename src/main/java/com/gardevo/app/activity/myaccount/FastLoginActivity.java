/*
 * Logs a user in with a phone number and a six-digit SMS code. An optional login callback and its
 * parameter bundle come in through the intent. After a successful login the customer and the phone
 * number are cached, then either the callback runs or MyAccountActivity opens with the bundle, and
 * the screen finishes. Sending a code starts a 60-second countdown that blocks resending, and
 * every text change re-checks the inputs to enable or dim the login button. Going back opens
 * LoginActivity and carries the callback and bundle along.
 */
package com.gardevo.app.activity.myaccount;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gardevo.app.R;
import com.gardevo.app.activity.base.BaseActivity;
import com.gardevo.app.entity.BizException;
import com.gardevo.app.entity.ResultData;
import com.gardevo.app.entity.myaccount.CustomerInfo;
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

public class FastLoginActivity extends BaseActivity implements View.OnClickListener,TextWatcher{

   private PhoneNumView mPhoneNumView;
   private EditText mVerificationCodeEditText;//手机验证码
   private TextView mSendVerificationCodeTextView;//发送手机验证码
   private Button mLoginButton;//登陆按钮
   private CountDownTimerUtil mCountDownTimerUtil;

   /**
    * When this is null, success() falls back to opening MyAccountActivity.
    */
   private CheckLoginListener mCheckLoginListener;//用于处理是否登陆成功之后的回调
   private Bundle mCheckLoginParamsBundle;//登陆后回调的参数

   @Override
   protected void onCreate(Bundle savedInstanceState){
      super.onCreate(savedInstanceState);
      // The title bar's back action goes through back(), the same path as the hardware back key.
      putContentView(R.layout.fast_login_layout,R.string.verification_code_login_label,true, new View.OnClickListener() {
         
         @Override
         public void onClick(View v){
            back();
         }
      });
      init();
   }

   private void init(){
      getIntentData();
      findView();
   }

   /**
    * 获取传入的参数
    */
   private void getIntentData(){
      // These keys match the ones back() writes, so the callback and its parameters survive a
      // round trip to LoginActivity. Either value may be null.
      mCheckLoginListener = getIntent().getParcelableExtra("INTENT_ONLOGIN_SUCCESSFULLY_CALLBACK");
      mCheckLoginParamsBundle = getIntent().getBundleExtra("INTENT_ONLOGIN_CALLBACK_PARAMS");
   }

   private void findView(){
      mPhoneNumView = (PhoneNumView) findViewById(R.id.phone_edittext);
      mVerificationCodeEditText = (EditText) findViewById(R.id.verification_code_edittext);
      mSendVerificationCodeTextView = (TextView) findViewById(R.id.send_verification_code_textview);
      mLoginButton = (Button) findViewById(R.id.login_textview);
      mVerificationCodeEditText.addTextChangedListener(this);
      // The countdown rewrites this view's text every second, so each tick also re-runs
      // afterTextChanged and the login-button check.
      mSendVerificationCodeTextView.addTextChangedListener(this);
      mPhoneNumView.addTextChangedListener(this);
      mLoginButton.setOnClickListener(this);
      findViewById(R.id.password_login_textview).setOnClickListener(this);
      mSendVerificationCodeTextView.setOnClickListener(this);
   }

   private void success(CustomerInfo customerEntity,String username){
      // The remember flag is set before caching. The cached account is what setUserName later
      // prefills on resume.
      customerEntity.setIsRemember(true);
      CustomerUtil.cacheCustomerInfo(customerEntity);
      CustomerUtil.cacheLoginAccount(username);
      if (mCheckLoginListener != null) {
         mCheckLoginListener.OnLogined(customerEntity, mCheckLoginParamsBundle);
      }
      else {
         if (mCheckLoginParamsBundle == null) {
            // A null bundle is replaced with an empty one before the redirect.
            mCheckLoginParamsBundle = new Bundle();
         }
         IntentUtil.redirectToNextActivity(this, MyAccountActivity.class, mCheckLoginParamsBundle);
      }
      // The screen finishes after either branch.
      finish();
   }

   /**
    * 登陆
    */
   private void login(){
      closeKeyboard(mLoginButton);
      final String phone = mPhoneNumView.getPhoneNum();
      final String verificationCode = mVerificationCodeEditText.getText().toString().trim();

      // Checks run in order, phone first and then code length, and the first failure shows a
      // message and stops. A failed code check shows the field's hint text as the message.
      if (!StringUtil.isPhone(phone)) {
         showMessage(getResources().getString(R.string.phone_error_label));
      }
      else {
         // The code must be exactly 6 characters after trimming, so "12345" or "1234567" is
         // rejected before any request is made.
         if (verificationCode.length() != 6) {
            showMessage(mVerificationCodeEditText.getHint().toString());
         }
         else {
            showLoading(R.string.myaccount_login_logining);
            new MyAsyncTask<ResultData<CustomerInfo>>(this) {

               @Override
               public ResultData<CustomerInfo> callService() throws IOException, JsonParseException, BizException, ServiceException{
                  return new MyAccountService().fastLogin(phone, verificationCode);
               }

               @Override
               public void onLoaded(ResultData<CustomerInfo> result) throws Exception{
                  closeLoading();
                  // Success needs a non-null result, code 0 and isSuccess all at once. Anything
                  // else only shows the server's message, and only when it is non-empty.
                  if (result != null && result.getCode() == 0 && result.isSuccess()) {
                     success(result.getData(), phone);
                  }
                  else {
                     if (!StringUtil.isEmpty(result.getMessage())) {
                        showMessage(result.getMessage());
                     }
                  }
               }
            }.executeTask();
         }
      }
      
   }

   /**
    * 发送手机验证码
    */
   private void sendVerificationCode(){
      closeKeyboard(mSendVerificationCodeTextView);
      final String phone = mPhoneNumView.getPhoneNum();
      if (!StringUtil.isPhone(phone)) {
         showMessage(getResources().getString(R.string.phone_error_label));
      }
      else {
         showLoading(R.string.loading_message_tip);
         new MyAsyncTask<ResultData<String>>(this) {

            @Override
            public ResultData<String> callService() throws IOException, JsonParseException, BizException, ServiceException{
               // The false flag here differs from the password-reset screen, which passes true for
               // the same call.
               return new CommonService().sendPhoneCode(phone, false);
            }

            @Override
            public void onLoaded(ResultData<String> result) throws Exception{
               // The countdown starts only when the code was sent, but the server message is shown
               // whether or not it succeeded.
               if (result.isSuccess()) {
                  setCountDownTimer();
               }
               if (!StringUtil.isEmpty(result.getMessage())) {
                  showMessage(result.getMessage());
               }
               closeLoading();
            }
         }.executeTask();

      }
   }
   
   /**
    * 设置倒计时功能
    */
   private void setCountDownTimer(){
      // Any running timer is cancelled first so that two timers never write to the same text view.
      if (mCountDownTimerUtil != null) {
         mCountDownTimerUtil.cancel();
         mCountDownTimerUtil = null;
      }
      // The view stays unclickable until onFinish restores it, which blocks repeat requests for 60
      // seconds.
      mSendVerificationCodeTextView.setClickable(false);
      mCountDownTimerUtil = new CountDownTimerUtil(60000, 1000, new CountDownTimerListener() {
         
         @Override
         public void onFinish(){
            mSendVerificationCodeTextView.setText(getResources().getString(R.string.send_verification_code_label));
            mSendVerificationCodeTextView.setClickable(true);
         }
         
         @Override
         public void onTick(long millisUntilFinished){
            // Integer division drops the remainder, so 42,700 ms left shows as 42.
            long s = millisUntilFinished/1000;
            mSendVerificationCodeTextView.setText(getResources().getString(R.string.send_verification_code_time_label, String.valueOf(s)));
         }
      });
      mCountDownTimerUtil.start();
   }
   
   
   /**
    * 点击回退按钮处理
    */
   private void back(){
      Bundle bundle = new Bundle();
      // The callback and parameters are passed on so that a login finished in LoginActivity still
      // reaches the same caller.
      bundle.putParcelable("INTENT_ONLOGIN_SUCCESSFULLY_CALLBACK", mCheckLoginListener);
      bundle.putBundle("INTENT_ONLOGIN_CALLBACK_PARAMS", mCheckLoginParamsBundle);
      IntentUtil.redirectToNextActivity(this, LoginActivity.class, bundle);
      finish();
   }

   @Override
   public void onBackPressed(){
      back();
   }

   @Override
   protected void onDestroy(){
      // The timer is cancelled so that no tick or finish touches the views after destruction.
      if (mCountDownTimerUtil != null) {
         mCountDownTimerUtil.cancel();
      }
      super.onDestroy();
   }
   
   /**
    * 设置上次登录的用户名
    */
   private void setUserName(){
      // The code field is cleared on every resume. When an account was cached earlier, the phone
      // is filled in and focus moves to the code field.
      mVerificationCodeEditText.setText(null);
      String username = CustomerUtil.getLoginAccount();
      if (!StringUtil.isEmpty(username)) {
         mPhoneNumView.setText(CustomerUtil.getLoginAccount());
         mVerificationCodeEditText.requestFocus();
      }
   }
   
   @Override
   protected void onResume(){
      super.onResume();
      setUserName();
   }

   @Override
   public void onClick(View v){
      switch (v.getId()) {
         case R.id.send_verification_code_textview:
            //发送手机验证码
            sendVerificationCode();
            break;

         case R.id.password_login_textview:
            //返回登陆页面
            IntentUtil.redirectToNextActivity(this, LoginActivity.class);
            finish();
            break;
            
         case R.id.login_textview:
            //登陆
            login();
            break;

         default:
            break;
      }
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after){}

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count){}

   @Override
   public void afterTextChanged(Editable s){
      String phone = mPhoneNumView.getPhoneNum();
      String verificationCode = mVerificationCodeEditText.getText().toString().trim();
      // The button is enabled with phoneBitCheck, while login() still validates with isPhone
      // before sending, so an enabled button does not skip that check.
      if (StringUtil.phoneBitCheck(phone) && verificationCode.length() == 6) {
         mLoginButton.setEnabled(true);
         mLoginButton.setAlpha(1.0f);
      }
      else {
         mLoginButton.setEnabled(false);
         // The dimmed alpha of 0.4 marks the disabled state and 1.0 restores it.
         mLoginButton.setAlpha(0.4f);
      }
      
   }
}
