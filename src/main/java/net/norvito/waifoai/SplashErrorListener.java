/*
 * On a failed splash request, shows an apology toast and then continues as on success: the
 * activity is marked granted and asked to proceed.
 */
package net.norvito.waifoai;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SplashErrorListener implements Response.ErrorListener {
    final SplashActivity activity;

    SplashErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastHelper.getInstance(activity).showToast(activity.getResources().getString(R.string.sorry_txt));
        activity.permissionsGranted = true;
        activity.onReadyToProceed();
    }
}
