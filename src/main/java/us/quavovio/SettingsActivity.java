/*
 * Lets the player choose pointer size, speed and sprite, and stores each choice in the
 * package-named SharedPreferences that LaserGame reads. The play button starts GameActivity. The
 * two seek bars write their value on every change, while the chosen pointer is stored only when
 * play is tapped. Pointers 1 and 2 stay locked until the unlock dialog clears the locked1 or
 * locked2 flag; onResume and that dialog both refresh the lock icons from those flags. Creation
 * either asks for a rating or shows an ad, using the same ad chain as GameActivity.
 */
package us.quavovio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.appnext.ads.interstitial.Interstitial;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.vungle.publisher.VunglePub;

public class SettingsActivity extends Activity {
	private SeekBar sizeSeekBar;
	private SeekBar speedSeekBar;
	private ImageView playButton;
	private ImageView pointer1Image;
	private ImageView pointer2Image;
	private ImageView pointer3Image;
	private ImageView locked1Image;
	private ImageView locked2Image;
	/**
	 * Created only on API 14 and up; the version check in showAd keeps it from being used while
	 * null.
	 */
	private Interstitial interstitialAd;
	private Context context = this;
	final VunglePub vungle = VunglePub.getInstance();
	/**
	 * 0, 1 or 2, the pointer values LaserGame maps to sprites. It starts at 0 on every creation
	 * and becomes 1 or 2 only after the matching lock flag reads false.
	 */
	int selectedPointer = 0;
	private SharedPreferences prefs;

	private void showAd()
	{
		if(System.currentTimeMillis()>1526386271000l)
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			{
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
	protected void onPause()
	{
		super.onPause();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			vungle.onPause();
		}
	}

	/**
	 * Pointer 1 clears locked1 and pointer 2 clears locked2; any other value clears nothing.
	 * Unlocking does not select the pointer, so the player has to tap it again.
	 */
	private void showUnlockDialog(final int pointer) {

		new AlertDialog.Builder(context)
				.setTitle("UNLOCK")
				.setMessage("Open ads to unlock the pointer")
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								if (System.currentTimeMillis() > 1526386271000l)
								{
									showAd();
								}
								if (pointer == 1)
								{
									prefs.edit().putBoolean("locked1", false)
											.commit();
								} else if (pointer == 2)
								{
									prefs.edit().putBoolean("locked2", false)
											.commit();
								}

								// Refreshes the lock icons at once, with a missing flag counting
								// as locked, just as in onResume.
								if (prefs.getBoolean("locked1", true))
								{
									locked1Image.setVisibility(ImageView.VISIBLE);
								}
								else
								{
									locked1Image.setVisibility(ImageView.INVISIBLE);
								}

								if (prefs.getBoolean("locked2", true))
								{
									locked2Image.setVisibility(ImageView.VISIBLE);
								}
								else
								{
									locked2Image.setVisibility(ImageView.INVISIBLE);
								}
							}
						})
				.setNegativeButton(android.R.string.no,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Declining still shows an ad; showAd applies the time threshold
								// itself.
								showAd();
							}
						})
				.setIcon(android.R.drawable.ic_dialog_alert).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

		setContentView(R.layout.settings);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			interstitialAd = new Interstitial(this,
					"YOUR_APPNEXT_PLACEMENT_ID");

			interstitialAd.loadAd();
		}

		prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);

		sizeSeekBar = findViewById(R.id.seekBar1);
		speedSeekBar = findViewById(R.id.seekBar2);

		// Both bars run from 0 to 5. LaserGame turns size into the divisor 7 - size and speed into
		// speed * 2 + 4. So size 0 gives a pointer one seventh of the screen width and size 5 one
		// half, while speed 0 moves 4 px per drawn frame and speed 5 moves 14.
		sizeSeekBar.setMax(5);
		speedSeekBar.setMax(5);

		// Missing keys default to 2, the same default LaserGame uses.
		sizeSeekBar.setProgress(prefs.getInt("size", 2));
		speedSeekBar.setProgress(prefs.getInt("speed", 2));

		sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Written on every change with commit, which writes synchronously, so these two
				// values do not wait for the play button.
				prefs.edit().putInt("size", progress).commit();
			}
		});

		speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				prefs.edit().putInt("speed", progress).commit();

			}
		});

		playButton = findViewById(R.id.imageView1);
		playButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The pointer choice is saved only here, just before GameActivity starts; its
				// LaserGame reads the value once, in its constructor.
				prefs.edit().putInt("pointer", selectedPointer).commit();
				startActivity(new Intent(context, GameActivity.class));

			}
		});

		pointer1Image = findViewById(R.id.pointer1);
		pointer2Image = findViewById(R.id.pointer2);
		pointer3Image = findViewById(R.id.pointer3);

		locked1Image = findViewById(R.id.locked1);
		locked2Image = findViewById(R.id.locked2);

		pointer1Image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedPointer = 0;
				// Selection is shown by multiplying the other two images with gray and clearing
				// the chosen image's filter.
				pointer2Image.setColorFilter(Color.GRAY,PorterDuff.Mode.MULTIPLY);
				pointer3Image.setColorFilter(Color.GRAY,PorterDuff.Mode.MULTIPLY);

				pointer1Image.setColorFilter(null);
			}
		});

		pointer2Image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// This image selects pointer 1, and a missing flag reads as locked, so it opens
				// the unlock dialog until locked1 has been cleared.
				if (!prefs.getBoolean("locked1", true))
				{
					selectedPointer = 1;
					pointer1Image.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
					pointer3Image.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);

					pointer2Image.setColorFilter(null);
				}
				else
				{
					showUnlockDialog(1);
				}
			}
		});

		pointer3Image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				if (!prefs.getBoolean("locked2", true))
				{
					selectedPointer = 2;
					pointer1Image.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
					pointer2Image.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);

					pointer3Image.setColorFilter(null);
				}
				else
				{
					showUnlockDialog(2);
				}
			}
		});

		// The initial look matches selectedPointer 0, whatever pointer was saved before.
		pointer2Image.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
		pointer3Image.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);

		prefs = getSharedPreferences(context.getPackageName(), MODE_PRIVATE);

		// Ask for a rating from the second launch on until the user has rated
		if (!prefs.getBoolean("t", false) && prefs.getBoolean("first", false))
		{

			// Not cancelable, so the dialog closes only through one of its two buttons.
			new AlertDialog.Builder(context).setTitle("Request")
					.setCancelable(false)
					.setMessage("Please rate our app if you like it!")
					.setNegativeButton("Not now", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (System.currentTimeMillis() > 1526386271000l)
							{
								showAd();
							}
						}
					}).setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// If starting the market intent throws, an ad is shown instead; t is
							// set in both cases, so the request does not appear again.
							try {
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.setData(Uri
										.parse("market://details?id="
												+ context.getPackageName()));
								context.startActivity(intent);
							} catch (Exception ex) {
								showAd();
							}
							SharedPreferences.Editor editor = prefs.edit();
							editor.putBoolean("t", true);
							editor.commit();
						}
					}).show();
		}
		else
		{
			// Launches without the rating request show an ad right away, as long as the threshold
			// has passed.
			if (System.currentTimeMillis() > 1526386271000l)
			{
				showAd();
			}
		}

		// Written after the check, so the check on this creation still reads the previous value.
		prefs.edit().putBoolean("first", true).commit();

	}

	@Override
	protected void onResume()
	{
		// Icons are refreshed before super.onResume, each flag counting as locked when missing;
		// INVISIBLE keeps the icon's layout space.
		if (prefs.getBoolean("locked1", true))
		{
			locked1Image.setVisibility(ImageView.VISIBLE);
		}
		else
		{
			locked1Image.setVisibility(ImageView.INVISIBLE);
		}

		if (prefs.getBoolean("locked2", true))
		{
			locked2Image.setVisibility(ImageView.VISIBLE);
		}
		else
		{
			locked2Image.setVisibility(ImageView.INVISIBLE);
		}

		super.onResume();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			vungle.onResume();
		}

	}
}
