/*
 * Robolectric tests of SettingsActivity against the preferences file it uses. open resets the
 * dialog shadow and builds a fresh activity. click presses a dialog button, runs the posted work
 * and reports how many Appnext interstitials have been logged so far. The tests cover the seek
 * bars and Play, unlocking a pointer, and the rating prompt.
 */
package us.quavovio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("us.quavovio", 0);

    private static SettingsActivity open() {
        // Reset first, so getLatestAlertDialog covers only this open and is null when it showed
        // none.
        ShadowAlertDialog.reset();
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** Clicks a button of the latest dialog and returns how many interstitials have been shown. */
    private static int click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The count is cumulative over every open and click so far in the test.
        return ShadowLog.getLogsForTag("Appnext").size();
    }

    @Test
    public void opensAtStoredValuesStoresMovesAndPlays() {
        SettingsActivity settings = open();
        SeekBar size = settings.findViewById(R.id.seekBar1);
        SeekBar speed = settings.findViewById(R.id.seekBar2);
        assertEquals(5, size.getMax());
        assertEquals(2, speed.getProgress());
        assertNull(((ImageView) settings.findViewById(R.id.pointer1)).getColorFilter());
        assertNotNull(((ImageView) settings.findViewById(R.id.pointer3)).getColorFilter());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.locked2).getVisibility());

        // Moving a bar stores its value at once: the size reads back directly and a new activity
        // opens at the new speed.
        size.setProgress(5);
        speed.setProgress(0);
        assertEquals(5, prefs.getInt("size", -1));
        assertEquals(0, open().<SeekBar>findViewById(R.id.seekBar2).getProgress());

        settings.findViewById(R.id.imageView1).performClick();
        assertEquals(0, prefs.getInt("pointer", -1));
        assertEquals(GameActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lockedPointerAsksToUnlockAndOnlyYesUnlocks() {
        SettingsActivity settings = open();
        ImageView pointer2 = settings.findViewById(R.id.pointer2);
        pointer2.performClick();
        // Pointer 2 starts locked, so a click asks to unlock it rather than selecting it.
        assertEquals("UNLOCK", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals(2, click(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(prefs.getBoolean("locked1", true));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.locked1).getVisibility());
        assertNotNull(pointer2.getColorFilter());

        pointer2.performClick();
        assertEquals(3, click(AlertDialog.BUTTON_POSITIVE));
        // Accepting unlocks only pointer 2, shown by locked1 hiding while locked2 stays.
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.locked1).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.locked2).getVisibility());

        pointer2.performClick();
        // Once unlocked, a click selects it: its filter goes and pointer 1 gets one, and Play
        // stores it as 1, where pointer 1 was stored as 0.
        assertNull(pointer2.getColorFilter());
        assertNotNull(((ImageView) settings.findViewById(R.id.pointer1)).getColorFilter());
        settings.findViewById(R.id.imageView1).performClick();
        assertEquals(1, prefs.getInt("pointer", -1));
    }

    @Test
    public void ratingIsAskedFromTheSecondLaunchUntilRated() {
        open();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, ShadowLog.getLogsForTag("Appnext").size());

        open();
        // From the second open on, the rating dialog appears and back cannot dismiss it.
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
        assertEquals(2, click(AlertDialog.BUTTON_NEGATIVE));

        SettingsActivity third = open();
        // Agreeing opens the app's market page and stores "t"; after that no dialog appears.
        click(AlertDialog.BUTTON_POSITIVE);
        Intent market = shadowOf(third).getNextStartedActivity();
        assertEquals("market://details?id=us.quavovio", market.getDataString());
        assertTrue(prefs.getBoolean("t", false));

        open();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
