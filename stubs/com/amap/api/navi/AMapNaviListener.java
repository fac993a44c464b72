// Stand-in for AMap's navigation SDK: what the engine tells its listeners.
package com.amap.api.navi;

import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;

/**
 * Every callback here defaults to doing nothing, unlike AMap's interface, whose implementers must
 * supply each method.
 */
public interface AMapNaviListener {
	default void onArriveDestination() {}

	default void onArrivedWayPoint(int index) {}

	default void onCalculateRouteFailure(int error) {}

	default void onCalculateRouteSuccess() {}

	default void onEndEmulatorNavi() {}

	default void onGetNavigationText(int type, String text) {}

	default void onGpsOpenStatus(boolean open) {}

	default void onInitNaviFailure() {}

	default void onInitNaviSuccess() {}

	default void onLocationChange(AMapNaviLocation location) {}

	default void onNaviInfoUpdate(NaviInfo info) {}

	default void onNaviInfoUpdated(AMapNaviInfo info) {}

	default void onReCalculateRouteForTrafficJam() {}

	default void onReCalculateRouteForYaw() {}

	default void onStartNavi(int type) {}

	default void onTrafficStatusUpdate() {}
}
