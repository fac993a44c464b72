// Stand-in for AMap's navigation SDK: what the navigation view tells its listener.
package com.amap.api.navi;

public interface AMapNaviViewListener {
	default void onLockMap(boolean isLock) {}

	default void onNaviCancel() {}

	default void onNaviMapMode(int mode) {}

	default void onNaviSetting() {}

	default void onNaviTurnClick() {}

	default void onNextRoadClick() {}

	default void onScanViewButtonClick() {}
}
