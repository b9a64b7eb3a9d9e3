// Stand-in for the support library's DrawerLayout: first child is the content, the others are panes shown only while open (any side).
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (getChildCount() > 0) {
            child.setVisibility(View.GONE);
        }
        super.addView(child, index, params);
    }

    /**
     * gravity is ignored here; the support library opens just the drawer with that gravity,
     * throwing if none exists.
     */
    public void openDrawer(int gravity) {
        setPanes(View.VISIBLE);
    }

    public boolean isDrawerOpen(int gravity) {
        return getChildCount() > 1 && getChildAt(1).getVisibility() == View.VISIBLE;
    }

    public void closeDrawers() {
        setPanes(View.GONE);
    }

    private void setPanes(int visibility) {
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }
}
