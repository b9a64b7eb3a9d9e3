package net.norvito.waifoai;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends a form body with exactly two fields, "a" and "b".
 */
class AssociateRequest extends StringRequest {
	final AssociateTask task;
	final JSONObject body;

	AssociateRequest(final AssociateTask associateTask, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, final JSONObject body) {
		super(method, url, listener, errorListener);
		this.task = associateTask;
		this.body = body;
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		// "a" comes from encryptAes with the public key and the stored user key. "b" comes from
		// encryptAes with the user key and the JSON text.
		params.put("a", CryptoUtils.encryptAes(this.task.activity, CryptoUtils.getPublicKey(), PrefsUtils.getString(this.task.activity, "SP_USERKEY")));
		try {
			params.put("b", CryptoUtils.encryptAes(this.task.activity, PrefsUtils.getString(this.task.activity, "SP_USERKEY"), this.body.toString()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}
}
