/*
 * Swaps the tutorial buttons as pages are selected. The last page shows Start and hides Next and
 * Skip, while every other page shows Next and Skip and hides Start. Scroll events are ignored.
 */
package net.norvito.waifoai;

import android.support.v4.view.ViewPager;
import android.view.View;

class TutorialPageChangeHandler implements ViewPager.OnPageChangeListener
{
    final TutorialActivity activity;

    TutorialPageChangeHandler(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With four entries in imageIds, selecting position 3 takes this branch and positions 0 to
        // 2 take the other.
        if (position == TutorialActivity.imageIds.length - 1) {
            activity.findViewById(R.id.Next_btn).setVisibility(View.GONE);
            activity.findViewById(R.id.Start_btn).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.Skip_btn).setVisibility(View.GONE);
        }
        else {
            activity.findViewById(R.id.Next_btn).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.Start_btn).setVisibility(View.GONE);
            activity.findViewById(R.id.Skip_btn).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
