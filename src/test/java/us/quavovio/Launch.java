/*
 * Renders the app's screens to PNG files under target/screens, along the path a user takes. The
 * launcher's activity is opened and saved, its Play image is clicked, and it is paused. The
 * activity that click started is then opened, its surface is reported as created, and forty frames
 * run with a save after each. Both paths and the final info text are printed.
 */
package us.quavovio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;


import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** The start: opens the launcher's activity, taps Play and plays the game for a few frames. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void run() throws Exception {
        // Log output goes to standard out, so the app's log lines show during the run.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<Activity> settings = open(launch);
        save(settings.get(), "settings");

        settings.get().findViewById(R.id.imageView1).performClick();
        settings.pause();
        // Opened from the intent the click actually started, so the run follows what Play
        // launched.
        ActivityController<Activity> game = open(shadowOf(settings.get()).getNextStartedActivity());
        LaserGame view = game.get().findViewById(R.id.game);
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
        }
        // Each 15 ms sleep lets the loop thread run; each save redraws the window and overwrites
        // game.png, so the file ends as the last frame.
        for (int frame = 0; frame < 40; frame++) {
            Thread.sleep(15);
            shadowOf(Looper.getMainLooper()).idle();
            save(game.get(), "game");
        }
        System.out.println("target/screens/settings.png\ntarget/screens/game.png");
        System.out.println(((TextView) game.get().findViewById(R.id.info)).getText());
        game.pause();
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return (ActivityController<Activity>) Robolectric.buildActivity(type, intent).setup();
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so quality 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
