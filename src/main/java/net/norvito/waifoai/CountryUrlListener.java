package net.norvito.waifoai;

import android.net.Uri;

import com.android.volley.Response;

/**
 * Takes the country's download URL and starts the download check.
 */
class CountryUrlListener implements Response.Listener<String> {
    final country activity;

    CountryUrlListener(country activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        String url = response.trim();
        if (url.isEmpty()) {
            ToastHelper.getInstance(activity.getApplicationContext()).showToast(activity.getString(R.string.country_url_fail));
            return;
        }
        activity.downloadUri = Uri.parse(url);
        activity.checkDownloadStatus();
    }
}
