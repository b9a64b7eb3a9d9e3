/*
 * Runs WifiUtils.connectTo on a background thread for the network held by the parent listener,
 * passing an empty password for registered networks and otherwise the first stored key for its
 * BSSID.
 */
package net.norvito.waifoai;

import android.os.AsyncTask;

class ConnectAsyncTask extends AsyncTask<Void, Void, Void> {
    final ConnectPositiveRippleListener parent;

    ConnectAsyncTask(ConnectPositiveRippleListener parent) {
        this.parent = parent;
    }

    @Override
    protected Void doInBackground(Void... params) {
        WifiUtils.connectTo(
                this.parent.dialog.getActivity(),
                this.parent.target.scanResult,
                this.parent.target.registered?"":WapleDataStore.loadKeys(this.parent.dialog.getActivity(), this.parent.target.scanResult.BSSID)[0]
        );
        return null;
    }
}
