// Stand-in for the support library's FragmentPagerAdapter (shrunk name am): makes ViewPager's page views.
package android.support.v4.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class am {
    final ab fm;

    public am(ab fm) {
        this.fm = fm;
    }

    /** [getItem] */
    public abstract Fragment a(int position);

    /** [getCount] */
    public abstract int b();

    /** The page's fragment, attached to the activity, builds the page's view. */
    public View instantiateItem(ViewGroup container, int position) {
        Fragment fragment = a(position);
        fragment.activity = fm.activity;
        return fragment.a(LayoutInflater.from(fm.activity), container, null);
    }
}
