// Stand-in for the support library's FragmentTransaction (shrunk name ar): carries the activity to r's show.
package android.support.v4.app;

import android.app.Activity;

public class ar {
    final Activity activity;

    ar(Activity activity) {
        this.activity = activity;
    }
}
