/*
 * Describes one scanned network for the list. Any null argument clears valid and leaves all other
 * fields at their defaults. Open networks count as registered. A network is known when keys are
 * stored for its BSSID or it is registered, so every open network is known.
 */
package net.norvito.waifoai;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.io.Serializable;

public class WifiNetwork implements Serializable {
    public ScanResult scanResult;
    public String label;
    public boolean registered = false;
    public boolean known = false;
    public boolean connectable = false;
    public boolean valid = true;
    public NetworkInfo.DetailedState state = null;

    public WifiNetwork(Context context, WifiManager wifiManager, ScanResult result, boolean connectable) {
        if (context == null || wifiManager == null || result == null) {
            this.valid = false;
            return;
        }

        scanResult = result;

        SecurityType security = WifiUtils.helper.getSecurityType(scanResult);
        boolean isOpen = WifiUtils.helper.isOpen(security);

        if (isOpen) {
            registered = true;
        }

        if (WapleDataStore.loadKeys(context, scanResult.BSSID).length > 0 || registered) {
            known = true;
        }

        this.connectable = connectable;
    }
}
