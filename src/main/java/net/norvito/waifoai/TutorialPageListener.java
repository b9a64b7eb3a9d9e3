/*
 * Gives tutorial pages a ViewPager page-change listener type that adds no members of its own.
 */
package net.norvito.waifoai;

import android.support.v4.view.ViewPager;

/**
 * Implementers still have to supply every OnPageChangeListener callback method.
 */
public interface TutorialPageListener extends ViewPager.OnPageChangeListener {
}
