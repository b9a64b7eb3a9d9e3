// Stand-in for the support library's Fragment: only the view factory, the activity and the context.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    // Set when the fragment is shown (DialogFragment) or made a pager page (FragmentPagerAdapter).
    Activity activity;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The hosting activity, null until attached. */
    public Activity getActivity() {
        return activity;
    }

    /** The hosting activity, null until attached. */
    public Context getContext() {
        return activity;
    }
}
