// Stand-in for AMap's navigation map view: a plain placeholder in the navigation screen.
package com.amap.api.navi;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AMapNaviView extends View {
	public AMapNaviView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(0x2e, 0x7d, 0x32));
	}
}
