package net.norvito.waifoai;

import android.os.Handler;
import android.os.Message;

class DrawerMessageHandler extends Handler {
	final MultipleOrientationSlidingDrawer drawer;

	DrawerMessageHandler(final MultipleOrientationSlidingDrawer multipleOrientationSlidingDrawer) {
		this.drawer = multipleOrientationSlidingDrawer;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			// Only what == 1000 is handled. Falling into default does nothing, and every other
			// message is ignored.
			case MultipleOrientationSlidingDrawer.MSG_PENDING_ACTION:
				this.drawer.processPendingAction();
			default:
		}
	}
}
