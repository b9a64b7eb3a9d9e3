/*
 * On any successful upload response, whatever its body, deletes every row of WAPLE_LOG so the
 * counts start again from zero.
 */
package net.norvito.waifoai;

import com.android.volley.Response;

class LogUploadSuccessListener implements Response.Listener {
    final LogUploadTask uploader;

    @Override
    public void onResponse(Object response) {
        clearLog((String) response);
    }

    LogUploadSuccessListener(LogUploadTask uploadtask) {
        this.uploader = uploadtask;
    }

    public void clearLog(String response) {
        // A null where-clause with null arguments deletes all rows.
        LogDatabase.getDatabase(this.uploader.context).delete("WAPLE_LOG", null, null);
    }
}
