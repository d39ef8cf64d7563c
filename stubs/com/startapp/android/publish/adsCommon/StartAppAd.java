// Stand-in for StartApp's ads (no ad server here): each ad that would be shown writes one line
// to the log under "StartApp".
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.startapp.android.publish.ads.splash.SplashConfig;

public class StartAppAd {
	private static boolean splashDisabled;

	public static void showAd(Context context) {
		Log.i("StartApp", "ad shown");
	}

	public static void onBackPressed(Context context) {
		Log.i("StartApp", "back-press ad shown");
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
		// Only logs, where the SDK shows a splash screen; the flag is static and is never cleared.
		if (!splashDisabled) {
			Log.i("StartApp", "splash shown");
		}
	}

	public static void disableSplash() {
		splashDisabled = true;
	}
}
