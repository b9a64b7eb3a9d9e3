/*
 * Posts the grouped log counters as form field "b" and the stored SP_USERKEY value as field "a",
 * the key that JoinSuccessListener saves after the join.
 */
package net.norvito.waifoai;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

class LogUploadRequest extends StringRequest {
    final LogUploadTask uploader;
    final JSONArray logArray;

    LogUploadRequest(LogUploadTask uploadtask, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, JSONArray jsonArray) {
        super(method, url, listener, errorListener);
        this.uploader = uploadtask;
        this.logArray = jsonArray;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("b", this.logArray.toString());
        // Read from preferences each time the body is built, so it carries the latest key saved by
        // the join flow.
        params.put("a", PrefsUtils.getString(this.uploader.context, "SP_USERKEY"));
        return params;
    }
}
