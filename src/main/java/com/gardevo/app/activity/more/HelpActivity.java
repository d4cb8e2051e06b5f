/*
 * Shows a help page in a WebView and lets that page start the screen's navigation animation.
 * onCreate sets the layout, and init then looks up the three views, hands them to the base class's
 * animation setup and configures the WebView. A JavaScript bridge object is registered before the
 * page loads. Its openNavigation call switches the WebView to a software layer and starts the
 * animation on the UI thread.
 */
package com.gardevo.app.activity.more;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.gardevo.app.R;
import com.gardevo.app.activity.base.BaseActivity;
import com.gardevo.app.framework.widget.NavigationView;
import com.gardevo.app.util.WebViewUtil;

public class HelpActivity extends BaseActivity {

   public WebView mWebView;
   private View mNavigationView;
   private View   mImageView;

   private WebViewUtil mWebViewUtil;

   @Override
   protected void onCreate(Bundle savedInstanceState){
      super.onCreate(savedInstanceState);
      putContentView(R.layout.help_layout, "",NavigationView.HELP);
      init();

   }

   private void init(){
      findView();
      // This needs the views found just above, so findView must run first.
      initNavigationAnimation(mNavigationView, mWebView, mImageView);
      setWebView();
   }

   private void findView(){
      mWebView = (WebView) findViewById(R.id.webview);
      mNavigationView = findViewById(R.id.help_navigation_view);
      mImageView = findViewById(R.id.help_iv);
   }

   private void setWebView(){
      mWebViewUtil = new WebViewUtil(this, mWebView);
      // The bridge is registered before loadUrl so it exists when the page loads, and page scripts
      // must call it by this exact name.
      mWebView.addJavascriptInterface(getJSExtend(this), "jsOpenNavigaion");
      mWebViewUtil.loadUrl("page/helpIndex.html");
   }

   public Object getJSExtend(Activity activity){
      return new Object() {
         @JavascriptInterface
         public void openNavigation(){
            // Bridge calls arrive off the UI thread, so the view work is posted to it.
            HelpActivity.this.runOnUiThread(new Runnable() {

               @Override
               public void run(){
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                     mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                  }
                  startNavigationAnimation();
               }
            });
         }
      };
   }
}
