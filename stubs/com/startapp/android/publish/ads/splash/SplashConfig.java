// Stand-in for StartApp's splash settings: the splash stand-in draws nothing, so the theme is
// only accepted.
package com.startapp.android.publish.ads.splash;

public class SplashConfig {
	public enum Theme { SKY }

	public SplashConfig setTheme(Theme theme) {
		return this;
	}
}
