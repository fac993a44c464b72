// Stand-in for AMap's navigation engine: keeps one drive route and guides along it with one sentence.
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
	public static final int DrivingDefault = 0;
	public static final int GPSNaviMode = 1;
	static final int ERROR_NO_POINT = 1;
	static final int TEXT_TYPE_GUIDE = 1;
	private static AMapNavi instance;
	private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
	private NaviLatLng start;
	private NaviLatLng end;

	public static synchronized AMapNavi getInstance(Context context) {
		if (instance == null) {
			instance = new AMapNavi();
		}
		return instance;
	}

	public void setAMapNaviListener(AMapNaviListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeAMapNaviListener(AMapNaviListener listener) {
		listeners.remove(listener);
	}

	/**
	 * This stub plans nothing: it ignores wayPoints and strategy and reports success whenever both
	 * lists are non-empty, while AMap's engine plans a real road route using them.
	 */
	public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
		final boolean found = from != null && !from.isEmpty() && to != null && !to.isEmpty();
		start = found ? from.get(0) : null;
		end = found ? to.get(to.size() - 1) : null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (AMapNaviListener listener : new ArrayList<AMapNaviListener>(listeners)) {
					if (found) {
						listener.onCalculateRouteSuccess();
					} else {
						listener.onCalculateRouteFailure(ERROR_NO_POINT);
					}
				}
			}
		});
		return found;
	}

	public boolean startNavi(int mode) {
		if (start == null) {
			return false;
		}
		float[] metres = new float[1];
		Location.distanceBetween(start.getLatitude(), start.getLongitude(), end.getLatitude(), end.getLongitude(), metres);
		String text = "目的地在直线距离" + Math.round(metres[0]) + "米外";
		for (AMapNaviListener listener : new ArrayList<AMapNaviListener>(listeners)) {
			listener.onStartNavi(mode);
			listener.onGetNavigationText(TEXT_TYPE_GUIDE, text);
		}
		return true;
	}
}
