// Stand-in for the support library's FragmentTransaction: carries the activity to DialogFragment's show.
package android.support.v4.app;

import android.app.Activity;

public class FragmentTransaction {
    final Activity activity;

    FragmentTransaction(Activity activity) {
        this.activity = activity;
    }
}
