// Stand-in for Appnext's interstitial ad (no ad server here): loadAd leaves a blank ad loaded,
// showAd uses it up and writes one line to the log under "Appnext".
package com.appnext.ads.interstitial;

import android.content.Context;
import android.util.Log;

public class Interstitial {
	private final String placementId;
	private boolean loaded;

	public Interstitial(Context context, String placementId) {
		this.placementId = placementId;
	}

	/**
	 * The ad is loaded at once and never fails, unlike the SDK's network fetch.
	 */
	public void loadAd() {
		loaded = true;
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	public void showAd() {
		if (loaded) {
			loaded = false;
			Log.i("Appnext", "interstitial shown: " + placementId);
		}
	}
}
