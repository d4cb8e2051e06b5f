/*
 * Resets a forgotten password by verifying the phone number with an SMS code. Sending a code asks
 * the common service and, on success, starts a 60-second countdown that blocks resending. Each
 * text change re-checks all four inputs to enable or dim the next button. next() validates the
 * phone, code, both passwords and their match in turn, then calls the reset service. On success it
 * redirects to LoginActivity with the server message in a bundle.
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
import com.gardevo.app.framework.widget.PhoneNumView;
import com.gardevo.app.listener.CountDownTimerListener;
import com.gardevo.app.util.CountDownTimerUtil;
import com.gardevo.app.util.IntentUtil;
import com.gardevo.app.util.MyAsyncTask;
import com.gardevo.app.util.StringUtil;
import com.gardevo.app.webservice.CommonService;
import com.gardevo.app.webservice.MyAccountService;
import com.gardevo.app.webservice.ServiceException;
import com.google.gson.JsonParseException;

import java.io.IOException;

public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener,TextWatcher{

   /**
    * This is the bundle key under which the server's success message goes to LoginActivity.
    */
   public static final String FORGOT_PASSWORD_RESULT_SUCCESS_KEY = "FORGOT_PASSWORD_RESULT_SUCCESS";
   /**
    * The value is passed with that bundle to IntentUtil.redirectToMainActivity when the reset
    * succeeds.
    */
   public static final int FORGOT_PASSWORD_RESULT_KEY = 210;
   
   private PhoneNumView mPhoneNumView;
   private EditText mVerificationCodeEditText;
   private TextView mSendVerificationCodeTextView;
   private EditText mPasswordEditText;
   private EditText mConfirmPasswordEditText;
   private Button mNextButton;

   private CountDownTimerUtil mCountDownTimerUtil;

   @Override
   protected void onCreate(Bundle savedInstanceState){
      super.onCreate(savedInstanceState);
      putContentView(R.layout.forgot_password_layout, R.string.forgot_password_title_label, true);
      findView();
   }
   
   private void findView(){
      mPhoneNumView = (PhoneNumView) findViewById(R.id.phone_edittext);
      mVerificationCodeEditText = (EditText) findViewById(R.id.verification_code_edittext);
      mSendVerificationCodeTextView = (TextView) findViewById(R.id.send_verification_code_textview);
      mPasswordEditText = (EditText) findViewById(R.id.new_password_edittext);
      mConfirmPasswordEditText = (EditText) findViewById(R.id.confirm_password_edittext);
      mNextButton = (Button) findViewById(R.id.next_button);
      
      // All four inputs share one watcher, so a change to any of them re-checks the whole form.
      mPhoneNumView.addTextChangedListener(this);
      mVerificationCodeEditText.addTextChangedListener(this);
      mPasswordEditText.addTextChangedListener(this);
      mConfirmPasswordEditText.addTextChangedListener(this);
      mNextButton.setOnClickListener(this);
      mSendVerificationCodeTextView.setOnClickListener(this);
   }
   
   
   /**
    * 点击下一页重置密码
    */
   private void next(){
      closeKeyboard(mNextButton);
      final String phone = mPhoneNumView.getPhoneNum();
      final String verificationCode = mVerificationCodeEditText.getText().toString().trim();
      final String newPassword = mPasswordEditText.getText().toString().trim();
      final String confirmPassword = mConfirmPasswordEditText.getText().toString().trim();
      
      // Checks run in a fixed order: phone, code length, new password, confirmation, then
      // equality. Only the first failure is reported, mostly using the failing field's hint text
      // as the message.
      if (!StringUtil.isPhone(phone)) {
         showMessage(getResources().getString(R.string.phone_error_label));
      }
      else {
         // The code must be exactly six characters after trimming. For example, "12345" stops here
         // without a request.
         if (verificationCode.length() != 6) {
            showMessage(mVerificationCodeEditText.getHint().toString());
         }
         else {
            if (!StringUtil.isPassword(newPassword)) {
               showMessage(mPasswordEditText.getHint().toString());
            }
            else {
               if (!StringUtil.isPassword(confirmPassword)) {
                  showMessage(mConfirmPasswordEditText.getHint().toString());
               }
               else {
                  // The comparison is made on trimmed values, so "abc123 " and "abc123" count as
                  // equal.
                  if (!newPassword.equals(confirmPassword)) {
                     showMessage("两次输入密码不一致");
                  }
                  else {
                     showLoading(R.string.loading_message_tip);
                     new MyAsyncTask<ResultData<String>>(this) {
                        
                        @Override
                        public ResultData<String> callService() throws IOException, JsonParseException, BizException, ServiceException{
                           return new MyAccountService().findResetPassword(phone, verificationCode, newPassword);
                        }
                        
                        @Override
                        public void onLoaded(ResultData<String> result) throws Exception{
                           // The loading dialog closes before either branch, so it never stays up
                           // after a response.
                           closeLoading();
                           if (result.isSuccess()) {
                              Bundle bundle = new Bundle();
                              bundle.putString(FORGOT_PASSWORD_RESULT_SUCCESS_KEY, result.getMessage());
                              // The server's message, not a fixed text, is what LoginActivity
                              // receives under the success key.
                              IntentUtil.redirectToMainActivity(ForgotPasswordActivity.this, LoginActivity.class, bundle, FORGOT_PASSWORD_RESULT_KEY);
                           }
                           else {
                              // A failed reset with an empty message shows nothing.
                              if (!StringUtil.isEmpty(result.getMessage())) {
                                 showMessage(result.getMessage());
                              }
                           }
                        }
                     }.executeTask();
                  }
               }
            }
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
               // The true flag here differs from the verification-code login screen, which passes
               // false.
               return new CommonService().sendPhoneCode(phone, true);
            }

            @Override
            public void onLoaded(ResultData<String> result) throws Exception{
               // The countdown starts only after a successful send, but the message is shown
               // either way and loading closes last.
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
      // Any running timer is cancelled before a new one starts, so only one timer updates the text
      // view at a time.
      if (mCountDownTimerUtil != null) {
         mCountDownTimerUtil.cancel();
         mCountDownTimerUtil = null;
      }
      // The view stays unclickable until onFinish restores its label and clickability 60 seconds
      // later.
      mSendVerificationCodeTextView.setClickable(false);
      mCountDownTimerUtil = new CountDownTimerUtil(60000, 1000, new CountDownTimerListener() {

         @Override
         public void onFinish(){
            mSendVerificationCodeTextView.setText(getResources().getString(R.string.send_verification_code_label));
            mSendVerificationCodeTextView.setClickable(true);
         }

         @Override
         public void onTick(long millisUntilFinished){
            // The remaining milliseconds are shown as whole seconds by integer division, for
            // example 9,900 ms shows as 9.
            long s = millisUntilFinished / 1000;
            mSendVerificationCodeTextView.setText(getResources().getString(R.string.send_verification_code_time_label, String.valueOf(s)));
         }
      });
      mCountDownTimerUtil.start();
   }

   @Override
   protected void onDestroy(){
      if (mCountDownTimerUtil != null) {
         // Cancelling the timer stops ticks from updating views after the activity is gone.
         mCountDownTimerUtil.cancel();
      }
      super.onDestroy();
   }
   
   
   @Override
   public void onClick(View v){
      switch (v.getId()) {
         case R.id.send_verification_code_textview:
            //发送手机验证码
            sendVerificationCode();
            break;
            
         case R.id.next_button:
            //重置密码页面，点击下一页进行重置操作
            next();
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
      String newPassword = mPasswordEditText.getText().toString().trim();
      String confirmPassword = mConfirmPasswordEditText.getText().toString().trim();
      // The two passwords are not compared here, so a mismatch still enables the button and is
      // only caught in next().
      if (StringUtil.phoneBitCheck(phone) && verificationCode.length() == 6 && StringUtil.isPassword(newPassword) && StringUtil.isPassword(confirmPassword)) {
         mNextButton.setEnabled(true);
         mNextButton.setAlpha(1.0f);
      }
      else {
         mNextButton.setEnabled(false);
         // The alpha of 0.4 dims the disabled button, and 1.0 restores it once every field passes.
         mNextButton.setAlpha(0.4f);
      }
   }

}
