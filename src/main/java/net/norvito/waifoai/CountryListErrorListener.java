package net.norvito.waifoai;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CountryListErrorListener implements Response.ErrorListener {
    final country activity;

    CountryListErrorListener(country activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastHelper.getInstance(activity.getApplicationContext()).showToast(activity.getString(R.string.country_list_fail));
    }
}
