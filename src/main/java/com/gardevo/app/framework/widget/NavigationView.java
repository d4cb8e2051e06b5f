/*
 * Drives a navigation panel of five tabs and a login area inside the hosting activity. selectedTab
 * records the current tab, makes this object the click listener of every tab, disables clicks on
 * the current tab and highlights it. onClick dispatches by view id to the matching activity, first
 * folding the panel if an animation helper is attached and unfolded. setLoginView switches the
 * login area between a greeting with a logout entry and a login/register entry, and logout goes
 * through a confirmation dialog.
 */
package com.gardevo.app.framework.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevo.app.R;
import com.gardevo.app.activity.home.HomeActivity;
import com.gardevo.app.activity.more.HelpActivity;
import com.gardevo.app.activity.myaccount.LoginActivity;
import com.gardevo.app.activity.myaccount.MyAccountActivity;
import com.gardevo.app.activity.product.ProductActivity;
import com.gardevo.app.util.CookieUtil;
import com.gardevo.app.util.CustomerUtil;
import com.gardevo.app.util.DialogUtil;
import com.gardevo.app.util.IntentUtil;
import com.gardevo.app.util.NavigationAnimationUtil;

public class NavigationView implements android.view.View.OnClickListener {
    /**
     * Matches no case in setStyle or setClick, so selecting it highlights nothing and leaves all
     * tabs clickable.
     */
    public static final int NONE = -1;

    /**
     * The tab constants serve only as switch keys in setStyle and setClick, so they just need to
     * be distinct.
     */
    public static final int HOME = 10;
    public static final int ACTIVITY = 11;
    public static final int TRACKING = 12;
    public static final int ACCOUNT = 13;
    public static final int HELP = 14;

    private Activity mActivity;
    /**
     * Defaults to 0 before selectedTab is called. That value matches no tab, so selectCurrentTab
     * then highlights nothing.
     */
    private int     mCurrentSelectedTab;
    private View    mNavationView;
    private View    mHomeView;
    /**
     * Optional helper. While it is null, hideAnimation does nothing and taps navigate straight
     * away.
     */
    private NavigationAnimationUtil mNavigationAnimationUtil;

    public NavigationView(Activity activity){
        mActivity = activity;
    }

    public void setNavigationAnimation(NavigationAnimationUtil mNavigationAnimationUtil) {
        this.mNavigationAnimationUtil = mNavigationAnimationUtil;
    }

    /**
     * Does nothing unless both the login layout and the logout layout exist in the activity. The
     * login state is read from CustomerUtil on each call, so it must be called again after login
     * or logout.
     */
    public void setLoginView(){
        LinearLayout loginLayout = (LinearLayout)mActivity.findViewById(R.id.navigation_login_layout);
        LinearLayout changeLogingLayout = (LinearLayout)mActivity.findViewById(R.id.navigation_change_login_layout);
        if(loginLayout!=null&&changeLogingLayout!=null){
            TextView loginTextView = (TextView)loginLayout.findViewById(R.id.navigation_login_textview);
            ImageView loginImageView = (ImageView)loginLayout.findViewById(R.id.navigation_login_imageview);
            if(CustomerUtil.isLogin()){
                // 已登录：显示问候 不给点击事件
                loginTextView.setText("您好");
                loginImageView.setVisibility(View.VISIBLE);

                // A listener attached by an earlier logged-out call stays set, but it cannot fire
                // while the view is not clickable.
                loginLayout.setClickable(false);

                changeLogingLayout.setVisibility(View.VISIBLE);
                changeLogingLayout.setOnClickListener(this);

                changeLogingLayout.setClickable(true);
            }else{
                // 登录注册 给点击事件
                loginTextView.setText(R.string.navigation_left_login_register);
                loginImageView.setVisibility(View.GONE);

                // setOnClickListener also makes the view clickable, so the setClickable call after
                // it only restates that.
                loginLayout.setOnClickListener(this);

                loginLayout.setClickable(true);

                changeLogingLayout.setVisibility(View.GONE);

                // The logout entry is both hidden and made unclickable, so a stale listener cannot
                // fire.
                changeLogingLayout.setClickable(false);
            }
        }
    }

    /**
     * The chosen tab is stored first so selectCurrentTab can reapply its highlight later.
     */
    public void selectedTab(int selectTab){
        mCurrentSelectedTab = selectTab;
        setClick(selectTab);
        setStyle(selectTab);
    }

    /**
     * Reapplies only the highlight; click states are left as the last selectedTab set them.
     */
    public void selectCurrentTab(){
        setStyle(mCurrentSelectedTab);
    }

    /**
     * Only the selected tab is restyled. The others are never reset, so they keep whatever look
     * the layout gave them. Unknown values change nothing.
     */
    private void setStyle(int selectTab) {
        switch (selectTab) {
            case HOME: {
                ImageView imageView = (ImageView)mActivity.findViewById(R.id.navigation_home_imageview);
                TextView textView = (TextView)mActivity.findViewById(R.id.navigation_home_textview);

                imageView.setImageResource(R.drawable.icon_home_hover);
                textView.setTextColor(mActivity.getResources().getColor(R.color.yellow));
                break;
            }
            case ACTIVITY: {
                ImageView imageView = (ImageView)mActivity.findViewById(R.id.navigation_activity_imageview);
                TextView textView = (TextView)mActivity.findViewById(R.id.navigation_activity_textview);

                imageView.setImageResource(R.drawable.icon_activity_hover);
                textView.setTextColor(mActivity.getResources().getColor(R.color.yellow));
                break;
            }
            case TRACKING: {
                ImageView imageView = (ImageView)mActivity.findViewById(R.id.navigation_tracking_imageview);
                TextView textView = (TextView)mActivity.findViewById(R.id.navigation_tracking_textview);

                imageView.setImageResource(R.drawable.icon_tracking_hover);
                textView.setTextColor(mActivity.getResources().getColor(R.color.yellow));
                break;
            }
            case ACCOUNT: {
                ImageView imageView = (ImageView)mActivity.findViewById(R.id.navigation_account_imageview);
                TextView textView = (TextView)mActivity.findViewById(R.id.navigation_account_textview);

                imageView.setImageResource(R.drawable.icon_account_hover);
                textView.setTextColor(mActivity.getResources().getColor(R.color.yellow));
                break;
            }
            case HELP: {
                ImageView imageView = (ImageView)mActivity.findViewById(R.id.navigation_help_imageview);
                TextView textView = (TextView)mActivity.findViewById(R.id.navigation_help_textview);

                imageView.setImageResource(R.drawable.icon_help_hover);
                textView.setTextColor(mActivity.getResources().getColor(R.color.yellow));
                break;
            }
        }
    }

    private void setClick(int selectTab){
        // All five tab layouts must exist, since each is given a listener without a null check.
        View home = mActivity.findViewById(R.id.navigation_home_layout);
        View activity = mActivity.findViewById(R.id.navigation_activity_layout);
        View tracking = mActivity.findViewById(R.id.navigation_tracking_layout);
        View account = mActivity.findViewById(R.id.navigation_account_layout);
        View help = mActivity.findViewById(R.id.navigation_help_layout);

        account.setOnClickListener(this);
        home.setOnClickListener(this);
        activity.setOnClickListener(this);
        tracking.setOnClickListener(this);
        help.setOnClickListener(this);

        // Must follow the setOnClickListener calls, because setting a listener makes a view
        // clickable again and would undo this. For example, after selectedTab(HOME) every tab
        // except home responds to taps.
        switch (selectTab){
            case HOME:{
                home.setClickable(false);
                break;
            }
            case ACTIVITY:{
                activity.setClickable(false);
                break;
            }
            case TRACKING:{
                tracking.setClickable(false);
                break;
            }
            case ACCOUNT:{
                account.setClickable(false);
                break;
            }
            case HELP:{
                help.setClickable(false);
                break;
            }
        }
    }

    /**
     * Only the positive choice acts: it clears the login state, removes the stored cookies, then
     * redirects to the login screen. The negative choice passes no listener.
     */
    private void exitLogin(){
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CustomerUtil.exitLogin();
                CookieUtil.removeCookie(mActivity);
                // 退出登录后直接跳到LoginActivity
                IntentUtil.redirectToNextActivity(mActivity, LoginActivity.class);
            }
        };

        DialogUtil.getAlertDialog(mActivity, "温馨提示", "您是否要注销当前登录账号？", "是", positiveListener, "否", null).show();
    }

    @Override
    public void onClick(View v) {
        // Each branch folds the panel before leaving, so the panel is not left open on return.
        switch(v.getId()){
            // 登录注册
            case R.id.navigation_login_layout:
            {
                hideAnimation();
                IntentUtil.redirectToNextActivity(mActivity, LoginActivity.class);
                break;
            }

            // 跳到Home主页
            case R.id.navigation_home_layout:
            {
                hideAnimation();
                IntentUtil.redirectToNextActivity(mActivity, HomeActivity.class);
                break;
            }

            // 跳到ProductActivity的活动页面
            case R.id.navigation_activity_layout:
            {
                hideAnimation();
                Bundle bundle = new Bundle();
                // The activity tab opens the product screen and passes its route under the
                // PRODUCT_URL key.
                bundle.putString("PRODUCT_URL", "Activity/More");
                IntentUtil.redirectToNextActivity(mActivity, ProductActivity.class, bundle);
                break;
            }

            // 跳到MyAccountActivity的carOrderList界面
            case R.id.navigation_tracking_layout:
            {
                hideAnimation();
                Bundle bundle = new Bundle();
                // The tracking tab reuses the account screen and passes the order-list route under
                // the MY_ACCOUNT_URL key. The account tab opens the same screen without a bundle.
                bundle.putString("MY_ACCOUNT_URL", "carOrderList");
                IntentUtil.redirectToNextActivity(mActivity, MyAccountActivity.class, bundle);
                break;
            }

            // 跳到MyAccountActivity默认界面
            case R.id.navigation_account_layout:
            {
                hideAnimation();
                IntentUtil.redirectToNextActivity(mActivity, MyAccountActivity.class);
                break;
            }

            // 跳到help主页
            case R.id.navigation_help_layout:
            {
                hideAnimation();
                IntentUtil.redirectToNextActivity(mActivity, HelpActivity.class);
                 break;
            }

            // 退出登录
            case R.id.navigation_change_login_layout:
            {
                hideAnimation();
                // No redirect happens here; leaving the screen waits for the dialog's positive
                // choice.
                exitLogin();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Calls start only while the helper reports it is unfolding. A folded panel is left alone.
     */
    private void hideAnimation(){
        if(mNavigationAnimationUtil!=null && mNavigationAnimationUtil.isUnfolding()){
            mNavigationAnimationUtil.start();
        }
    }
}
