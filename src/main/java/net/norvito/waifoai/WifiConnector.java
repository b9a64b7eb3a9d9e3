/*
 * Process-wide singleton that watches Wi-Fi broadcasts for one connection attempt and reports its
 * outcome. Callers first call setTarget and then start, which arms a 20-second
 * ConnectCountdownTimer; onWifiEvent is then fed NETWORK_STATE_CHANGED and
 * SUPPLICANT_STATE_CHANGED intents. A connection to the wrong SSID, or an authentication error,
 * triggers a reconnect while retriesLeft is above zero. Success, exhausted retries or the end of
 * the timer report to the callback and call stop, which clears the target so later events are
 * ignored. start itself sends no connect request.
 */
package net.norvito.waifoai;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.CountDownTimer;

public class WifiConnector {

    private static WifiConnector instance;
    /**
     * Package-visible so ConnectCountdownTimer can reach the system Wi-Fi service and the
     * callback.
     */
    Context context;
    WifiConnectCallback callback;
    private WifiNetwork target;
    private String password = "";
    private CountDownTimer timer;
    private boolean connecting;
    /**
     * Shared by the SSID-mismatch and authentication-error paths, so together they make at most
     * three reconnect attempts per start.
     */
    private int retriesLeft = 3;
    private boolean showToasts = false;
    boolean cancelled=false;

    public static WifiConnector getInstance() {
        if (instance == null)
            instance = new WifiConnector();

        return instance;
    }

    private WifiConnector() {
    }

    /**
     * Only stores the values and starts nothing; the password is reused for every retry.
     */
    public void setTarget(
            Context _context,
            WifiConnectCallback _callback,
            WifiNetwork _target,
            String _password,
            boolean _showToasts) {
        context = _context;
        callback = _callback;
        target = _target;
        password = _password;
        showToasts = _showToasts;
    }

    public void start()
            throws Exception {
        // Reset on each start, so a new attempt gets the full three retries.
        retriesLeft = 3;

        // Throws if setTarget was given a null argument, or if start is called after stop cleared
        // the target without a new setTarget.
        if (context == null || callback == null || target == null)
            throw new Exception("setTarget Method call first");

        if (timer == null) {
            timer = new ConnectCountdownTimer(this, 20000L, 1000L);
        }

        // Cancelling first means a start during an attempt restarts the countdown from its full 20
        // seconds.
        timer.cancel();
        timer.start();

        connecting = true;
    }

    /**
     * Ends the attempt: it cancels the timeout, clears the target and password, and marks the
     * attempt cancelled, so onWifiEvent ignores events afterwards.
     */
    public void stop() {
        if (timer != null)
            timer.cancel();
        connecting = false;

        target = null;

        this.password = "";
        cancelled = true;
    }


    public void onWifiEvent(Intent intent) {
        // Events that arrive before start, after stop, or with no target are ignored.
        if (target == null || !isConnecting()) {
            return;
        }
        WifiManager wifiManager;
        switch (intent.getAction()) {
            case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info != null) {
                    NetworkInfo.DetailedState state = info.getDetailedState();
                    switch (state) {
                        case CONNECTED:
                            // The SSID comes from the NetworkInfo extra info, falling back to the
                            // WifiInfo extra when that is null; either value may be quoted, so
                            // quotes are stripped before comparing.
                            String currentSSID = info.getExtraInfo();
                            if (currentSSID == null)
                            {
                                WifiInfo currentWifiInfo = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
                                currentSSID = currentWifiInfo.getSSID();
                            }

                            // Example: a connected SSID of "Cafe" in quotes becomes Cafe and
                            // matches a target SSID of Cafe.
                            if (target != null && currentSSID.replace("\"","").equals(target.scanResult.SSID)) {

                                if (context != null && showToasts)
                                {
                                    ToastHelper.getInstance(context).showToast(String.format("'%s' %s",
                                            target.scanResult.SSID,
                                            context.getResources().getString(R.string.net_norvito_waplesdk_connected)));
                                }
                                if (callback != null)
                                    callback.onConnected();

                                stop();
                            }
                            else {
                                if (target != null && !currentSSID.replace("\"","").equals(target.scanResult.SSID)) {
                                    // With retriesLeft starting at 3, the first three mismatches
                                    // each reconnect and decrement it, and the fourth reports
                                    // onConnectFailed.
                                    if (retriesLeft == 0) {
                                        if (context != null && target != null && showToasts)
                                        {
                                            ToastHelper.getInstance(context).showToast(String.format("'%s' %s",
                                                    target.scanResult.SSID,
                                                    context.getResources().getString(R.string.net_norvito_waplesdk_connect_fail)));
                                        }
                                        if (callback != null)
                                            callback.onConnectFailed();
                                        stop();
                                    } else {
                                        // Drops the wrong link, deletes the saved configuration
                                        // for the target SSID, and reconnects with the stored
                                        // password.
                                        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

                                        if (!wifiManager.disconnect()) {
                                            wifiManager.disableNetwork(wifiManager.getConnectionInfo().getNetworkId());
                                        }
                                        int networkId = WifiUtils.findNetworkId(wifiManager, target.scanResult.SSID);

                                        if (networkId != -1) {
                                            wifiManager.removeNetwork(networkId);
                                            wifiManager.saveConfiguration();
                                        }

                                        WifiUtils.connectTo(context, target.scanResult, password);

                                        retriesLeft--;
                                    }
                                }
                            }

                            break;
                        default:
                            break;
                    }
                }
                break;
            case WifiManager.SUPPLICANT_STATE_CHANGED_ACTION:
                // Every supplicant state is handled the same way; only the error extra matters.
                SupplicantState state = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);

                switch (state) {
                    default:


                        if (intent.hasExtra(WifiManager.EXTRA_SUPPLICANT_ERROR)) {
                            // Only authentication errors trigger a retry; other error codes are
                            // ignored and the timer keeps running.
                            if (intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 0) == WifiManager.ERROR_AUTHENTICATING) {

                                if (retriesLeft == 0) {
                                    // When retries run out on this path, it reports
                                    // onSupplicantError rather than onConnectFailed.
                                    if (callback != null)
                                        callback.onSupplicantError();
                                    stop();
                                } else {
                                    wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

                                    if (!wifiManager.disconnect()) {
                                        wifiManager.disableNetwork(wifiManager.getConnectionInfo().getNetworkId());
                                    }
                                    int networkId = WifiUtils.findNetworkId(wifiManager, target.scanResult.SSID);

                                    if (networkId != -1) {
                                        wifiManager.removeNetwork(networkId);
                                        wifiManager.saveConfiguration();
                                    }

                                    WifiUtils.connectTo(context, target.scanResult, password);

                                    retriesLeft--;
                                }
                            }
                        }
                        break;
                }
                break;

            default:

                break;
        }


    }

    /**
     * Copies the current target and password into a new ConnectParams; after stop these are null
     * and empty.
     */
    public ConnectParams buildParams() {
        ConnectParams connectParams = new ConnectParams(this);

        connectParams.target = target;
        connectParams.password = password;

        return connectParams;
    }

    public boolean isConnecting() {
        return connecting;
    }
}
