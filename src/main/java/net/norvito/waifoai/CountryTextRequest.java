package net.norvito.waifoai;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Asks the server for the download URL of one country; the answer is the URL as plain text.
 */
class CountryTextRequest extends StringRequest {
    final country activity;
    final String countryName;

    CountryTextRequest(country activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String countryName) {
        super(method, withCountry(url, countryName), listener, errorListener);
        this.activity = activity;
        this.countryName = countryName;
    }

    static String withCountry(String url, String countryName) {
        try {
            return url + (url.contains("?") ? "&" : "?") + "country=" + URLEncoder.encode(countryName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
