/*
 * Ignores failed log uploads; nothing is deleted, so LogUploadTask can send the same counts again
 * the next time it runs.
 */
package net.norvito.waifoai;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LogUploadErrorListener implements Response.ErrorListener {
    final LogUploadTask uploader;

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    LogUploadErrorListener(LogUploadTask uploadtask) {
        this.uploader = uploadtask;
    }
}
