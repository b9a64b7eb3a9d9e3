package net.norvito.waifoai;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards single taps on list items to an OnItemClickListener.
 */
public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
    private OnItemClickListener listener;
    private GestureDetector gestureDetector;

    /**
     * A constructor
     * @param context A context
     * @param listener Listener
     */
    public RecyclerItemTouchListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new SingleTapListener(this));
    }


    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // A touch that is not over any child does nothing.
        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        // The child and the listener are checked before the detector is fed, so touches over gaps
        // never reach gestureDetector. It returns true only on a single tap-up.
        if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
            // A result of -1 from getChildAdapterPosition is skipped, so the listener never gets -1.
            if (rv.getChildAdapterPosition(childView) != -1)
                listener.onItemClick(childView, rv.getChildAdapterPosition(childView));
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        // Do nothing
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Do nothing
    }
}
