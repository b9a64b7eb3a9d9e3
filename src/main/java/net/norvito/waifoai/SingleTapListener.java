package net.norvito.waifoai;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
	final RecyclerItemTouchListener touchListener;

	SingleTapListener(final RecyclerItemTouchListener recyclerItemTouchListener) {
		this.touchListener = recyclerItemTouchListener;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent motionEvent) {
		// Returning true makes GestureDetector.onTouchEvent return true for a single tap's up
		// event, which RecyclerItemTouchListener tests.
		return true;
	}
}
