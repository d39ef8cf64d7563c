/*
 * Routes an activity's content views, panel menus, title, configuration changes and lifecycle
 * callbacks through n_2, and adds up navigation from the home menu item. Many overrides hand their
 * work to n_2 without calling super. The package-private a(...) and b(...) methods call the
 * superclass versions directly, so the framework behaviour stays reachable. n_2 is created at the
 * start of onCreate, before the superclass runs, and the forwarding methods depend on it being
 * set.
 */
package android.support.v7.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.n;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class ActionBarActivity extends FragmentActivity implements n.a_2, ActionBar.a_2 {
    /**
     * Set only in onCreate; nearly every override below dereferences it, so none of them may run
     * before then.
     */
    android.support.v7.app.a_2 n_2;

    public ActionBar e() {
        return this.n_2.b();
    }

    @Override
    public MenuInflater getMenuInflater() {
        return this.n_2.c();
    }

    @Override
    public void setContentView(int layoutResID) {
        this.n_2.a(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        this.n_2.a(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        this.n_2.a(view, params);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        this.n_2.b(view, params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so that any override the superclass calls during creation
        // finds n_2 set instead of throwing NullPointerException.
        this.n_2 = android.support.v7.app.a_2.a(this);
        super.onCreate(savedInstanceState);
        this.n_2.a(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.n_2.a(newConfig);
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.n_2.d();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        this.n_2.e();
    }

    @Override
    public View onCreatePanelView(int featureId) {
        // Only the options panel gets its view from the delegate. Every other feature keeps the
        // framework panel view.
        return featureId == Window.FEATURE_OPTIONS_PANEL ? this.n_2.b(featureId) : super.onCreatePanelView(featureId);
    }

    @Override
    public final boolean onMenuItemSelected(int featureId, MenuItem item) {
        // When n_2.a returns true the item counts as handled and the home check is skipped.
        if (this.n_2.a(featureId, item)) {
            return true;
        }
        // e() may be null, hence the null check below; with display options 0x4, the test 0x4 &
        // DISPLAY_HOME_AS_UP is nonzero, which sends the item to f().
        ActionBar actionBar = e();
        // Home item navigates up when the action bar shows it as "up"
        return item.getItemId() == android.R.id.home && actionBar != null && (actionBar.a() & android.app.ActionBar.DISPLAY_HOME_AS_UP) != 0 ? f() : false;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        this.n_2.a(title);
    }

    @Override
    public void c() {
        // The superclass c() runs only on API 14 and up; n_2.f() runs on every level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            super.c();
        }
        this.n_2.f();
    }

    public void a(android.support.v7.a.a_2 mode) {
    }

    public void b(android.support.v7.a.a_2 mode) {
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return this.n_2.a(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return this.n_2.a(featureId, view, menu);
    }

    @Override
    protected boolean a(View view, Menu menu) {
        return this.n_2.a(view, menu);
    }

    void a(int layoutResID) {
        super.setContentView(layoutResID);
    }

    void a(View view) {
        super.setContentView(view);
    }

    void a(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    void b(View view, ViewGroup.LayoutParams params) {
        super.addContentView(view, params);
    }

    boolean a(int featureId, Menu menu) {
        return super.onCreatePanelMenu(featureId, menu);
    }

    boolean a(int featureId, View v, Menu menu) {
        return super.onPreparePanel(featureId, v, menu);
    }

    boolean b(View view, Menu menu) {
        return super.a(view, menu);
    }

    boolean a(int featureId, MenuItem item) {
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onBackPressed() {
        // When n_2.g() returns true the back press is consumed and the default finishing behaviour
        // is skipped.
        if (!this.n_2.g()) {
            super.onBackPressed();
        }
    }

    /**
     * Adds this activity to the builder through builder.a(this); f() calls this before b(builder)
     * and builder.a().
     */
    public void a(n builder) {
        builder.a(this);
    }

    /**
     * Empty hook that f() calls after a(builder) and before builder.a(), so an override can still
     * change the builder.
     */
    public void b(n builder) {
    }

    /**
     * Returns false only when a() gives no intent, and true otherwise. When a(upIntent) holds, it
     * builds n from this, passes it through a(builder) and b(builder) and calls builder.a(). It
     * then calls android.support.v4.app.a_2.a(this) and falls back to finish() if that throws
     * IllegalStateException. Otherwise it calls b(upIntent).
     */
    public boolean f() {
        Intent upIntent = a();
        if (upIntent == null) {
            return false;
        }
        if (a(upIntent)) {
            n builder = n.a((Context) this);
            a(builder);
            b(builder);
            builder.a();
            try {
                android.support.v4.app.a_2.a(this);
            } catch (IllegalStateException e) {
                finish();
            }
        } else {
            b(upIntent);
        }
        return true;
    }

    @Override
    public Intent a() {
        return android.support.v4.app.k.a(this);
    }

    public boolean a(Intent targetIntent) {
        return android.support.v4.app.k.a(this, targetIntent);
    }

    public void b(Intent upIntent) {
        android.support.v4.app.k.b(this, upIntent);
    }

    @Override
    public final void onContentChanged() {
        // Does not call super; n_2.h() is the only work done.
        this.n_2.h();
    }

    public void g() {
    }
}
