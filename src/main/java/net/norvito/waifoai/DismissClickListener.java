package net.norvito.waifoai;

import android.view.View;

/**
 * Makes only the drawerLayout call that the country, QR code, weak-signal and FAQ listeners make
 * first.
 */
class DismissClickListener implements View.OnClickListener {
	final MainActivity activity;

	DismissClickListener(final MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(View view) {
		this.activity.drawerLayout.closeDrawers();
	}
}
