/*
 * Handles the server's reply during splash. It parses "m" and "e" from the JSON body and compares
 * them with the first row of the auth_key table. On a difference it stores the new pair and passes
 * it to CryptoUtils.setPublicKey. After that, or after a JSON error, it marks the activity as
 * granted and lets it proceed.
 */
package net.norvito.waifoai;

import android.database.Cursor;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class AuthResponseListener implements Response.Listener {
    final SplashActivity activity;

    AuthResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // Volley passes the body as Object; the cast holds for string requests such as
        // SplashRequest.
        handleAuthResponse((String)response);
    }

    public void handleAuthResponse(String response) {

        try
        {
            JSONObject body = new JSONObject(response);
            String m = body.getString("m");
            String e = body.getString("e");

            Cursor cursor = LogDatabase.getDatabase(activity).rawQuery("select * from auth_key", null);
            int mIndex = cursor.getColumnIndex("M");
            int eIndex = cursor.getColumnIndex("E");
            // These early exits return before permissionsGranted is set and onReadyToProceed is
            // called below.
            if (mIndex == -1 || eIndex == -1) { cursor.close(); return; }
            if (cursor.getCount() == 0) { cursor.close(); return; }

            cursor.moveToFirst();
            String prevM = cursor.getString(mIndex);
            String prevE = cursor.getString(eIndex);

            if (!m.equals(prevM) || !e.equals(prevE)) {
                // The UPDATE has no WHERE clause, so every row of auth_key gets the new pair.
                LogDatabase.getDatabase(activity).execSQL("update auth_key set m = ?, e = ?", new Object[] { m, e });
                CryptoUtils.setPublicKey(m, e);
            }

            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        catch (JSONException je)
        {
            je.printStackTrace();
        }

        activity.permissionsGranted = true;
        activity.onReadyToProceed();
    }
}
