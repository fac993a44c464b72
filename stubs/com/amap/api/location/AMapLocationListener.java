// Stand-in for AMap's location SDK: the listener that LocationManagerProxy hands each fix to.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
	void onLocationChanged(AMapLocation location);
}
