package net.norvito.waifoai;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Waits in the background for internet access, then on the UI thread posts the selected network's
 * details to the server, unless the wait timed out.
 */
class AssociateTask extends AsyncTask {
	final MainActivity activity;
	final WifiNetwork wifiEntry;
	final String apKey;
	/**
	 * Cleared only by doInBackground after Wi-Fi stayed connected without internet through every
	 * check. When it is false, onPostExecute sends nothing.
	 */
	boolean shouldSend = true;

	AssociateTask(MainActivity mainActivity, WifiNetwork wifiEntry, String apKey) {
		this.activity = mainActivity;
		this.wifiEntry = wifiEntry;
		this.apKey = apKey;
	}

	@Override
	protected void onPostExecute(Object obj) {
		if (!this.shouldSend) {
			this.activity.selectedWifi = null;
			this.activity.password = "";
		}
		if (this.shouldSend && this.wifiEntry != null) {
			com.rey.material.app.BottomSheetDialog progressDialog;
			if (this.activity.getApplicationContext() != null) {
				// A known but unregistered network only clears the selection and password. No
				// request is sent for it.
				if (this.wifiEntry.known && !this.wifiEntry.registered) {
					this.activity.selectedWifi = null;
					this.activity.password = "";
					return;
				} else if (this.wifiEntry.registered) {
					// Registered networks get no dialog, so both listeners must accept a null
					// dialog.
					progressDialog = null;
				} else {
					progressDialog = new com.rey.material.app.BottomSheetDialog(this.activity.getApplicationContext(), R.style.Material_App_BottomSheetDialog);
				}
			} else {
				progressDialog = null;
			}
			JSONObject jSONObject = new JSONObject();
			try {
				jSONObject.put("bssid", this.wifiEntry.scanResult.BSSID);
				jSONObject.put("ssid", this.wifiEntry.scanResult.SSID);
				// apKey must not be null. An empty key omits "apkey" and sends type 1; a non-empty
				// key is sent with type 0.
				if (!apKey.isEmpty()) {
					jSONObject.put("apkey", apKey);
				}
				jSONObject.put("type", apKey.isEmpty() ? 1 : 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestQueue queue = RequestQueueHolder.getRequestQueue();
			StringRequest request = new AssociateRequest(this, Request.Method.POST, WapleJniManager.getWapleDataPutEncUrl(this.activity.getApplicationContext()), new AssociateSuccessListener(this, progressDialog), new AssociateErrorListener(this, progressDialog), jSONObject);
			// There are up to 4 attempts. Volley adds timeout times multiplier on each retry, so
			// the timeouts run 10, 20, 40 and 80 seconds.
			request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1.0f));
			queue.add(request);
			// The selection is cleared as soon as the request is queued, before any reply arrives.
			this.activity.selectedWifi = null;
			this.activity.password = "";
		}
	}

	// While Wi-Fi is connected without internet access, waits up to 12 seconds before giving up.
	@Override
	protected Object doInBackground(Object... params) {
		// This gives 13 checks with 12 one-second sleeps between them.
		int remainingChecks = 12;
		ConnectivityManager connectivityManager = (ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		while (true) {
			if (!WifiUtils.hasInternetAccess(this.activity)) {
				// Type 1 is ConnectivityManager.TYPE_WIFI. If Wi-Fi is not connected, the task
				// returns at once with shouldSend still true.
				boolean isConnected = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
				try {
					if (isConnected) {
						if (remainingChecks != 0) {
							Thread.sleep(1000);
							remainingChecks--;
							continue;
						}
						this.shouldSend = false;
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
					// An interrupt retries without decrementing the counter, so interrupts
					// lengthen the wait.
					continue;
				}
			}
			return null;
		}
	}
}
