// Stand-in for the support library's up-navigation helper, with only the members that
// ActionBarActivity calls; the work is handed on to the framework's Activity.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public class k {
    /** The intent of the activity's parent, or null when it has none. */
    public static Intent a(Activity activity) {
        return activity.getParentActivityIntent();
    }

    /** Whether navigating up to targetIntent needs a new task. */
    public static boolean a(Activity activity, Intent targetIntent) {
        return activity.shouldUpRecreateTask(targetIntent);
    }

    /**
     * Brings the parent back and ends the activity. The framework's navigateUpTo needs the
     * activity manager's task records, which Robolectric does not keep, so the parent is
     * started on top of its existing instance instead.
     */
    public static void b(Activity activity, Intent upIntent) {
        activity.startActivity(new Intent(upIntent).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        activity.finish();
    }
}
