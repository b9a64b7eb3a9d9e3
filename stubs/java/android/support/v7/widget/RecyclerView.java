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
    private final ArrayList<ea> holders = new ArrayList<ea>();
    private final ArrayList<do_> touchListeners = new ArrayList<do_>();
    private do_ activeListener;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(dc adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        holders.clear();
        if (adapter != null) {
            adapter.recyclerView = this;
        }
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

    // Creates (or reuses, when the view type is the same) and binds a row for every item.
    @SuppressWarnings("unchecked")
    void fill() {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.a();
        for (int i = 0; i < count; i++) {
            int type = adapter.b(i);
            ea holder = i < holders.size() ? holders.get(i) : null;
            if (holder == null || holder.viewType != type) {
                holder = adapter.b(this, type);
                holder.viewType = type;
                if (i < holders.size()) {
                    holders.set(i, holder);
                } else {
                    holders.add(holder);
                }
            }
            adapter.a(holder, i);
            addView(holder.itemView);
        }
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            activeListener = null;
        }
        return dispatchToListeners(e);
    }

    // Like the real list: events after the down also reach the listeners here when no row took the down.
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() != MotionEvent.ACTION_DOWN) {
            dispatchToListeners(e);
        }
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        for (do_ listener : touchListeners) {
            listener.a(disallowIntercept);
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    private boolean dispatchToListeners(MotionEvent e) {
        if (activeListener != null) {
            activeListener.b(this, e);
        } else {
            for (do_ listener : touchListeners) {
                if (listener.a(this, e)) {
                    activeListener = listener;
                    break;
                }
            }
        }
        boolean taken = activeListener != null;
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            activeListener = null;
        }
        return taken;
    }
}
