/*
 * Receives the outcome of a WifiConnector attempt: success, an authentication failure, or another
 * failure.
 */
package net.norvito.waifoai;

interface WifiConnectCallback {
    void onConnected();
    void onSupplicantError();
    void onConnectFailed();
}
