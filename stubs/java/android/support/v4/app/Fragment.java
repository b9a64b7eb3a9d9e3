// Stand-in for the support library's Fragment (shrunk names): only the view factory and the context.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    // Set when the fragment is shown (r) or made a pager page (am).
    Activity activity;

    /** [onCreateView] */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** [getContext] the hosting activity, null until attached. */
    public Context k() {
        return activity;
    }
}
