/*
 * Handles the join response by decrypting field "a" with the app's RSA private key and saving it
 * as SP_USERKEY, then lets the Join screen continue.
 */
package net.norvito.waifoai;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class JoinSuccessListener implements Response.Listener {
    final Join join;

    @Override
    public void onResponse(Object response) {
        handleJoinResponse((String) response);
    }

    JoinSuccessListener(Join join) {
        this.join = join;
    }

    public void handleJoinResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String decryptedKey = CryptoUtils.decryptRsa(this.join, CryptoUtils.getKeyPair().getPrivate(), jsonObject.getString("a").replace(" ", "+"));
            PrefsUtils.putString(this.join, "SP_USERKEY", decryptedKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a JSONException, so a malformed response still moves the screen on, just
        // without a saved key.
        this.join.keyReady = true;
        this.join.openTutorialIfReady();
    }
}
