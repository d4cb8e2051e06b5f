/*
 * Gives the page a bridge method that parses two coordinate strings to doubles and opens
 * BaiduMapActivity with them in a Bundle, using the Activity stored by getJSExtend.
 */
package com.gardevo.app.js.extend;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.gardevo.app.baidu.BaiduMapActivity;
import com.gardevo.app.util.IntentUtil;

public class JSBaiduMapExtend {

    private Activity mActivity;

    private WebView mWebView;

    public Object getJSExtend(Activity activity){
        mActivity=activity;
        return new Object() {
            @JavascriptInterface
            public void baiduMap(String baidu_x,String baidu_y){

                Bundle bdl=new Bundle();
                // baidu_x becomes LONGITUDE and baidu_y becomes LATITUDE; text that is not a
                // number throws here, before any activity opens.
                bdl.putDouble("LONGITUDE", Double.parseDouble(baidu_x));
                bdl.putDouble("LATITUDE", Double.parseDouble(baidu_y));
                IntentUtil.redirectToNextActivity(mActivity, BaiduMapActivity.class,bdl);
            }
        };
    }

}
