/*
 * Shows a bare navigation map view as the whole screen and starts GPS navigation on the shared
 * AMapNavi engine as soon as the screen is created.
 */
package com.norlevik.platform.activity;

import android.app.Activity;
import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;

public class SimpleViewActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new AMapNaviView(this));
		// No route is planned here, so navigation follows whichever route the engine was last
		// asked to calculate.
		AMapNavi.getInstance(this).startNavi(AMapNavi.GPSNaviMode);
	}
}
