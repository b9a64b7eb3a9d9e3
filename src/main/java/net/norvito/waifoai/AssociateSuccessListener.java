package net.norvito.waifoai;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server's JSON reply to AssociateRequest. The dialog may be null.
 */
class AssociateSuccessListener implements Response.Listener {
	final AssociateTask task;
	final com.rey.material.app.BottomSheetDialog progressDialog;

	AssociateSuccessListener(final AssociateTask associateTask, final com.rey.material.app.BottomSheetDialog progressDialog) {
		this.task = associateTask;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onResponse(Object obj) {
		parseResponse((String) obj);
	}

	public void parseResponse(String str) {
		try {
			JSONObject jSONObject = new JSONObject(str);
			// For status -400 the toast goes through ToastHelper, and the dialog is left as it is.
			if (jSONObject.getInt("status") == -400) {
				ToastHelper.getInstance(task.activity).showToast(task.activity.getString(R.string.userkey_fail));
			} else if (str != null) {
				int status = jSONObject.getInt("status");
				// Status 0 switches to WEB_ASSOCIATE. Statuses other than 0, -400 and -500 show
				// nothing.
				if (status == 0) {
					String language = PrefsUtils.getString(task.activity, "SP_STAMP_LANGUAGE");
					if (language.equalsIgnoreCase("kr") || language.equalsIgnoreCase("my")) {
						if (this.progressDialog != null && this.progressDialog.isShowing()) {
							this.progressDialog.dismiss();
						}
					}
					MainActivity.setConnectMode(task.activity, ConnectMode.WEB_ASSOCIATE);
				} else if (status == -400 || status == -500) {
					Toast.makeText(task.activity, task.activity.getString(R.string.userkey_fail), Toast.LENGTH_SHORT).show();
				}

				if (this.progressDialog != null && this.progressDialog.isShowing()) {
					this.progressDialog.dismiss();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
