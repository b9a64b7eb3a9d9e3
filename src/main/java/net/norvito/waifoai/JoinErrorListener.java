/*
 * Any Volley error on the join request closes the Join screen, with no retry and no message shown.
 */
package net.norvito.waifoai;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class JoinErrorListener implements Response.ErrorListener {
    final Join join;

    @Override
    public void onErrorResponse(VolleyError error) {
        this.join.finish();
    }

    JoinErrorListener(Join join) {
        this.join = join;
    }
}
