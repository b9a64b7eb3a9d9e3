/*
 * Holds a snapshot of a connector's target network and password.
 */
package net.norvito.waifoai;

class ConnectParams {
    final WifiConnector owner;
    WifiNetwork target;
    String password;

    ConnectParams(WifiConnector owner) {
        this.owner = owner;
    }
}
