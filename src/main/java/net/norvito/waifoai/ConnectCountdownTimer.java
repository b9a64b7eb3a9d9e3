/*
 * Acts as the connection timeout for a WifiConnector: when the countdown ends it drops the current
 * Wi-Fi link, reports failure through the owner's callback and stops the owner.
 */
package net.norvito.waifoai;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.CountDownTimer;

class ConnectCountdownTimer extends CountDownTimer {
    final WifiConnector owner;

    ConnectCountdownTimer(WifiConnector owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        WifiManager wifiManager = (WifiManager) owner.context.getSystemService(Context.WIFI_SERVICE);


        // When disconnect() returns false, the code falls back to disabling the network the device
        // is currently on.
        if (!wifiManager.disconnect()) {
            wifiManager.disableNetwork(wifiManager.getConnectionInfo().getNetworkId());
        }

        if (owner.callback != null)
            owner.callback.onConnectFailed();

        owner.stop();
    }
}
