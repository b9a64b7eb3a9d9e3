/*
 * Holds one Volley request queue for the process. initialize creates it only once, and
 * getRequestQueue throws IllegalStateException when initialize has not been called first.
 */
package net.norvito.waifoai;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestQueueHolder {
    private static RequestQueue queue;

    public static void initialize(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context);
        }
    }

    public static RequestQueue getRequestQueue() {
        if (queue == null) {
            throw new IllegalStateException("RequestQueue not initialized");
        }

        return queue;
    }
}
