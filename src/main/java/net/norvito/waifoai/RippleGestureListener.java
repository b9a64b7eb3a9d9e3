/*
 * Feeds gesture events to a RippleView. Single taps are reported as handled. A long press starts
 * the ripple at the touch point and then calls sendClickEvent with true.
 */
package net.norvito.waifoai;

import android.view.GestureDetector;
import android.view.MotionEvent;

class RippleGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RippleView ripple;

    RippleGestureListener(RippleView ripple) {
        this.ripple = ripple;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
        ripple.animateRipple(e);
        ripple.sendClickEvent(true);
    }
}
