/*
 * Home screen showing a banner pager with dot indicators and a list of recommended products, plus
 * a tab bar and a navigation animation. On create it reads the last home data saved as JSON in
 * MySharedCache and draws it at once, then requests fresh data through HomeService; a loading
 * dialog appears only when nothing was cached. Each successful response overwrites the cache and
 * rebuilds the pager, dots and product list through setView. Product taps and the other buttons
 * open ProductActivity with either a product id or a page path in the bundle, and the back key
 * calls ExitAppUtil.exit.
 */
package com.gardevo.app.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.gardevo.app.R;
import com.gardevo.app.activity.base.BaseActivity;
import com.gardevo.app.activity.product.ProductActivity;
import com.gardevo.app.baidu.HismPushUtil;
import com.gardevo.app.entity.BizException;
import com.gardevo.app.entity.ResultData;
import com.gardevo.app.entity.home.BannerInfo;
import com.gardevo.app.entity.home.HomeInfo;
import com.gardevo.app.entity.home.PriceInfo;
import com.gardevo.app.entity.home.RecommendItemInfo;
import com.gardevo.app.framework.cache.MySharedCache;
import com.gardevo.app.framework.widget.NavigationView;
import com.gardevo.app.util.ExitAppUtil;
import com.gardevo.app.util.ImageLoaderUtil;
import com.gardevo.app.util.IntentUtil;
import com.gardevo.app.util.MetaUtil;
import com.gardevo.app.util.MyAsyncTask;
import com.gardevo.app.webservice.HomeService;
import com.gardevo.app.webservice.ServiceException;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity implements OnClickListener,OnPageChangeListener{
    
	private LayoutInflater mInflater;
    /**
     * Plain View handed to initNavigationAnimation together with mHomeView and mImageView; it is
     * separate from the NavigationView tab bar held by BaseActivity.
     */
    private View mNavigationView;
    private LinearLayout mHomeView;
    private ViewPager mViewPager;
    private LinearLayout mContainerLayout;
    private ImageView mSchemeImageView;
    private LinearLayout mIndicatorLayout;
    private View mImageView;
	
	/**
	 * Key under which the last successful HomeInfo is stored as JSON for immediate display on the
	 * next launch.
	 */
	private static final String CACHE_HOME_DATA_KEY = "CACHE_HOME_DATA";
	//指示图标
	private ImageView[] mImageViews;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The empty title hides the title bar; NavigationView.HOME creates the tab bar with the
        // home tab selected.
        putContentView(R.layout.home_layout,"",NavigationView.HOME);
        init();
    }
    
    /**
     * findView must run first because initNavigationAnimation and setView use the views it looks
     * up.
     */
    private void init(){
        findView();
        initNavigationAnimation(mNavigationView, mHomeView,mImageView);
        getData();
        initPush();
    }
    
    /**
     * Passes the application context and the API key read by MetaUtil to the push service, then
     * installs the notification style from HismPushUtil.
     */
    private void initPush() {
    	// 必须的初始化
		PushManager.startWork(getApplicationContext(),
				0,
				MetaUtil.getBaiDuPushApiKey(HomeActivity.this));
		HismPushUtil.setCustomNotification(this);
	}
    
    private void findView(){
        mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mNavigationView = findViewById(R.id.navigation_view);
        mHomeView = (LinearLayout)findViewById(R.id.home_view);
        mViewPager = (ViewPager)findViewById(R.id.banner_viewpager);
        mContainerLayout = (LinearLayout)findViewById(R.id.container_layout);
        mSchemeImageView = (ImageView)findViewById(R.id.home_scheme_imageview);
        mIndicatorLayout = (LinearLayout)findViewById(R.id.indicator);
        mImageView = findViewById(R.id.home_iv);
        View menuImageView = findViewById(R.id.navigation_imageview);
        
        menuImageView.setOnClickListener(this);
        findViewById(R.id.home_more_textview).setOnClickListener(this);
        findViewById(R.id.home_hot_sale_button).setOnClickListener(this);
        mSchemeImageView.setOnClickListener(this);
        mViewPager.setOnPageChangeListener(this);
    }
    
    /**
     * Rebuilds all home content from one HomeInfo; a new adapter makes the pager show the new
     * banner list, and the dots are recreated to match its size.
     */
    private void setView(HomeInfo homeInfo){
    	mViewPager.setAdapter(new ViewPagerAdapter(homeInfo.getBannerInfos()));
        initIndicator(homeInfo.getBannerInfos());
        setProductView(homeInfo.getRecommendList());
    }
    
    private void getData(){
    	// With nothing cached the default is null, and Gson's fromJson returns null for null
    	// input, which sends control to the loading path.
    	String dataString = MySharedCache.get(CACHE_HOME_DATA_KEY, null);
    	Gson gson = new Gson();
    	HomeInfo homeInfo = gson.fromJson(dataString, HomeInfo.class);
    	// No cache: fetch behind a loading dialog. Cached: draw immediately, then refresh without
    	// a dialog so the cached content stays visible during the request.
    	if (homeInfo == null){
    		loadData(true);
    	}else{
    		setView(homeInfo);
    		loadData(false);
    	}
    }
    
    private void initIndicator(List<BannerInfo> bannerInfos){
    	//初始化指示图标
    	mIndicatorLayout.removeAllViews();
    	// One dot per banner; the array is replaced on each rebuild so onPageSelected indexes the
    	// dots of the current list.
    	mImageViews = new ImageView[bannerInfos.size()];
    	for (int i = 0; i < bannerInfos.size(); i++) {
    		LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(
    				LinearLayout.LayoutParams.WRAP_CONTENT,
    				LinearLayout.LayoutParams.WRAP_CONTENT);
    		// Margins here and the 15 by 15 size are raw pixel values.
    		margin.setMargins(5, 5, 5, 10);
    		ImageView imageView = new ImageView(this);
    		imageView.setLayoutParams(new ViewGroup.LayoutParams(15, 15));
    		imageView.setImageResource(R.drawable.point);
    		mImageViews[i] = imageView;
    		// The disabled state marks the current page, and the pager starts on banner 0, so only
    		// the first dot begins disabled; onPageSelected moves this state.
    		if (i == 0) {
    			mImageViews[i].setEnabled(false);
    		} else {
    			mImageViews[i].setEnabled(true);
    		}
    		mIndicatorLayout.addView(mImageViews[i], margin);
    	}
    }
    
    /**
     * isLoading is captured by the task below so that only the call which opened the dialog closes
     * it.
     */
    private void loadData(final boolean isLoading) {
    	if (isLoading) {
    		showLoading(R.string.loading_message_tip);
    	}
		// callService performs the HomeService request and onLoaded receives its ResultData.
		new MyAsyncTask<ResultData<HomeInfo>>(this) {
			@Override
			public ResultData<HomeInfo> callService() throws IOException,
					JsonParseException, BizException, ServiceException {
				return new HomeService().getHomeInfo();
			}
			
			@Override
			public void onLoaded(ResultData<HomeInfo> result) throws Exception {
				if (isLoading) {
					closeLoading();
				}
				// A failed result leaves both the cache and the content on screen unchanged.
				if (result.isSuccess()) {
					// The cache is written before drawing, so the next launch starts from this
					// response.
					MySharedCache.put(CACHE_HOME_DATA_KEY, new Gson().toJson(result.getData()));
					setView(result.getData());
				}
			}
		}.executeTask();
	}
    
    private void setProductView(List<RecommendItemInfo> infos){
    	mContainerLayout.removeAllViews();
    	// An empty list leaves the container cleared, with no rows.
    	if (infos.size() > 0){
    		int i = 0;
    		for (final RecommendItemInfo info : infos){
    			// Each row is inflated fresh, since removeAllViews discarded the old ones.
    			LinearLayout convertView = (LinearLayout)mInflater.inflate(R.layout.home_list_item_layout, null);
    			ImageView imageView = (ImageView)convertView.findViewById(R.id.item_imageview);
    			TextView basePriceTextView = (TextView)convertView.findViewById(R.id.baseprice_textview);
    			TextView priceTextView = (TextView)convertView.findViewById(R.id.price_textview);
    			Button button = (Button)convertView.findViewById(R.id.item_button);
    			View dividerView = convertView.findViewById(R.id.divider_view);
    			setImageView(imageView, info.getImageUrl());
    			PriceInfo priceInfo = info.getPrice();
    			// Without a price both text views keep their layout defaults; the basic price is
    			// formatted through the home_base_price string, the current price is shown as
    			// plain text.
    			if (priceInfo != null){
    				basePriceTextView.setText(getResources().getString(R.string.home_base_price, String.valueOf(priceInfo.getBasicPrice())));
    				priceTextView.setText(String.valueOf(priceInfo.getCurrentPrice()));
    			}
    			
    			button.setOnClickListener(new OnClickListener() {
    				@Override
    				public void onClick(View v) {
    				    Bundle bundle = new Bundle();
    				    // Button and image both open ProductActivity with the product id under
    				    // PRODUCT_SYSNO; info is final, so each listener keeps its own item.
    				    bundle.putInt("PRODUCT_SYSNO", info.getID());
    					IntentUtil.redirectToNextActivity(HomeActivity.this,ProductActivity.class, bundle);
    				}
    			});
    			
    			imageView.setOnClickListener(new OnClickListener() {
    				@Override
    				public void onClick(View v) {
    				    Bundle bundle = new Bundle();
    				    bundle.putInt("PRODUCT_SYSNO", info.getID());
					    IntentUtil.redirectToNextActivity(HomeActivity.this,ProductActivity.class, bundle);
    				}
    			});
    			
    			// Hides the divider on the last row only: with 3 items rows 0 and 1 keep it and
    			// row 2 does not.
    			if (i == (infos.size() - 1)){
    				dividerView.setVisibility(View.GONE);
    			}
    			mContainerLayout.addView(convertView);
    			i++;
    		}
    	}
    }
      
    private void setImageView(ImageView imageView, String url) {
    	// Null or empty URLs show the banner placeholder instead of starting an image load.
    	if (url == null || "".equals(url)){
    		imageView.setImageResource(R.drawable.loadingimg_banner);
    	} else {
	        ImageLoaderUtil.displayImage(url, imageView, R.drawable.loadingimg_banner);
    	}
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Only the first press, not auto-repeat events, calls ExitAppUtil.exit; the event still
    	// goes on to the default handler afterwards.
    	if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
    		ExitAppUtil.exit(this);
    	}
    	return super.onKeyDown(keyCode, event);
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.navigation_imageview:
			startNavigationAnimation();
			break;
		case R.id.home_scheme_imageview:
			Bundle bundle = new Bundle();
            // Page paths are passed under PRODUCT_URL instead of a product id, so ProductActivity
            // receives one key or the other.
            bundle.putString("PRODUCT_URL", "/page/myBuyCar.html");
			IntentUtil.redirectToNextActivity(this,ProductActivity.class,bundle);
			break;
		case R.id.home_more_textview:
		// The more text and the hot-sale button fall through to the same destination.
		case R.id.home_hot_sale_button:
			Bundle moreBundle = new Bundle();
            moreBundle.putString("PRODUCT_URL", "Activity/More");
			IntentUtil.redirectToNextActivity(this,ProductActivity.class,moreBundle);
			break;
		}
		
	}
	
	class ViewPagerAdapter extends PagerAdapter{
		private List<BannerInfo> mBannerInfoList = null;
		
		ViewPagerAdapter(List<BannerInfo> bannerInfoList){
    		// A null list becomes an empty one so getCount and getRealCount never dereference
    		// null.
    		mBannerInfoList = (bannerInfoList == null) ? new ArrayList<BannerInfo>(): bannerInfoList;
    	}

    	@Override  
    	public int getCount() {  
    		return mBannerInfoList.size();
    	}  
    	
    	/**
    	 * Returns the same size as getCount and serves as the modulo in instantiateItem.
    	 */
    	public int getRealCount(){
    		return  mBannerInfoList.size();
    	}
    	
    	@Override  
    	public void destroyItem(View view, int position, Object object) {  
    		((ViewPager) view).removeView((View) object);  
    	}  
    	
    	@Override  
    	public Object instantiateItem(View view, int position) {  
    		//对ViewPager页号求模取出View列表中要显示的项  
    		View banner = mInflater.inflate(R.layout.home_banner_viewpager_cell, null,false);
    		ImageView cellImageView = (ImageView) banner.findViewById(R.id.home_recommand_cell_imageview);
    		String imageUrl = "";
    		// Because getCount equals the list size, position is already in range and the modulo
    		// leaves it unchanged, e.g. 2 % 4 = 2; the zero check prevents a division by zero and
    		// leaves the URL empty, which shows the placeholder.
    		if (getRealCount() != 0){
    			imageUrl = mBannerInfoList.get(position % getRealCount()).getBannerResourceUrl();
    		}
    		setImageSrc(cellImageView,imageUrl);
    		cellImageView.setOnClickListener(new OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				getRealCount();
    			}
    		});
    		((ViewPager) view).addView(banner, 0);  
    		return banner;  
    	}

    	@Override  
    	public boolean isViewFromObject(View view, Object object) {  
    		// Each page's key is its own inflated view, so identity comparison matches a page to
    		// its key.
    		return view == object;  
    	}  

    	@Override  
    	public void finishUpdate(View arg0) {  

    	}  

    	@Override  
    	public void restoreState(Parcelable arg0, ClassLoader arg1) {  

    	}  

    	@Override  
    	public Parcelable saveState() {  
    		// No pager state is saved, and restoreState ignores its argument.
    		return null;  
    	}  

    	@Override  
    	public void startUpdate(View arg0) {  

    	}  

    	/**
    	 * Same placeholder rule as the activity's setImageView.
    	 */
    	private void setImageSrc(ImageView imageView, String url) {
    		if (url == null || "".equals(url)){
    			imageView.setImageResource(R.drawable.loadingimg_banner);
    		} else {
    			ImageLoaderUtil.displayImage(url, imageView, R.drawable.loadingimg_banner);
    		}
    	}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	/**
	 * Marks the dot of the selected page disabled and every other dot enabled, the convention set
	 * in initIndicator; selecting page 2 of 4 enables dots 0, 1 and 3.
	 */
	@Override
	public void onPageSelected(int index) {
		//把当前选中的点给去掉
    	//设置当前点
    	for (int i = 0; i < mImageViews.length; i++) {
    		mImageViews[index].setEnabled(false);
    		if (index != i) {
    			mImageViews[i].setEnabled(true);
    		}
    	}
	}
	
}
