/*
 * Runs WifiUtils.connectTo off the UI thread with the dialog's activity, the parent listener's
 * scan result and the entered password; the task produces no result.
 */
package net.norvito.waifoai;

import android.os.AsyncTask;

class SavePasswordTask extends AsyncTask {
    final PositiveRippleListener parent;
    final String password;

    SavePasswordTask(PositiveRippleListener parent, String password) {
        this.parent = parent;
        this.password = password;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return savePassword(params);
    }

    protected Void savePassword(Object... params) {
        WifiUtils.connectTo(parent.dialog.getActivity(), parent.network.scanResult, password);
        return null;
    }
}
