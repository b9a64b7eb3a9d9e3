// Stand-in for the support library's FragmentManager (shrunk name ab): knows its activity.
package android.support.v4.app;

import android.app.Activity;

public class ab {
    final Activity activity;

    public ab(Activity activity) {
        this.activity = activity;
    }

    /** [beginTransaction] */
    public ar a() {
        return new ar(activity);
    }
}
