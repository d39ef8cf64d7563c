// Stand-in for StartApp's SDK set-up (no ad server here): writes one line to the log under
// "StartApp".
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
	public static void init(Context context, String appId, boolean returnAds) {
		// Only logs, where the SDK initialises itself; returnAds is ignored.
		Log.i("StartApp", "init " + appId);
	}
}
