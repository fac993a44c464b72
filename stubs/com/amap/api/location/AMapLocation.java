// Stand-in for AMap's location SDK: an Android Location with AMap's error code (0 = a good fix).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
	private final AMapLocException exception;

	public AMapLocation(Location location, int errorCode) {
		super(location);
		exception = new AMapLocException(errorCode);
	}

	public AMapLocException getAMapException() {
		return exception;
	}

	public static class AMapLocException {
		private final int errorCode;

		AMapLocException(int errorCode) {
			this.errorCode = errorCode;
		}

		public int getErrorCode() {
			return errorCode;
		}
	}
}
