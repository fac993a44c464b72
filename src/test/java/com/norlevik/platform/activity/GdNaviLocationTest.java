/*
 * Drives the GdNaviLocation screen end to end under Robolectric. Each case starts the screen with
 * a place name and the city 北京 and switches the network location provider on or off. It then feeds
 * one location fix and runs the main looper so the queued location, geocoding and route callbacks
 * fire. Each case checks whether the screen handed over to SimpleViewActivity, which toast it
 * showed and that it finished. The last case opens the navigation screen from the started intent
 * and checks the spoken guidance.
 */
package com.norlevik.platform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GdNaviLocationTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Returns the activity after it has been torn down, so callers can still check isFinishing,
	 * the latest toast and the intents it started.
	 */
	private GdNaviLocation navigate(String location, boolean locationOn) {
		LocationManager manager = app.getSystemService(LocationManager.class);
		// Set before setup so that any location request the activity makes while it is created
		// already sees the provider on or off.
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, locationOn);
		Intent intent = new Intent(app, GdNaviLocation.class).putExtra("location", location).putExtra("city", "北京");
		ActivityController<GdNaviLocation> controller = Robolectric.buildActivity(GdNaviLocation.class, intent).setup();
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(39.9042);
		fix.setLongitude(116.4074);
		shadowOf(manager).simulateLocation(fix);
		// Location listeners, geocoding results and route results are all delivered through the
		// main looper, so they run only here.
		shadowOf(Looper.getMainLooper()).idle();
		GdNaviLocation activity = controller.get();
		// Tear-down comes after idling, so every pending callback has finished first.
		controller.pause().stop().destroy();
		return activity;
	}

	@Test
	public void navigatesToNamedPlace() {
		// With the city 北京, 天安门 matches the first gazetteer entry, whose address contains both
		// names, so a route can be planned and navigation is expected to start.
		GdNaviLocation activity = navigate("天安门", true);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(SimpleViewActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void errorsToastAndFinish() {
		// With the provider off no fix can arrive, and the location-error toast is expected.
		assertTrue(navigate("天安门", false).isFinishing());
		assertEquals("定位出现异常,无法导航", ShadowToast.getTextOfLatestToast());
		// 月球 appears in no gazetteer address, so the lookup answers code 0 with an empty list. An
		// empty name instead gets a null result with CODE_NO_NAME. That is why the two cases
		// expect different toasts.
		assertTrue(navigate("月球", true).isFinishing());
		assertEquals("抱歉，此地址无法导航", ShadowToast.getTextOfLatestToast());
		assertTrue(navigate("", true).isFinishing());
		assertEquals("抱歉,找不到对应的地址", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void navigationScreenSpeaksGuidance() {
		// Reuses the intent GdNaviLocation started, so the navigation screen runs with whatever
		// route the shared engine holds after navigate.
		Intent started = shadowOf(navigate("天安门", true)).getNextStartedActivity();
		Robolectric.buildActivity(SimpleViewActivity.class, started).setup();
		// This works only if TTSController.startSpeaking has already run, since that creates mTts
		// and registers for guidance. The sentence carries the straight-line distance rounded to
		// whole metres, hence the \d+ pattern.
		String spoken = shadowOf(TTSController.getInstance(app).mTts).getLastSpokenText();
		assertTrue(spoken, spoken.matches("目的地在直线距离\\d+米外"));
	}
}
