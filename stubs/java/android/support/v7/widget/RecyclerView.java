// Stand-in for the support library's RecyclerView: a vertical LinearLayout holding one row per adapter item, no scrolling.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class RecyclerView extends LinearLayout {
    private dc adapter;
    private final ArrayList<do_> touchListeners = new ArrayList<do_>();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(dc adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        fill();
    }

    public void addOnItemTouchListener(do_ listener) {
        touchListeners.add(listener);
    }

    /** [findChildViewUnder] x, y in this view's coordinates. */
    public View a(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x <= child.getRight() && y >= child.getTop() && y <= child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    /** [getChildAdapterPosition] rows are the children in item order; -1 for other views. */
    public int c(View child) {
        return indexOfChild(child);
    }

    // Creates and binds a row for every item.
    @SuppressWarnings("unchecked")
    void fill() {
        removeAllViews();
        for (int i = 0; i < adapter.a(); i++) {
            ea holder = adapter.b(this, adapter.b(i));
            adapter.a(holder, i);
            addView(holder.itemView);
        }
    }

    // Every event goes to the item-touch listeners, as the real list hands them on.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean taken = false;
        for (do_ listener : touchListeners) {
            taken |= listener.a(this, e);
        }
        return taken;
    }

    // Rows that don't take the down leave the rest of the gesture here.
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() != MotionEvent.ACTION_DOWN) {
            onInterceptTouchEvent(e);
        }
        return true;
    }
}
