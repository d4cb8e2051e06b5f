/*
 * Exposes a pay call to the page that first adopts a login passed in by the page and then starts a
 * payment for an order number. When both the user JSON and the auth key are non-empty, Gson parses
 * the user and CustomerUtil caches it with the key, so the isLogin check that follows can pass.
 * Each payment path fetches its order data from OrderService in a MyAsyncTask and keeps a progress
 * dialog open while the task runs. Both paths share the single mLoadingDialog field.
 */
package com.gardevo.app.js.extend;

import android.app.Activity;
import android.app.ProgressDialog;
import android.webkit.JavascriptInterface;

import com.gardevo.app.R;
import com.gardevo.app.entity.BizException;
import com.gardevo.app.entity.ResultData;
import com.gardevo.app.entity.home.PayInfo;
import com.gardevo.app.entity.myaccount.CustomerInfo;
import com.gardevo.app.framework.widget.MyMessageBox;
import com.gardevo.app.util.AliPayUtil;
import com.gardevo.app.util.CustomerUtil;
import com.gardevo.app.util.DialogUtil;
import com.gardevo.app.util.MyAsyncTask;
import com.gardevo.app.util.StringUtil;
import com.gardevo.app.util.WXPayUtil;
import com.gardevo.app.webservice.OrderService;
import com.gardevo.app.webservice.ServiceException;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

public class JSPayExtend {

    private Activity mActivity;

    private ProgressDialog mLoadingDialog;

    public Object getJSExtend(Activity activity){
        mActivity=activity;
        return new Object() {
            @JavascriptInterface
            public void pay(int payID,int soSysNo,String userObj,String authKey){

                if (!StringUtil.isEmpty(userObj) && !StringUtil.isEmpty(authKey)) {
                    CustomerInfo customerInfo=new Gson().fromJson(userObj, CustomerInfo.class);
                    // Only a parsed customer with a positive SysNo is cached, marked as
                    // remembered; the login account is cached only when the customer ID passes
                    // StringUtil.isPhone.
                    if (customerInfo!=null && customerInfo.getSysNo()>0){
                        customerInfo.setIsRemember(true);
                        CustomerUtil.cacheCustomerInfo(customerInfo);
                        if (StringUtil.isPhone(customerInfo.getCustomerID())){
                            CustomerUtil.cacheLoginAccount(customerInfo.getCustomerID());
                        }
                        CustomerUtil.cacheAuthenTick(authKey);
                    }
                }

                // payID 118 goes to payWx and 117 goes to payAli; any other value, or a user who
                // is still not logged in, does nothing.
                if (CustomerUtil.isLogin()){
                    if (payID==118){
                        payWx(soSysNo);
                    }else if (payID==117){
                    	payAli(soSysNo);
                    }
                }

            }
        };

    }

    /**
     * Gets a string of payment data from OrderService.onlinePay and passes it to WXPayUtil.pay
     * only when the result reports success.
     */
    private void payWx(final int soSysNo){

        showLoading(R.string.loading_message_tip);

        new MyAsyncTask<ResultData<String>>(mActivity){

            @Override
            public ResultData<String> callService() throws IOException, JsonParseException, BizException, ServiceException {

                return new OrderService().onlinePay(soSysNo);
            }

            @Override
            public void onLoaded(ResultData<String> result) throws Exception {

                // The dialog closes before any result checks, so it also goes away when the result
                // is null.
                closeLoading();

                if(result != null ){

                    if (result.isSuccess()) {

                        WXPayUtil wxPayUtil = new WXPayUtil(mActivity);

                        wxPayUtil.pay(result.getData());

                    }

                    // The server message is shown whether the payment call succeeded or not.
                    if (!StringUtil.isEmpty(result.getMessage())) {

                        MyMessageBox.show(mActivity, result.getMessage());

                    }

                }

            }

        }.executeTask();

    }

    private void payAli(final int soSysNo){
        showLoading(R.string.loading_message_tip);

        new MyAsyncTask<ResultData<PayInfo>>(mActivity){

            @Override
            public ResultData<PayInfo> callService() throws IOException, JsonParseException, BizException, ServiceException {

                return new OrderService().getPayInfo(soSysNo);
            }

            @Override
            public void onLoaded(ResultData<PayInfo> result) throws Exception {

                closeLoading();

                if(result != null ){

                    // This path needs both success and non-null data; the order number goes on as
                    // a string, together with the amount and the callback URL.
                    if (result.isSuccess() && result.getData()!=null) {
                        PayInfo payInfo=result.getData();
                        AliPayUtil aliPayUtil=new AliPayUtil(mActivity);
                        aliPayUtil.pay(String.valueOf(payInfo.getSOSysNo()), payInfo.getSoAmount(), payInfo.getCallBackUrl());

                    }

                    if (!StringUtil.isEmpty(result.getMessage())) {

                        MyMessageBox.show(mActivity, result.getMessage());

                    }

                }
            }

        }.executeTask();
    }

    /**
     * Closes any open dialog and opens a new one from DialogUtil, so mLoadingDialog holds at most
     * one dialog; exceptions while showing it are ignored.
     */
    private void showLoading(String msg){
        closeLoading();
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()){
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = DialogUtil.getProgressDialog(mActivity, msg);
            mLoadingDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Turns a string resource ID into text for the String overload.
     */
    private void showLoading(int res){
        String msg=mActivity.getResources().getString(res);
        showLoading(msg);
    }

    private void closeLoading(){
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()){
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

}
