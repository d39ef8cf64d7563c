// Stand-in for the support library's ActionBarActivity delegate, with only the members that
// ActionBarActivity calls. Content views and panel calls go back to the activity's
// package-private a/b methods, that is to the framework; the action bar is the framework's.
package android.support.v7.app;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class a_2 {
    private final ActionBarActivity activity;
    private MenuInflater menuInflater;

    private a_2(ActionBarActivity activity) {
        this.activity = activity;
    }

    public static a_2 a(ActionBarActivity activity) {
        return new a_2(activity);
    }

    /** The activity's action bar, or null when its window has none. */
    public ActionBar b() {
        android.app.ActionBar bar = this.activity.getActionBar();
        // A new wrapper is made on each call, unlike the support library's delegate, which creates
        // its action bar once and returns that same one every time.
        return bar == null ? null : new ActionBar(bar);
    }

    public MenuInflater c() {
        if (this.menuInflater == null) {
            this.menuInflater = new MenuInflater(this.activity);
        }
        return this.menuInflater;
    }

    public void a(int layoutResID) {
        this.activity.a(layoutResID);
    }

    public void a(View view) {
        this.activity.a(view);
    }

    public void a(View view, ViewGroup.LayoutParams params) {
        this.activity.a(view, params);
    }

    public void b(View view, ViewGroup.LayoutParams params) {
        this.activity.b(view, params);
    }

    public void a(Bundle savedInstanceState) {
    }

    public void a(Configuration newConfig) {
    }

    public void d() {
    }

    public void e() {
    }

    /** No panel view of its own, as in the framework. */
    public View b(int featureId) {
        return null;
    }

    /**
     * Options items go to onOptionsItemSelected alone, so that the home item falls through to
     * ActionBarActivity's own up navigation; other panels go to the framework.
     */
    public boolean a(int featureId, MenuItem item) {
        return featureId == Window.FEATURE_OPTIONS_PANEL ? this.activity.onOptionsItemSelected(item) : this.activity.a(featureId, item);
    }

    public void a(CharSequence title) {
    }

    public void f() {
    }

    public boolean a(int featureId, Menu menu) {
        return this.activity.a(featureId, menu);
    }

    public boolean a(int featureId, View view, Menu menu) {
        return this.activity.a(featureId, view, menu);
    }

    public boolean a(View view, Menu menu) {
        return this.activity.b(view, menu);
    }

    /** Back is not taken: there is no action mode to close. */
    public boolean g() {
        return false;
    }

    public void h() {
        this.activity.g();
    }
}
