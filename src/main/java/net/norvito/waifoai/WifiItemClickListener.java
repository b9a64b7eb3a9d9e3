package net.norvito.waifoai;

import android.view.View;

class WifiItemClickListener implements OnItemClickListener {
	final MainActivity activity;

	WifiItemClickListener(final MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onItemClick(View view, int i) {
		// Only valid rows start a connection. Separator and dummy rows are never valid, so taps on
		// them do nothing.
		if (((WifiNetwork) this.activity.wifiList.get(i)).valid) {
			// The target is recorded before ConnectController.connect runs.
			WifiUtils.setCurrentTarget((WifiNetwork) this.activity.wifiList.get(i));
			android.support.v4.app.ar transaction = this.activity.f().a();
			ConnectController.connect(this.activity, this.activity, transaction, (WifiNetwork) this.activity.wifiList.get(i));
		}
	}
}
