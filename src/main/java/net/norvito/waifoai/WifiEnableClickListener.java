package net.norvito.waifoai;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.View;

class WifiEnableClickListener implements View.OnClickListener {
	final MainActivity activity;

	WifiEnableClickListener(final MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(View view) {
		// Re-fetches WifiManager into the activity field, so the field is set after this click
		// even if it was null before.
		this.activity.wifiManager = (WifiManager) this.activity.getSystemService(Context.WIFI_SERVICE);
		this.activity.wifiManager.setWifiEnabled(true);
	}
}
