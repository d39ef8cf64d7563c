/*
 * Robolectric tests of GameActivity, drawn with native graphics so that real pixels can be read
 * back. open stores the three settings, builds and resumes the activity, and only then reports the
 * surface as created. frame locates a sprite by its exact colour, and tap sends one touch and
 * returns the score text. The tests cover hit testing and sprite size, the loop thread across
 * pause and resume, and the timed and back-press ads.
 */
package us.quavovio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.appnext.ads.interstitial.Interstitial;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameActivityTest {
    /**
     * Exact ARGB values to search for; frame compares by equality, so edge pixels blended with the
     * background are not counted.
     */
    private static final int PIXEL = 0xFFFF2020;
    private static final int MOUSE2 = 0xFF00E5FF;

    /** Opens the game as Play does, the surface created as a device would. */
    private static ActivityController<GameActivity> open(int pointer, int size, int speed) {
        // commit writes synchronously, so the values are in place before setup reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("us.quavovio", 0).edit()
                .putInt("pointer", pointer).putInt("size", size).putInt("speed", speed).commit();
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        LaserGame game = controller.get().findViewById(R.id.game);
        // The fake holder only collects callbacks, so each one is called here by hand, after the
        // activity is already resumed.
        for (SurfaceHolder.Callback callback : shadowOf(game).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(game.getHolder());
        }
        return controller;
    }

    /** Draws the window once, which runs one frame, and returns where the sprite was drawn. */
    private static Rect frame(GameActivity activity, int colour) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Starts inverted so that the first match sets every edge; right and bottom are exclusive,
        // so matches at x 10 to 19 give left 10, right 20 and width 10. With no match the rect
        // stays inverted and its width is negative.
        Rect sprite = new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, 0, 0);
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == colour) {
                    sprite.set(Math.min(sprite.left, x), Math.min(sprite.top, y), Math.max(sprite.right, x + 1), Math.max(sprite.bottom, y + 1));
                }
            }
        }
        return sprite;
    }

    private static String tap(GameActivity activity, float x, float y) {
        // Only ACTION_DOWN is sent, in the view's own coordinates, and the text is read straight
        // after, so scoring must happen during dispatch.
        activity.findViewById(R.id.game).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        return ((TextView) activity.findViewById(R.id.info)).getText().toString();
    }

    private static Object field(Object object, String name) throws Exception {
        // Only fields declared by the object's own class are found, not inherited ones; a wrong
        // name throws NoSuchFieldException.
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void opensWithTheChosenSpriteAndSizeAndScoresTapsOnIt() {
        ActivityController<GameActivity> controller = open(2, 4, 2);
        GameActivity game = controller.get();
        assertTrue(game.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals("Score: 0", tap(game, -1000, -1000));

        Rect sprite = frame(game, MOUSE2);
        // Size 4 is expected to give a third of the screen width, integer-divided: a
        // 320-pixel-wide display gives 106.
        assertEquals(game.getResources().getDisplayMetrics().widthPixels / 3, sprite.width());
        assertEquals("Score: 0", tap(game, sprite.left, sprite.top + 2 * sprite.height()));
        // A quarter width left of the left edge, at mid height, must miss, so any hit margin is
        // narrower than that.
        assertEquals("Score: 0", tap(game, sprite.left - sprite.width() / 4, sprite.centerY()));
        assertEquals("Score: 1", tap(game, sprite.centerX(), sprite.centerY()));
        controller.pause();

        // The largest sprite, a half width square, is taller than a wide landscape screen.
        RuntimeEnvironment.setQualifiers("w800dp-h360dp-land");
        open(0, 5, 2).pause();
    }

    @Test
    public void loopRedrawsWhileResumedAndEachFrameStepsBySpeed() throws Exception {
        ActivityController<GameActivity> controller = open(0, 2, 5);
        GameActivity game = controller.get();
        Thread loop = (Thread) field(game, "gameLoop");
        View view = game.findViewById(R.id.game);
        // Cleared first, so the check below counts only invalidations made while the sleep let the
        // loop thread run.
        shadowOf(view).clearWasInvalidated();
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(view).wasInvalidated());

        Rect previous = frame(game, PIXEL);
        int largest = 0;
        for (int i = 0; i < 10; i++) {
            Rect next = frame(game, PIXEL);
            // Steps come from the left and top edges; at speed 5 each axis must move exactly 0 or
            // 14 pixels a frame, and ten frames must show a 14.
            for (int step : new int[] {Math.abs(next.left - previous.left), Math.abs(next.top - previous.top)}) {
                assertTrue(step == 0 || step == 14);
                largest = Math.max(largest, step);
            }
            previous = next;
        }
        assertEquals(14, largest);

        controller.pause();
        loop.join(1000);
        assertFalse(loop.isAlive());
        controller.resume();
        Thread again = (Thread) field(game, "gameLoop");
        assertNotSame(loop, again);
        assertTrue(again.isAlive());
        // Pausing and resuming once more must end the thread from the previous resume rather than
        // keep it running.
        controller.pause();
        controller.resume();
        again.join(1000);
        assertFalse(again.isAlive());
        controller.pause();
    }

    @Test
    public void adsShowOnOpenThirtySecondsLaterAndOnBack() throws Exception {
        ActivityController<GameActivity> shown = open(0, 2, 2);
        assertTrue(logs("StartApp").contains("splash shown"));
        assertTrue(logs("Vungle").contains("resume"));
        ActivityController<GameActivity> fallback = open(0, 2, 2);
        Interstitial used = (Interstitial) field(fallback.get(), "interstitialAd");
        used.showAd();
        ActivityController<GameActivity> finishing = open(0, 2, 2);
        finishing.get().finish();
        ActivityController<GameActivity> rotated = open(0, 2, 2);
        rotated.recreate();

        ShadowLog.clear();
        // Cleared first so that only what the 30 seconds trigger is counted; idleFor moves the
        // main looper's clock ahead and runs the delayed work without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(2, logs("Appnext").size());
        assertEquals(List.of("ad shown"), logs("StartApp"));
        assertTrue(used.isAdLoaded());

        shown.get().onBackPressed();
        assertEquals("back-press ad shown", logs("StartApp").get(1));
        assertTrue(shown.get().isFinishing());
        ShadowLog.clear();
        shown.pause();
        assertEquals(List.of("pause"), logs("Vungle"));
        fallback.pause();
        finishing.pause();
        rotated.pause();
    }
}
