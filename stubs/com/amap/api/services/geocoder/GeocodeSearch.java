// Replacement for AMap's geocoding web service: looks names up in a small gazetteer of real places.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
	static final int CODE_NO_NAME = 24;
	// formatted address, latitude, longitude
	private static final Object[][] GAZETTEER = {
		{"北京市东城区东长安街天安门", 39.908823, 116.397470},
		{"上海市黄浦区中山东一路外滩", 31.240018, 121.490317},
		{"广东省广州市海珠区广州塔", 23.106414, 113.324553},
	};
	private OnGeocodeSearchListener listener;

	public interface OnGeocodeSearchListener {
		void onGeocodeSearched(GeocodeResult result, int rCode);

		void onRegeocodeSearched(RegeocodeResult result, int rCode);
	}

	/**
	 * The context is ignored because lookups run against the three-entry table below rather than
	 * AMap's online geocoding service, so only those places can ever match.
	 */
	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public void getFromLocationNameAsyn(GeocodeQuery query) {
		final GeocodeResult result = query.name == null || query.name.isEmpty() ? null : new GeocodeResult(find(query));
		final OnGeocodeSearchListener target = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				target.onGeocodeSearched(result, result == null ? CODE_NO_NAME : 0);
			}
		});
	}

	private static List<GeocodeAddress> find(GeocodeQuery query) {
		List<GeocodeAddress> found = new ArrayList<GeocodeAddress>();
		for (Object[] place : GAZETTEER) {
			String address = (String) place[0];
			boolean inCity = query.city == null || address.contains(query.city);
			if (inCity && address.contains(query.name)) {
				found.add(new GeocodeAddress(new LatLonPoint((Double) place[1], (Double) place[2]), address));
			}
		}
		return found;
	}
}
