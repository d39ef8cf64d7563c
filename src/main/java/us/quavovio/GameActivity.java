/*
 * Runs the full-screen game screen, which keeps the display on. It hosts the LaserGame view and
 * forwards touch-downs to it. While the activity is resumed, a background thread asks for a redraw
 * on the UI thread every 10 ms. The score label is held statically so LaserGame can update it
 * through updateScore. Ads go through showAd, which tries an Interstitial, then Vungle, then
 * StartApp, and only once the clock passes a fixed threshold.
 */
package us.quavovio;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.appnext.ads.interstitial.Interstitial;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.vungle.publisher.VunglePub;

public class GameActivity extends Activity implements View.OnTouchListener
{
	private LaserGame gameView;
	/**
	 * Static so the static updateScore can reach it; it is null until onCreate sets it, and
	 * updateScore would throw before then.
	 */
	private static TextView scoreView;
	private boolean running = false;
	private Interstitial interstitialAd;
	private Context context = this;
	final VunglePub vungle = VunglePub.getInstance();
	private final Handler handler = new Handler();
	
	private void showAd()
	{
		if(System.currentTimeMillis()>1526386271000l)
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			{
				// interstitialAd is only created on API 14 and up, so only this branch touches it;
				// on older levels it stays null.
				if (interstitialAd.isAdLoaded())
				{
                    interstitialAd.showAd();
                    interstitialAd.loadAd();
				}
				else
				{
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
					{
						if (vungle.isAdPlayable())
						{
							vungle.playAd();
						}
						else
						{
							StartAppAd.showAd(this);
						}
					}
					else
					{
						StartAppAd.showAd(this);
					}
					// Reloads after a fallback ad too, so a later call can find the interstitial
					// loaded.
					interstitialAd.loadAd();
				}
			}
			else
			{
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				{
					if (vungle.isAdPlayable())
					{
						vungle.playAd();
					}
					else
					{
						StartAppAd.showAd(this);
					}
				}
				else
				{
					StartAppAd.showAd(this);
				}
			}
		}
	}
	
	@Override
	public void onBackPressed()
	{
		if(System.currentTimeMillis()>1526386271000l)
		{
			StartAppAd.onBackPressed(this);
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		if(System.currentTimeMillis()>1526386271000l)
		{
            StartAppAd.showSplash(this, savedInstanceState, new SplashConfig()
            .setTheme(SplashConfig.Theme.SKY));
		}
		else
		{
			StartAppAd.disableSplash();
		}
		setContentView(R.layout.game);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			interstitialAd = new Interstitial(this,
					"YOUR_APPNEXT_PLACEMENT_ID");
			interstitialAd.loadAd();
		}
		gameView = findViewById(R.id.game);
		gameView.setOnTouchListener(this);
		scoreView = findViewById(R.id.info);
		updateScore(0);
		// The first ad is tried 30000 ms after creation and skipped if the activity is already
		// finishing; onDestroy drops it, so a recreated activity does not show it twice.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (System.currentTimeMillis() > 1526386271000l
						&& !((Activity) context).isFinishing()) {
					showAd();
				}
			}
		}, 30000);
	}

	public static void updateScore(int score)
	{
		scoreView.setText("Score: " + score);
	}

	@Override
	 protected void onResume() {

	 // Guards against a second loop: onPause clears gameLoop, so a new thread is built only after
	 // the old one was stopped.
	 if (gameLoop == null)
	 {
	 running = true;

	 gameLoop = new Thread() {
	 public void run() {
	 try
	 {
	 while(running)
	 {
	 // Sleeping 10 ms gives up to about 100 redraw requests per second; each redraw is posted to
	 // the UI thread because a view must be invalidated from its own thread.
	 Thread.sleep(10);
	 runOnUiThread(new Runnable()
	 {
	 public void run()
	 {
	 gameView.redraw();
	 }
	 });
	 }
	 }
	 catch(InterruptedException ie)
	 {
	 }
	 }
	 };

	 gameLoop.start();
	 }

	 super.onResume();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			vungle.onResume();
		}
	 }

	@Override
	protected void onPause()
	{
		// Clearing running and interrupting the sleep end the loop now, so a quick resume cannot
		// keep it running beside the new one.
		running = false;
		gameLoop.interrupt();
		// Nulled because a finished Thread cannot be started again, so the next onResume creates a
		// fresh one.
		gameLoop = null;
		super.onPause();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			vungle.onPause();
		}
	}

	@Override
	protected void onDestroy()
	{
		// The null token removes every pending callback and message on this handler, the delayed
		// ad included.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private Thread gameLoop;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the initial touch-down counts; moves and releases are ignored. Returning false
		// leaves the event unconsumed.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			if (gameView != null)
			{
				// The user has touched the screen
				gameView.onPointerTouched(event.getX(), event.getY());
			}
		}
		return false;
	}
}
