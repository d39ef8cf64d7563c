// Stand-in for the support library's activity helper, with only the member that
// ActionBarActivity calls; the work is handed on to the framework's Activity.
package android.support.v4.app;

import android.app.Activity;

public class a_2 {
    /** Finishes the activity and those below it in the same task with the same affinity. */
    public static void a(Activity activity) {
        activity.finishAffinity();
    }
}
