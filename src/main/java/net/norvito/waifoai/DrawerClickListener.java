package net.norvito.waifoai;

import android.view.View;

class DrawerClickListener implements View.OnClickListener {
	final MultipleOrientationSlidingDrawer drawer;

	DrawerClickListener(final MultipleOrientationSlidingDrawer multipleOrientationSlidingDrawer) {
		this.drawer = multipleOrientationSlidingDrawer;
	}

	@Override
	public void onClick(View view) {
		// A locked drawer ignores clicks. Otherwise each click flips it between open and closed.
		if (!this.drawer.locked) {
			if (this.drawer.opened) {
				this.drawer.close();
			} else {
				this.drawer.open();
			}
		}
	}
}
