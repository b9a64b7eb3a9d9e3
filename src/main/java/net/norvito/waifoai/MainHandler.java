package net.norvito.waifoai;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class MainHandler extends Handler {
	/**
	 * The weak reference lets the activity be collected while messages are still queued. Messages
	 * that arrive after that are dropped.
	 */
	private final WeakReference<MainActivity> activityRef;

	MainHandler(final MainActivity mainActivity) {
		this.activityRef = new WeakReference<>(mainActivity);
	}

	@Override
	public void handleMessage(Message message) {
		MainActivity mainActivity = this.activityRef.get();
		if (mainActivity != null) {
			mainActivity.handleVersionCheck(message);
		}
	}
}
