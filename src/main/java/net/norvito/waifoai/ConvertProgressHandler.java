package net.norvito.waifoai;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * Shows the import's progress in the loading dialog and ends the download: done or failed.
 */
class ConvertProgressHandler extends Handler {
    static final int PROGRESS = 0;
    static final int DONE = 1;
    static final int FAILED = 2;

    final country activity;

    ConvertProgressHandler(country activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case PROGRESS:
                if (activity.loadingText != null) {
                    activity.loadingText.setText(activity.getString(R.string.country_converting, msg.arg1, msg.arg2));
                }
                break;
            case DONE:
                WapleDataStore.clearCache();
                PrefsUtils.putString(activity, AppConstants.COUNTRY_CODE_KEY, activity.selectedName);
                activity.downCountryText.setText(activity.selectedName);
                activity.topLayout.setVisibility(View.VISIBLE);
                finish(R.string.country_done);
                break;
            case FAILED:
                finish(R.string.country_fail);
                break;
        }
    }

    private void finish(int messageId) {
        AppConstants.dbConverted = false;
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
        activity.drawer.close();
        ToastHelper.getInstance(activity.getApplicationContext()).showToast(activity.getString(messageId));
    }
}
