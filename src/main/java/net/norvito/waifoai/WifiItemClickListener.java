package net.norvito.waifoai;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

class WifiItemClickListener implements OnItemClickListener {
	final MainActivity activity;

	WifiItemClickListener(final MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onItemClick(View view, int position) {
		// Only valid rows start a connection. Separator and dummy rows are never valid, so taps on
		// them do nothing.
		if (this.activity.wifiList.get(position).valid) {
			// The target is recorded before ConnectController.connect runs.
			WifiUtils.setCurrentTarget(this.activity.wifiList.get(position));
			FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
			ConnectController.connect(this.activity, this.activity, transaction, this.activity.wifiList.get(position));
		}
	}
}
