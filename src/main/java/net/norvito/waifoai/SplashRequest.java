/*
 * A Volley string request that also holds the splash activity. Its getParams returns the base
 * class result unchanged, so no extra form parameters are added to the request.
 */
package net.norvito.waifoai;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

class SplashRequest extends StringRequest {
    final SplashActivity activity;


    SplashRequest(SplashActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return super.getParams();
    }
}
