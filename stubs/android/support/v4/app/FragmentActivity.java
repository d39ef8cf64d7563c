// Stand-in for the support library's FragmentActivity, with only the members that
// ActionBarActivity calls; the work is handed on to the framework's Activity.
package android.support.v4.app;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.view.Window;

public class FragmentActivity extends Activity {
    /** Invalidates the options menu. */
    public void c() {
        invalidateOptionsMenu();
    }

    /** Prepares the options panel's menu. */
    protected boolean a(View view, Menu menu) {
        return super.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, view, menu);
    }
}
