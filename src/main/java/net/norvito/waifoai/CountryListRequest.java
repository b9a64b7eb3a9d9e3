package net.norvito.waifoai;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Asks the server for the country list (JSON).
 */
class CountryListRequest extends StringRequest {
    final country activity;

    CountryListRequest(country activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }
}
