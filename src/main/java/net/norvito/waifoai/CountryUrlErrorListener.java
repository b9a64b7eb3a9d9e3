package net.norvito.waifoai;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CountryUrlErrorListener implements Response.ErrorListener {
    final country activity;

    CountryUrlErrorListener(country activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastHelper.getInstance(activity.getApplicationContext()).showToast(activity.getString(R.string.country_url_fail));
    }
}
