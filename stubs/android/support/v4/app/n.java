// Stand-in for the support library's task stack builder, with only the members that
// ActionBarActivity calls; the work is handed on to the framework's TaskStackBuilder.
package android.support.v4.app;

import android.app.Activity;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;

public class n {
    /** An activity that can name its own parent. */
    public interface a_2 {
        Intent a();
    }

    private final TaskStackBuilder builder;

    private n(TaskStackBuilder builder) {
        this.builder = builder;
    }

    public static n a(Context context) {
        return new n(TaskStackBuilder.create(context));
    }

    /** Adds the activity's parent and the parent's own parents. */
    public n a(Activity activity) {
        Intent parent = activity instanceof a_2 ? ((a_2) activity).a() : activity.getParentActivityIntent();
        if (parent != null) {
            this.builder.addNextIntentWithParentStack(parent);
        }
        return this;
    }

    /** Starts the stack built so far. */
    public void a() {
        this.builder.startActivities();
    }
}
