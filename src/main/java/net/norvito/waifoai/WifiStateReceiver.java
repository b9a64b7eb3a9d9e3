package net.norvito.waifoai;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;
import android.view.View;

/**
 * All handling runs while holding activity.lock, so list and state updates do not interleave with
 * other holders of that lock.
 */
class WifiStateReceiver extends BroadcastReceiver {
	final MainActivity activity;

	WifiStateReceiver(final MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int i = 0;
		synchronized (activity.lock) {
			// Events are dropped while a selected network has no entry in wifiList. A missing SSID
			// in wifiBySsid gives indexOf(null), which is -1.
			if (activity.selectedWifi == null || activity.wifiList.indexOf(activity.wifiBySsid.get(activity.selectedWifi.scanResult.SSID)) != -1) {
				// WifiConnector sees every accepted broadcast before the action is mapped.
				WifiConnector.getInstance().onWifiEvent(intent);
				String action = intent.getAction();
				// Mapping: 0 is scan results, 1 is network state, 2 is supplicant state, 3 is
				// Wi-Fi on/off. Any other action becomes -1 and matches no case.
				switch(action) {
					case WifiManager.WIFI_STATE_CHANGED_ACTION:
						i = 3;
						break;
					case WifiManager.NETWORK_STATE_CHANGED_ACTION:
						i = 1;
						break;
					case WifiManager.SUPPLICANT_STATE_CHANGED_ACTION:
						i = 2;
						break;
					case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION:
						break;
					default:
						i = -1;
						break;
				}
				switch (i) {
					case 0:
						// While scanRequested or connectionPending is set, scan results are
						// ignored here. The first one that gets through sets scanRequested.
						if (activity.scanRequested || activity.connectionPending) {
							return;
						}
						activity.scanRequested = true;
						MainActivity.setConnectMode(activity, ConnectMode.WEB_ASSOCIATE);
						return;
					case 1:
						NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
						if (networkInfo != null) {
							DetailedState detailedState = networkInfo.getDetailedState();
							// Any CONNECTED broadcast switches to STANDALONE, whichever network it
							// concerns.
							if (detailedState == DetailedState.CONNECTED) {
								MainActivity.setConnectMode(activity, ConnectMode.STANDALONE);
							}
							// The selected row's state is updated only while WifiConnector reports
							// a connection in progress.
							if (WifiConnector.getInstance().isConnecting() && activity.selectedWifi != null && activity.wifiList.indexOf(activity.wifiBySsid.get(activity.selectedWifi.scanResult.SSID)) != -1) {
								activity.wifiList.get(activity.wifiList.indexOf(activity.wifiBySsid.get(activity.selectedWifi.scanResult.SSID))).state = detailedState;
								if (activity.wifiListAdapter != null) {
									activity.wifiListAdapter.notifyDataSetChanged();
									return;
								}
								return;
							}
							return;
						}
						return;
					case 2:
						SupplicantState supplicantState = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
						if (!WifiConnector.getInstance().isConnecting() || activity.selectedWifi == null || activity.wifiList.indexOf(activity.wifiBySsid.get(activity.selectedWifi.scanResult.SSID)) == -1) {
							return;
						}
						// ASSOCIATING and ASSOCIATED map to CONNECTING, and FOUR_WAY_HANDSHAKE
						// maps to AUTHENTICATING. Other states leave the row as it is, but the
						// adapter call below still runs.
						switch (supplicantState) {
							case ASSOCIATING:
								activity.wifiList.get(activity.wifiList.indexOf(activity.wifiBySsid.get(activity.selectedWifi.scanResult.SSID))).state = DetailedState.CONNECTING;
								break;
							case ASSOCIATED:
								activity.wifiList.get(activity.wifiList.indexOf(activity.wifiBySsid.get(activity.selectedWifi.scanResult.SSID))).state = DetailedState.CONNECTING;
								break;
							case FOUR_WAY_HANDSHAKE:
								activity.wifiList.get(activity.wifiList.indexOf(activity.wifiBySsid.get(activity.selectedWifi.scanResult.SSID))).state = DetailedState.AUTHENTICATING;
								break;
						}
						if (activity.wifiListAdapter != null) {
							activity.wifiListAdapter.notifyDataSetChanged();
							return;
						}
						return;
					case 3:
						// These are the WifiManager state codes: 1 disabled, 2 enabling, 3
						// enabled. The default of 4 is unknown and matches no case.
						switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)) {
							case WifiManager.WIFI_STATE_DISABLED:
								// Visibility follows the live WifiManager state, not the broadcast
								// value.
								if (!activity.wifiManager.isWifiEnabled()) {
									activity.wifiOnButton.setVisibility(View.VISIBLE);
								} else {
									activity.wifiOnButton.setVisibility(View.GONE);
								}
								if (activity.wifiList != null) {
									// Disabling Wi-Fi empties the list.
									activity.wifiList.clear();
								}
								if (activity.wifiListAdapter != null) {
									activity.wifiListAdapter.notifyDataSetChanged();
								}
								break;
							case WifiManager.WIFI_STATE_ENABLING:
								if (activity.wifiManager != null) {
									// A scan starts as soon as Wi-Fi is enabling, before it
									// reports enabled.
									activity.wifiManager.startScan();
								}
								break;
							case WifiManager.WIFI_STATE_ENABLED:
								if (!activity.wifiManager.isWifiEnabled()) {
									activity.wifiOnButton.setVisibility(View.VISIBLE);
								} else {
									activity.wifiOnButton.setVisibility(View.GONE);
								}
								MainActivity.setConnectMode(activity, ConnectMode.WEB_ASSOCIATE);
						}
				}
			}
		}
	}
}
