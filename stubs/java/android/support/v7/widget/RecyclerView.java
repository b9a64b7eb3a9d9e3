// Stand-in for the support library's RecyclerView: a vertical ScrollView holding one row per adapter item.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class RecyclerView extends ScrollView {
    private dc adapter;
    private final ArrayList<do_> touchListeners = new ArrayList<do_>();
    private final LinearLayout rows;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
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
        y += getScrollY();
        for (int i = rows.getChildCount() - 1; i >= 0; i--) {
            View child = rows.getChildAt(i);
            if (x >= child.getLeft() && x <= child.getRight() && y >= child.getTop() && y <= child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    /** [getChildAdapterPosition] rows are the children in item order; -1 for other views. */
    public int c(View child) {
        return rows.indexOfChild(child);
    }

    // Creates and binds a row for every item.
    @SuppressWarnings("unchecked")
    void fill() {
        rows.removeAllViews();
        for (int i = 0; i < adapter.a(); i++) {
            ea holder = adapter.b(rows, adapter.b(i));
            adapter.a(holder, i);
            rows.addView(holder.itemView);
        }
    }

    // Every event goes to the item-touch listeners, as the real list hands them on, then scrolls the rows.
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        for (do_ listener : touchListeners) {
            listener.a(this, e);
        }
        return super.dispatchTouchEvent(e);
    }
}
