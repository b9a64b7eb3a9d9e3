package net.norvito.waifoai;

import android.support.v4.app.Fragment;

class TutorialPagerAdapter extends android.support.v4.app.am {
    final TutorialActivity activity;

    TutorialPagerAdapter(TutorialActivity activity, android.support.v4.app.ab fm)
    {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment a(int pos) {
        TutorialPageFragment fragment = new TutorialPageFragment();
        fragment.setPosition(pos);
        return fragment;
    }

    @Override
    public int b() {
        return TutorialActivity.imageIds.length;
    }
}
