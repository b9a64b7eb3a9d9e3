package net.norvito.waifoai;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Every request failure, including a timeout after all retries, shows the generic error toast. The
 * dialog is null for registered networks.
 */
class AssociateErrorListener implements Response.ErrorListener {
	final AssociateTask associateTask;
	final com.rey.material.app.BottomSheetDialog progressDialog;

	AssociateErrorListener(final AssociateTask associateTask, final com.rey.material.app.BottomSheetDialog progressDialog) {
		this.associateTask = associateTask;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(this.associateTask.activity, this.associateTask.activity.getString(R.string.unknown_err), Toast.LENGTH_SHORT).show();
		if (this.progressDialog != null && this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}
	}
}
