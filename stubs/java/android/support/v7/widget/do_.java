// Stand-in for the support library's RecyclerView.OnItemTouchListener (shrunk name do_).
package android.support.v7.widget;

import android.view.MotionEvent;

public interface do_ {
    /** [onInterceptTouchEvent] true takes the rest of the gesture. */
    boolean a(RecyclerView rv, MotionEvent e);

    /** [onTouchEvent] */
    void b(RecyclerView rv, MotionEvent e);

    /** [onRequestDisallowInterceptTouchEvent] */
    void a(boolean disallowIntercept);
}
