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

    private final Context context;
    private final TaskStackBuilder builder;

    private n(Context context) {
        this.context = context;
        this.builder = TaskStackBuilder.create(context);
    }

    public static n a(Context context) {
        return new n(context);
    }

    /** Adds the activity's parent and the parent's own parents. */
    public n a(Activity activity) {
        Intent parent = activity instanceof a_2 ? ((a_2) activity).a() : activity.getParentActivityIntent();
        if (parent != null) {
            this.builder.addNextIntentWithParentStack(parent);
        }
        return this;
    }

    /**
     * Starts the stack built so far, the first intent in a new task. The context starts them, as
     * TaskStackBuilder's own start goes by the user's handle, which Robolectric does not record.
     */
    public void a() {
        // An empty stack is passed on as it is, whereas the support library's startActivities
        // throws IllegalStateException when no intent was added.
        this.context.startActivities(this.builder.getIntents());
    }
}
