package net.norvito.waifoai;

import android.view.View;

/**
 * The drawer's close view: cancels a running download and closes the loading dialog and the
 * drawer. An import that has already started runs to its end.
 */
class CountryClearListener implements View.OnClickListener {
    final country activity;

    CountryClearListener(country activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // downloadQuery stays set only while the download runs (DownloadProgressHandler clears it).
        if (activity.downloadQuery != null) {
            activity.polling = false;
            activity.pollHandler.removeMessages(0);
            activity.downloadManager.remove(activity.downloadId);
            activity.downloadQuery = null;
            AppConstants.dbConverted = false;
        }

        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
        activity.drawer.close();
    }
}
