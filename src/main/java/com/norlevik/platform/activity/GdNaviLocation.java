/*
 * Resolves a destination by name and starts in-app driving route planning. onCreate reads the
 * destination text and city from the launching Intent, then calculateRoute asks for a location
 * fix. That fix becomes the start point and triggers an asynchronous geocode of the destination,
 * whose first match becomes the end point passed to AMapNavi.calculateDriveRoute. A calculated
 * route opens SimpleViewActivity, while a failed fix, geocode or route shows a toast. Every
 * outcome finishes this activity, and each step needs state set by the step before it.
 */
package com.norlevik.platform.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.norlevik.m.gdba.R;

import java.util.ArrayList;

public class GdNaviLocation extends Activity implements AMapNaviListener,AMapNaviViewListener,GeocodeSearch.OnGeocodeSearchListener{
	private LocationManagerProxy mLocationManger;
	private TextView jwdTextView;
	private Context context;
	private ProgressDialog progDialog = null;// 搜索时进度条
	private boolean mIsGetGPS = false;
	private GeocodeSearch geocoderSearch;
	private String addressName;
	//起始位置
	private NaviLatLng mNaviStart = new NaviLatLng();	
	//终点位置
	private NaviLatLng mNaviEnd = new NaviLatLng();
	private ArrayList<NaviLatLng> mStartPoints = new ArrayList<NaviLatLng>();
	private ArrayList<NaviLatLng> mEndPoints = new ArrayList<NaviLatLng>();
	private ProgressDialog mGPSProgressDialog;
	private ProgressDialog mRouteCalculatorProgressDialog;
	private String weizhi;
	private String locationString = "天安门";
	private String city = "北京";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getStringExtra returns null when an extra is absent, so these lines replace the field
		// defaults even then, and a null city goes straight into the GeocodeQuery.
		locationString = getIntent().getStringExtra("location");
		city  = getIntent().getStringExtra("city");
		// The geocoder and its listener are set up before calculateRoute, because the location
		// callback calls getLatlon, which uses geocoderSearch at once.
		geocoderSearch = new GeocodeSearch(this);
		geocoderSearch.setOnGeocodeSearchListener(this);
		progDialog = new ProgressDialog(this);
		context = this;
		setContentView(R.layout.test);
		calculateRoute();
		// Speech is started on the shared TTSController instance while route planning is still
		// running.
		TTSController.getInstance(this).startSpeaking();
	}

	private void calculateRoute() {
			// mIsGetGPS starts false, so the call from onCreate always requests location; the else
			// branch only clears a flag set by an earlier successful fix.
			if(!mIsGetGPS){
				mLocationManger = LocationManagerProxy.getInstance(this);
				// The result comes back through mLocationListener.onLocationChanged(AMapLocation),
				// which drives the rest of the chain.
				mLocationManger.requestLocationData("lbs", -1, 15,mLocationListener);	
			}else{
				mIsGetGPS = false;
			}
	}

	@Override
	public void onLockMap(boolean isLock) {
	
	}

	@Override
	public void onNaviCancel() {
	}

	@Override
	public void onNaviMapMode(int isLock) {
	}

	@Override
	public void onNaviSetting() {
	}

	@Override
	public void onNaviTurnClick() {
	}

	@Override
	public void onNextRoadClick() {
	}

	@Override
	public void onScanViewButtonClick() {
	}

	@Override
	public void onArriveDestination() {
	}

	@Override
	public void onArrivedWayPoint(int arg0) {
	}

	@Override
	public void onCalculateRouteFailure(int error) {
		showToast("规划失败,错误码"+error);
		// This dialog is created in onGeocodeSearched just before calculateDriveRoute, so it
		// exists by the time route callbacks arrive for that request.
		mRouteCalculatorProgressDialog.dismiss();
		finish();
	}

	@Override
	public void onCalculateRouteSuccess() {
		mRouteCalculatorProgressDialog.dismiss();
		// On success control passes to SimpleViewActivity, and this activity closes so back
		// navigation skips it.
		Intent intent = new Intent(this,SimpleViewActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onEndEmulatorNavi() {
	}

	@Override
	public void onGetNavigationText(int arg0, String arg1) {
	}

	@Override
	public void onGpsOpenStatus(boolean arg0) {
	}

	@Override
	public void onInitNaviFailure() {
	}

	@Override
	public void onInitNaviSuccess() {
		
	}

	@Override
	public void onLocationChange(AMapNaviLocation arg0) {

	}

	@Override
	public void onNaviInfoUpdate(NaviInfo arg0) {
	}

	@Override
	@Deprecated
	public void onNaviInfoUpdated(AMapNaviInfo arg0) {
	}

	@Override
	public void onReCalculateRouteForTrafficJam() {
	}

	@Override
	public void onReCalculateRouteForYaw() {
	}

	@Override
	public void onStartNavi(int arg0) {
	}

	@Override
	public void onTrafficStatusUpdate() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// AMapNavi is reached through getInstance, and this activity registered itself as its
		// listener in onGeocodeSearched, so it must unregister on destroy.
		AMapNavi.getInstance(this).removeAMapNaviListener(this);	
	}
	private AMapLocationListener mLocationListener = new AMapLocationListener() {

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		
		}

		@Override
		public void onProviderEnabled(String provider) {
		
		}

		@Override
		public void onProviderDisabled(String provider) {
			
		}

		@Override
		public void onLocationChanged(Location location) {
			
		}

		@Override
		public void onLocationChanged(AMapLocation aLocation) {
			// Only a non-null fix whose exception error code is 0 counts as success; any other
			// result ends the activity, because no start point exists to route from.
			if (aLocation!=null && aLocation.getAMapException().getErrorCode() == 0) {
				mIsGetGPS = true;
				mNaviStart = new NaviLatLng(aLocation.getLatitude(), aLocation.getLongitude());			
				// The two coordinates are joined with no separator, so latitude 39.9 and longitude
				// 116.4 give "位置39.9116.4".
				weizhi = "位置"+mNaviStart.getLatitude()+mNaviStart.getLongitude();
				getLatlon(locationString);
			}
			else {
				showToast("定位出现异常,无法导航");
				finish();
			}
		}
	};
	
	public void getLatlon(String name ){
	    // The query pairs the name with the city field, so the same place name can resolve
	    // differently for each city the Intent supplies.
	    GeocodeQuery query = new GeocodeQuery(name, city);
		geocoderSearch.getFromLocationNameAsyn(query);
	}
/**
 * 显示进度条对话框
 */
public void showDialog() {
    progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    progDialog.setIndeterminate(false);
    progDialog.setCancelable(true);
    progDialog.setMessage("正在获取地址");
    progDialog.show();
}

/**
 * 隐藏进度条对话框
 */
public void dismissDialog() {
    if (progDialog != null) {
        progDialog.dismiss();
    }
}

// 定位GPS的进度框
private void showGPSProgressDialog(){
    // The dialog is built only once and reused on later calls; style and message are set again
    // each time.
    if(mGPSProgressDialog == null)
	mGPSProgressDialog = new ProgressDialog(this);
	mGPSProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	mGPSProgressDialog.setIndeterminate(false);
	mGPSProgressDialog.setCancelable(true);
	mGPSProgressDialog.setMessage("定位中...");
	mGPSProgressDialog.show();
}

private void dissmissGPSProgressDialog(){
    if(mGPSProgressDialog != null){
    	mGPSProgressDialog.dismiss();
    }
}

/**
 * 发送Toast消息
 */
private void showToast(String tString){
	Toast.makeText(this, tString, Toast.LENGTH_SHORT).show();
}

@Override
public void onGeocodeSearched(GeocodeResult result, int rCode) {
    // Only code 0 leads to route planning; every other code shows a message and finishes.
    if (rCode == 0) {
		// A success code with a null or empty address list is still treated as a failure.
		if (result != null && result.getGeocodeAddressList() != null&& result.getGeocodeAddressList().size() > 0) {
			
			// Only the first geocode match is used, even when several addresses match.
			GeocodeAddress address = result.getGeocodeAddressList().get(0);
			addressName = "经纬度值:" + address.getLatLonPoint() + "\n位置描述:" + address.getFormatAddress();
			mNaviEnd = new NaviLatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude());
			Log.d("获取的位置信息",addressName);
			// Each list gains one point here, giving a single start and a single end for
			// calculateDriveRoute.
			mStartPoints.add(mNaviStart);
			mEndPoints.add(mNaviEnd);
			String teString = "开始地址" +mNaviStart.getLatitude()+mNaviStart.getLongitude()+ "结束地址"+mNaviEnd.getLatitude()+mNaviEnd.getLongitude();
			Log.d("位置", teString);
			mRouteCalculatorProgressDialog = new ProgressDialog(context);
			mRouteCalculatorProgressDialog.setCancelable(true);
			AMapNavi.getInstance(context).setAMapNaviListener(this);
			// Null means no waypoints. The result is reported to onCalculateRouteSuccess or
			// onCalculateRouteFailure through the listener registered on the line above.
			AMapNavi.getInstance(context).calculateDriveRoute(mStartPoints,mEndPoints,null, AMapNavi.DrivingDefault);
			mRouteCalculatorProgressDialog.show();		
		} else {
			showToast("抱歉，此地址无法导航");
			finish();
		}
	} else if (rCode == 27) {
		showToast("未知的主机，不能获取地址");
		finish();
	} else if (rCode == 32) {
		showToast("服务器异常");
		finish();
	} else {
		// Each listed code picks its own message, and any unlisted non-zero code falls through to
		// the generic message at the end.
		if (rCode == 21) {
			showToast("抱歉，操作异常");
		} else if (rCode == 22) {

			showToast("抱歉，连接存在异常，请检查网络是否通畅");
		} else if (rCode == 23) {

			showToast("连接超时");
		} else if (rCode == 24) {

			showToast("抱歉,找不到对应的地址");
		} else if (rCode == 25) {

			showToast("抱歉，发生异常");
		} else if (rCode == 26) {
			showToast("抱歉，访问的地址有错误");
		} else if (rCode == 28) {

			showToast("抱歉，连接服务器失败");
			
		} else if (rCode == 30) {
			showToast("抱歉，网络通讯发生异常");
		} else if (rCode == 31) {
			showToast("抱歉，服务器异常");
		} else if (rCode == 33) {

			showToast("抱歉，服务返回信息失败");

		} else if (rCode == 34) {

			showToast("抱歉，服务维护中，请稍后");
		} else if (rCode == 36) {
			showToast("抱歉，请求有误");
		} else {
			showToast("抱歉，服务出错");
		}
	    finish();
	}
}

/**
 * Only forward geocoding is requested in this activity, so this callback has nothing to handle.
 */
@Override
public void onRegeocodeSearched(RegeocodeResult arg0, int arg1) {

}

}
