/*
 * Reads navigation guidance aloud. One controller exists per process, built from the application
 * context. The first call to startSpeaking creates an Android TextToSpeech and registers the
 * controller with the AMapNavi engine. After that, each guidance text the engine passes on is
 * queued for speech. startSpeaking must come before any guidance arrives, because mTts is null
 * until it runs.
 */
package com.norlevik.platform.activity;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;

public class TTSController implements AMapNaviListener {
	private static TTSController ttsManager;
	private final Context mContext;
	TextToSpeech mTts;

	private TTSController(Context context) {
		mContext = context;
	}

	public static synchronized TTSController getInstance(Context context) {
		if (ttsManager == null) {
			// Keeps the application context rather than the caller's, so the process-wide instance
			// never pins an activity.
			ttsManager = new TTSController(context.getApplicationContext());
		}
		return ttsManager;
	}

	public void startSpeaking() {
		// Repeat calls do nothing, so only one speech engine exists and the controller registers
		// only once.
		if (mTts == null) {
			mTts = new TextToSpeech(mContext, null);
			AMapNavi.getInstance(mContext).setAMapNaviListener(this);
		}
	}

	@Override
	public void onGetNavigationText(int type, String text) {
		// QUEUE_ADD puts the text after anything still being spoken instead of cutting it off.
		mTts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
	}
}
