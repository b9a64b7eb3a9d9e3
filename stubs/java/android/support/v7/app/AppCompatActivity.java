// Stand-in for the support library's AppCompatActivity: a framework Activity with the fragment-manager stand-in and a toolbar action bar.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.ab;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {
    private ab fragmentManager;

    /** [getSupportFragmentManager] */
    public ab f() {
        if (fragmentManager == null) {
            fragmentManager = new ab(this);
        }
        return fragmentManager;
    }

    /** [setSupportActionBar] the framework's toolbar action bar sends the up arrow to onOptionsItemSelected(android.R.id.home). */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** [getSupportActionBar] null when no action bar is set. */
    public ActionBar g() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
