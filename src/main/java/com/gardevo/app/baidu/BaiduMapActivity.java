/*
 * Shows the user's position on a Baidu map and opens a driving route from there to a destination
 * passed in as LATITUDE and LONGITUDE extras. The location client delivers a fix every second to
 * MyLocationListenner, which moves the location marker and, on the first fix only, records the
 * start point and street name and centers the map. The navigation button reverse-geocodes the
 * destination to get its address, then hands start and end to the Baidu Maps route planner.
 * SDKReceiver turns the SDK's key-check and network broadcasts into toasts, and onDestroy tears
 * all of this down.
 */
package com.gardevo.app.baidu;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.IllegalNaviArgumentException;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.gardevo.app.R;
import com.gardevo.app.framework.widget.MyToast;

/**
 * 百度地图定位
 * 
 * 
 */
public class BaiduMapActivity extends Activity {
	// 纬度
	public static final String LATITUDE = "LATITUDE";
	// 经度
	public static final String LONGITUDE = "LONGITUDE";

	// 定位相关
	private LocationClient mLocClient;
	private MyLocationListenner myListener = new MyLocationListenner();
	private MyLocationConfiguration.LocationMode mCurrentMode;
	private BitmapDescriptor mCurrentMarker;

	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private SDKReceiver sdkReceiver;

	/**
	 * Cleared by the first accepted fix, so later fixes only update the marker and never move the
	 * camera again.
	 */
	boolean isFirstLoc = true; // 是否首次定位

	/**
	 * Start point of the route; it stays null until the first fix arrives.
	 */
	private LatLng currentLatLng;
	private LatLng endLatLng;
	private TextView currentLocation;
	private TextView navigation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 复用标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.location_main_layout);
		init();
	}

	private void init() {
		findViews();
		registerReceiver();
		initLocation();
	}

	// 查看控件
	private void findViews() {
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		currentLocation = (TextView) findViewById(R.id.my_location);
		navigation = (TextView) findViewById(R.id.baidumap_navigation);
		// Missing extras default to 0, giving a destination of latitude 0, longitude 0.
		endLatLng = new LatLng(getIntent().getDoubleExtra(LATITUDE, 0),
				getIntent().getDoubleExtra(
						LONGITUDE, 0));

		navigation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ReverseGeoCodeOption option = new ReverseGeoCodeOption();
				final GeoCoder geoCoder = GeoCoder.newInstance();
				final RouteParaOption routePara = new RouteParaOption();
				geoCoder.reverseGeoCode(option.location(endLatLng));

				geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

					@Override
					public void onGetReverseGeoCodeResult(
							ReverseGeoCodeResult result) {
						// A new GeoCoder is made on each click and destroyed in its own callback,
						// so each click releases what it created.
						geoCoder.destroy();
						if (result != null) {
							// The start name is whatever the first fix put in currentLocation,
							// which is empty when that fix had no address.
							routePara.startName(currentLocation.getText()
									.toString());
							routePara.startPoint(currentLatLng);
							routePara.endName(result.getAddress());
							routePara.endPoint(endLatLng);
							try {
								BaiduMapRoutePlan.openBaiduMapDrivingRoute(
										routePara,
										BaiduMapActivity.this);
								BaiduMapNavigation.setSupportWebNavi(true);

							} catch (BaiduMapAppNotSupportNaviException e) {
								MyToast.show(BaiduMapActivity.this, "版本过低,请下载高版本地图");
							} catch (IllegalNaviArgumentException e) {
								MyToast.show(BaiduMapActivity.this, "非法导航参数");
							}
						}
					}

					@Override
					public void onGetGeoCodeResult(GeoCodeResult arg0) {

					}
				});
			}
		});
	}

	// 初始化方法
	private void initLocation() {
		// 定位初始化
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL; // 定位模式
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();

		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				mCurrentMode, true, mCurrentMarker));
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		// 定位初始化
		mLocClient = new LocationClient(this);
		// The listener is registered before start so the first fix is not missed.
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		// bd09ll asks for coordinates in Baidu's own latitude and longitude system, the one the
		// map and route planner take.
		option.setCoorType("bd09ll"); // 设置坐标类型
		// A span of 1000 ms requests a fix every second, each passing through onReceiveLocation.
		option.setScanSpan(1000);// 定期定位时间段
		// Needed for hasAddr and getStreet to give a street on the first fix.
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	/**
	 * 注册 SDK 广播监听者
	 */
	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("permission check ok");
		filter.addAction("permission check error");
		filter.addAction("network error");
		sdkReceiver = new SDKReceiver();
		// Registered in init and unregistered in onDestroy; the two must stay paired or the
		// receiver leaks.
		registerReceiver(sdkReceiver, filter);
	}

	@Override
	protected void onPause() {
		// The MapView follows the activity lifecycle through these forwarding calls.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		mLocClient.stop();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		// Nulling the view makes onReceiveLocation drop any fix that arrives after destruction.
		mMapView = null;
		unregisterReceiver(sdkReceiver);
		BaiduMapRoutePlan.finish(this);
		super.onDestroy();
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;

			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius()).direction(100)
					.latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			if (isFirstLoc) {
				isFirstLoc = false;
				// Without an address the label is blanked, and that empty text later becomes the
				// route's start name.
				currentLocation.setText(location.hasAddr() ? location
						.getStreet() : "");
				currentLatLng = new LatLng(location.getLatitude(), location
						.getLongitude());
				MapStatus.Builder builder = new MapStatus.Builder();
				float maxZoom = mBaiduMap.getMaxZoomLevel();
				// The camera zooms to four levels below the maximum; with a maximum of 21 that is
				// zoom 17.
				builder.target(currentLatLng).zoom(maxZoom - 4);
				mBaiduMap.animateMapStatus(MapStatusUpdateFactory
						.newMapStatus(builder.build()));
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/**
	 * 构造广播监听类，监听 SDK key 验证以及网络异常广播
	 */
	public class SDKReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String s = intent.getAction();
			// A key-check failure and a network error both show the same failure toast; any other
			// action is ignored.
			if (s.equals("permission check error")) {
				MyToast.show(context, "定位失败");
			} else if (s.equals("permission check ok")) {
				MyToast.show(context, "定位成功");
			} else if (s.equals("network error")) {
				MyToast.show(context, "定位失败");
			}
		}
	}
}
