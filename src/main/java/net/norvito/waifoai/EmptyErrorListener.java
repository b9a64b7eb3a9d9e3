package net.norvito.waifoai;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Swallows every request error, so a failure produces no feedback at all.
 */
class EmptyErrorListener implements Response.ErrorListener {
	final MainActivity activity;

	EmptyErrorListener(final MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
