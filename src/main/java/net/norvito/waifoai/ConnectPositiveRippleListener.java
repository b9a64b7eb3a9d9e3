package net.norvito.waifoai;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.util.Log;

class ConnectPositiveRippleListener implements RippleCompleteListener {
    final WifiConnectDialog dialog;
    final WifiNetwork target;


    ConnectPositiveRippleListener(WifiConnectDialog dialog, WifiNetwork target) {
        this.dialog = dialog;
        this.target = target;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {

            // Stops any attempt in progress, so events for the old target are no longer handled.
            if (WifiConnector.getInstance().isConnecting()) {
                WifiConnector.getInstance().stop();
            }

            // Return data.
            Intent data = new Intent();
            // Registered networks get an empty password and SHARE=true. Others carry the first
            // stored key.
            data.putExtra("DATA", this.target);
            if (this.target.registered) {
                data.putExtra("PW", "");
                data.putExtra("SHARE", true);
            }
            else {
                String[] keys = WapleDataStore.loadKeys(this.dialog.getActivity(), this.target.scanResult.BSSID);
                data.putExtra("PW", keys[0]);
            }

        if (this.dialog.callback != null) {
            // The callback receives the result before Wi-Fi is touched.
            this.dialog.callback.onResult(data);

            WifiManager wifiManager = (WifiManager)this.dialog.getActivity().getSystemService(Context.WIFI_SERVICE);
            boolean disconnected = true;
            if (!wifiManager.isWifiEnabled())
                wifiManager.setWifiEnabled(true);

            // If disconnect fails, the current network is disabled instead. If both fail, this is
            // only logged.
            if (!wifiManager.disconnect()) {
                disconnected = wifiManager.disableNetwork(wifiManager.getConnectionInfo().getNetworkId());
            }


            if (!disconnected) {
                Log.d("ee", "discon error");

            }

            // The connection itself is made off the UI thread.
            new ConnectAsyncTask(this).execute();

            this.dialog.dismiss();
        }
        else {
            ToastHelper.getInstance(this.dialog.getActivity()).showToast(this.dialog.getActivity().getString(R.string.net_norvito_waplesdk_unknown_err));
            this.dialog.dismiss();
        }
    }
}
