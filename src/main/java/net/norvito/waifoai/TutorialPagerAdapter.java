/*
 * Supplies one TutorialPageFragment per entry in imageIds, giving each its page index.
 * FragmentPagerAdapter calls getItem only for pages it has not already created.
 */
package net.norvito.waifoai;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class TutorialPagerAdapter extends FragmentPagerAdapter {
    final TutorialActivity activity;

    TutorialPagerAdapter(TutorialActivity activity, FragmentManager fm)
    {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int pos) {
        TutorialPageFragment fragment = new TutorialPageFragment();
        fragment.setPosition(pos);
        return fragment;
    }

    @Override
    public int getCount() {
        return TutorialActivity.imageIds.length;
    }
}
