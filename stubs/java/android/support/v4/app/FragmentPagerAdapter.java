// Stand-in for the support library's FragmentPagerAdapter: makes ViewPager's page views.
package android.support.v4.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    final FragmentManager fm;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fm = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    /** The page's fragment, attached to the activity, builds the page's view. */
    public View instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        fragment.activity = fm.activity;
        return fragment.onCreateView(LayoutInflater.from(fm.activity), container, null);
    }
}
