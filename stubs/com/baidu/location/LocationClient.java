// Stand-in for the Baidu location SDK's client, over the device: fixes from Android's LocationManager, streets from its Geocoder.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 定位客户端。start 后每个定位间隔从系统定位服务（GPS，及网络）取一次位置，
 * 在主线程交给监听者；要求地址时用系统 Geocoder 查出街道。
 */
public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final LocationListener systemListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			// Listeners hear only successful fixes here; the SDK also calls them with a failed
			// result whose location type holds the error code.
			if (started) {
				BDLocation bdLocation = toBDLocation(location);
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(bdLocation);
				}
			}
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	public LocationClient(Context context) {
		this.context = context.getApplicationContext();
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		LocationManager manager = locationManager();
		List<String> providers = manager.getAllProviders();
		if (option.openGps && providers.contains(LocationManager.GPS_PROVIDER)) {
			// scanSpan goes to Android unchanged, so 0 means updates as often as possible; the SDK
			// takes a span under 1000 ms as one fix only.
			manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.scanSpan, 0, systemListener,
					Looper.getMainLooper());
		}
		if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
			manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, option.scanSpan, 0, systemListener,
					Looper.getMainLooper());
		}
	}

	public void stop() {
		started = false;
		locationManager().removeUpdates(systemListener);
	}

	private LocationManager locationManager() {
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	private BDLocation toBDLocation(Location location) {
		Address address = null;
		if (option.isNeedAddress) {
			try {
				List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(),
						location.getLongitude(), 1);
				if (found != null && !found.isEmpty()) {
					address = found.get(0);
				}
			} catch (IOException e) {
				// 无法查询地址：结果不带地址
			}
		}
		return new BDLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy(),
				address != null, address == null ? null : address.getThoroughfare());
	}
}
