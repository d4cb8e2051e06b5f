/*
 * Shared base for the app's screens: subclasses call a putContentView overload in place of
 * setContentView, and every overload ends in the five-argument version, which builds a
 * CustomTitleManager and, for any tab other than NavigationView.NONE, a NavigationView. Later
 * title, button and animation calls go through these stored objects and do nothing when they were
 * never created. Lifecycle hooks reselect the tab on restart, redirect to VersionActivity when
 * VersionUtil reports an update, replay an unfolding navigation animation on resume and dismiss
 * the loading dialog on destroy.
 */
package com.gardevo.app.activity.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.gardevo.app.framework.widget.CustomTitleManager;
import com.gardevo.app.framework.widget.MyMessageBox;
import com.gardevo.app.framework.widget.NavigationView;
import com.gardevo.app.util.DialogUtil;
import com.gardevo.app.util.IntentUtil;
import com.gardevo.app.util.NavigationAnimationUtil;
import com.gardevo.app.util.StringUtil;
import com.gardevo.app.util.VersionUtil;

public class BaseActivity extends Activity {
	
	/**
	 * Created only by putContentView when a tab other than NavigationView.NONE is given; it stays
	 * null on screens without a tab bar, which onRestart and onResume check for.
	 */
	private NavigationView mNavigationView;
	/**
	 * The single progress dialog this activity holds; showLoading replaces it, and closeLoading
	 * and onDestroy dismiss it.
	 */
	private ProgressDialog mLoadingDialog;
	private CustomTitleManager mCustomTitleManager;
	/**
	 * Set only by initNavigationAnimation; startNavigationAnimation and onResume skip the
	 * animation while it is null.
	 */
	private NavigationAnimationUtil mNavigationAnimationUtil;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public void putContentView(int layoutId, String pageTitle, int tab){
		putContentView(layoutId, pageTitle, false, tab, null);
	}
	
	/**
	 * A pageTitle of 0 or below means no title: str stays null, and the five-argument overload
	 * then hides the title bar.
	 */
	public void putContentView(int layoutId, int pageTitle, int tab){
		String str = null;
		if (pageTitle > 0) 
			str = getResources().getString(pageTitle);
		putContentView(layoutId, str, tab);
	}
	
	public void putContentView(int layoutId, String pageTitle){
		putContentView(layoutId, pageTitle, NavigationView.NONE);
	}

	public void putContentView(int layoutId, int pageTitle){
		putContentView(layoutId, pageTitle, NavigationView.NONE);
	}
	
	public void putContentView(int layoutId, int pageTitle, Boolean isShowBack){
		String str = null;
		if (pageTitle > 0) 
			str = getResources().getString(pageTitle);
		putContentView(layoutId, str, isShowBack, NavigationView.NONE, null);
	}

	public void putContentView(int layoutId, String pageTitle, Boolean isShowBack){
		putContentView(layoutId, pageTitle, isShowBack, NavigationView.NONE, null);
	}
	
	public void putContentView(int layoutId, int pageTitle, Boolean isShowBack, OnClickListener backClick){
		String str = null;
		if (pageTitle > 0) 
			str = getResources().getString(pageTitle);
		putContentView(layoutId, str, isShowBack, NavigationView.NONE, backClick);
	}

	public void putContentView(int layoutId, String pageTitle, Boolean isShowBack, OnClickListener backClick){
		putContentView(layoutId, pageTitle, isShowBack, NavigationView.NONE, backClick);
	}
	
	public void putContentView(int layoutId, String pageTitle, Boolean isShowBack, int tab, OnClickListener backClick){
		// A null or empty title hides the title bar; HomeActivity, for example, passes "" and gets
		// only its layout and tab set up.
		Boolean isNeedHideTitle = (pageTitle == null || pageTitle.equals(""));
		// Built before setContentView, while setUp, setTitle and showBackButton wait until the
		// layout is in place; each call replaces the previous manager.
		mCustomTitleManager = new CustomTitleManager(this,isNeedHideTitle);
		setContentView(layoutId); 
		if (!isNeedHideTitle){
			mCustomTitleManager.setUp();
			mCustomTitleManager.setTitle(pageTitle);
			mCustomTitleManager.showBackButton(isShowBack, backClick);
		}
		if (tab != NavigationView.NONE) {
			// Built once and reused if putContentView runs again, so only the selected tab
			// changes.
			if (mNavigationView == null){
				mNavigationView = new NavigationView(this);
			} 
			 mNavigationView.selectedTab(tab);
		}
	}
	
	/**
	 * Does nothing before putContentView has created the title manager.
	 */
	public void setPageTitle(int pageTitle) {
		if (mCustomTitleManager != null) {
			mCustomTitleManager.setTitle(pageTitle);
		}
	}
	
	public void setPageTitle(String str) {
		if (mCustomTitleManager != null) {
			mCustomTitleManager.setTitle(str);
		}
	}
	/**
	 * Returns null when no title manager exists, so callers get no Button on screens set up
	 * without one.
	 */
	public Button showLeftNormal(String str,OnClickListener onClickListener){
	    if (mCustomTitleManager != null){
	        return mCustomTitleManager.showLeftNormal(true, str, onClickListener);
	    }
        return null;
	}

	public Button showRightNormal(String str,OnClickListener onClickListener){
	    if (mCustomTitleManager != null){
	        return mCustomTitleManager.showRightNormal(true, str, onClickListener);
	    }
        return null;
	}
	
	/**
	 * 关闭键盘
	 */
	protected void closeKeyboard(View view) {
		// The view's window token tells the input method which window's keyboard to hide.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	protected void showMessage(String message){
	    showMessage(null, message);
	}
	
	protected void showMessage(String title,String message){
	    // Messages for which StringUtil.isEmpty is true are dropped without showing a box; a null
	    // title is passed on as is.
	    if (!StringUtil.isEmpty(message)){
	        MyMessageBox.show(this, title, message);
	    }
	}
	
	public void initNavigationAnimation(View navigationView,View homeView)
	{
		mNavigationAnimationUtil = new NavigationAnimationUtil(this, navigationView,homeView);
	}
	
	public void initNavigationAnimation(View navigationView,View homeView,View imageView)
    {
        mNavigationAnimationUtil = new NavigationAnimationUtil(this, navigationView,homeView,imageView);
    }

	/**
	 * Does nothing unless initNavigationAnimation ran earlier.
	 */
	public void startNavigationAnimation()
	{
	    if (mNavigationAnimationUtil != null){
	        mNavigationAnimationUtil.start();
	        mNavigationView.setNavigationAnimation(mNavigationAnimationUtil);
	    }
	}
	
	@Override
	protected void onRestart() {
		// Restores the highlighted tab when the user returns to this screen from another activity.
		if (mNavigationView != null){
			mNavigationView.selectCurrentTab();
		}
		super.onRestart();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
	    // Checked on every resume, so an update flag raised while the screen was in the background
	    // redirects as soon as it returns.
	    if (VersionUtil.getInstance().IsUpdate()){
	        IntentUtil.redirectToNextActivity(this, VersionActivity.class);
	    }
	    
	    // Starts the animation again when the util reports that it is unfolding.
	    if (mNavigationAnimationUtil != null && mNavigationAnimationUtil.isUnfolding()){
	        startNavigationAnimation();
	    }
	    
	    if (mNavigationView != null){
	    	mNavigationView.setLoginView();
	    }
	    
		super.onResume();
	}


    @Override
    protected void onDestroy() {
        // Dismisses any open loading dialog before the activity goes away.
        closeLoading();
        super.onDestroy();
    }

    public void showLoading(String message) {
		// The previous dialog is dismissed first so only one is shown; exceptions while building
		// or showing the new one are swallowed.
		closeLoading();
		try {
			if(mLoadingDialog != null && mLoadingDialog.isShowing()) {
				mLoadingDialog.dismiss();
			}
			mLoadingDialog = DialogUtil.getProgressDialog(this, message);
			mLoadingDialog.show();
		} catch (Exception e) {
			
		}
	}
	/**
	 * Looks up the string resource and delegates to the String version.
	 */
	public void showLoading(int resid) {
		String message = getResources().getString(resid);
		showLoading(message);
	}
	public void closeLoading(){
		// Works with no dialog or an already closed one; failures while dismissing are ignored.
		try {
			if(mLoadingDialog != null && mLoadingDialog.isShowing()) {
				mLoadingDialog.dismiss();
			}
		} catch (Exception e) {
		}
	}

}
