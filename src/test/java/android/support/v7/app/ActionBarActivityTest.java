/*
 * Robolectric tests of ActionBarActivity's up and back navigation. Child puts one TextView in as
 * its content and shows home as up; Orphan subclasses it unchanged but is never given a parent.
 * The first test declares SettingsActivity as Child's parent before building it, so the home item
 * has somewhere to go. The second checks that without a parent nothing starts and back still
 * finishes.
 */
package android.support.v7.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import us.quavovio.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class ActionBarActivityTest {
    /** A caller's activity, as in the README. */
    public static class Child extends ActionBarActivity {
        TextView text;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            text = new TextView(this);
            setContentView(text);
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public static class Orphan extends Child {
    }

    @Test
    public void homeItemNavigatesUpToTheParent() {
        // The parent is declared by registering Child's activity info, under the app's package,
        // with the shadow package manager; Orphan is never registered this way and so has no
        // parent.
        ActivityInfo info = new ActivityInfo();
        info.packageName = RuntimeEnvironment.getApplication().getPackageName();
        info.name = Child.class.getName();
        info.parentActivityName = SettingsActivity.class.getName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateActivity(info);
        Child child = Robolectric.buildActivity(Child.class).setup().get();
        assertSame(child.text, ((ViewGroup) child.findViewById(android.R.id.content)).getChildAt(0));
        // Feature id 0 is Window.FEATURE_OPTIONS_PANEL, so the delegate hands the home item to
        // onOptionsItemSelected, which must report it as handled.
        assertTrue(child.onMenuItemSelected(0, new RoboMenuItem(android.R.id.home)));
        assertEquals(SettingsActivity.class.getName(), shadowOf(child).getNextStartedActivity().getComponent().getClassName());
        assertTrue(child.isFinishing());
    }

    @Test
    public void withoutParentNothingStartsAndBackEnds() {
        Orphan orphan = Robolectric.buildActivity(Orphan.class).setup().get();
        assertFalse(orphan.f());
        assertNull(shadowOf(orphan).getNextStartedActivity());
        orphan.onBackPressed();
        assertTrue(orphan.isFinishing());
    }
}
