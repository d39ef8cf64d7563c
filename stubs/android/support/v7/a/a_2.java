// Stand-in for the support library's action mode, which ActionBarActivity only names.
package android.support.v7.a;

public abstract class a_2 {
}
