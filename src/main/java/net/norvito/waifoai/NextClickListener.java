/*
 * Advances the tutorial pager by one page with smooth scrolling, and does nothing when the last
 * page, index imageIds.length - 1, is shown.
 */
package net.norvito.waifoai;

import android.support.v4.view.ViewPager;
import android.view.View;

class NextClickListener implements View.OnClickListener {
    final TutorialActivity activity;
    final ViewPager pager;

    NextClickListener(TutorialActivity activity, ViewPager pager)
    {
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public void onClick(View view) {
        if(pager.getCurrentItem() == TutorialActivity.imageIds.length - 1){
            return;
        }
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
    }
}
