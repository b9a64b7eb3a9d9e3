// Stand-in for the support library's ViewPager: shows the current page's fragment view, no swiping.
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private FragmentPagerAdapter adapter;
    private OnPageChangeListener listener;
    private int current;
    private final SparseArray<View> pages = new SparseArray<View>();

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        pages.clear();
        current = 0;
        showCurrent();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return current;
    }

    /** Reports a new page to the listener's onPageSelected. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current) {
            return;
        }
        current = item;
        showCurrent();
        if (listener != null) {
            listener.onPageSelected(item);
        }
    }

    /**
     * Only the current page is attached here, and every page once built is kept. The support
     * library keeps one neighbour on each side by default and destroys pages further away.
     */
    private void showCurrent() {
        removeAllViews();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        View page = pages.get(current);
        if (page == null) {
            page = adapter.instantiateItem(this, current);
            pages.put(current, page);
        }
        if (page != null) {
            addView(page);
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
