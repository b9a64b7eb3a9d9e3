// Stand-in for the support library's DrawerLayout: first child is the content, the others are panes shown only while open.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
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

    /** Shows the panes on that side (a pane without layout_gravity counts for every side). */
    public void openDrawer(int gravity) {
        for (int i = 1; i < getChildCount(); i++) {
            if (isOnSide(getChildAt(i), gravity)) {
                getChildAt(i).setVisibility(View.VISIBLE);
            }
        }
    }

    public boolean isDrawerOpen(int gravity) {
        for (int i = 1; i < getChildCount(); i++) {
            if (isOnSide(getChildAt(i), gravity) && getChildAt(i).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /** [closeDrawers] */
    public void b() {
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(View.GONE);
        }
    }

    private boolean isOnSide(View pane, int gravity) {
        int paneGravity = ((FrameLayout.LayoutParams) pane.getLayoutParams()).gravity;
        if (paneGravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            return true;
        }
        int dir = getLayoutDirection();
        return (Gravity.getAbsoluteGravity(paneGravity, dir) & Gravity.HORIZONTAL_GRAVITY_MASK)
                == (Gravity.getAbsoluteGravity(gravity, dir) & Gravity.HORIZONTAL_GRAVITY_MASK);
    }
}
