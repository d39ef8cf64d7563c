// Stand-in for the support library's action bar, with only the members that ActionBarActivity
// calls; it reads the framework's action bar of the activity.
package android.support.v7.app;

public class ActionBar {
    /** Told of the action bar's changes; ActionBarActivity only implements it. */
    public interface a_2 {
    }

    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** The display options, such as DISPLAY_HOME_AS_UP when home is shown as "up". */
    public int a() {
        return this.bar.getDisplayOptions();
    }
}
