// Stand-in for AMap's location SDK: hands on to Android's LocationManager ("lbs" is the network provider).
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public class LocationManagerProxy {
	static final int ERROR_PROVIDER_DISABLED = 1;
	private final LocationManager manager;

	private LocationManagerProxy(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
		// AMap's "lbs" provider is its own network positioning service, but this stub substitutes
		// Android's network provider for it.
		final String name = "lbs".equals(provider) ? LocationManager.NETWORK_PROVIDER : provider;
		if (!manager.isProviderEnabled(name)) {
			listener.onLocationChanged(new AMapLocation(new Location(name), ERROR_PROVIDER_DISABLED));
			return;
		}
		final boolean once = minTime < 0;
		manager.requestLocationUpdates(name, Math.max(minTime, 0), minDistance, new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				if (once) {
					manager.removeUpdates(this);
				}
				listener.onLocationChanged(new AMapLocation(location, 0));
			}

			@Override
			public void onProviderDisabled(String disabled) {
				manager.removeUpdates(this);
				listener.onLocationChanged(new AMapLocation(new Location(disabled), ERROR_PROVIDER_DISABLED));
			}
		}, Looper.getMainLooper());
	}
}
