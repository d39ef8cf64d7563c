// Stand-in for Vungle's publisher SDK (no ad server here). The app never initialises it, so no
// ad is ever cached and playable; each call writes one line to the log under "Vungle".
package com.vungle.publisher;

import android.util.Log;

public class VunglePub {
	private static final VunglePub instance = new VunglePub();

	public static VunglePub getInstance() {
		return instance;
	}

	public boolean isAdPlayable() {
		return false;
	}

	public void playAd() {
		// Only logs, where the SDK plays a video ad.
		Log.i("Vungle", "ad played");
	}

	public void onResume() {
		Log.i("Vungle", "resume");
	}

	public void onPause() {
		Log.i("Vungle", "pause");
	}
}
