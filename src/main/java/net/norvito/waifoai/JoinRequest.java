/*
 * Builds the join request's form fields from the Join screen: the token, a body string, the device
 * id encrypted with a key cut from the token, and the chosen age and gender.
 */
package net.norvito.waifoai;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class JoinRequest extends StringRequest {
    final String body;
    final Join joinScreen;
    final String token;

    JoinRequest(Join join, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String token, String body) {
        super(method, url, listener, errorListener);
        this.joinScreen = join;
        this.token = token;
        this.body = body;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("a", this.token);
        params.put("b", this.body);
        try {
            // The AES key is the token's first 16 characters. A token shorter than 16 characters,
            // or a null one, throws here; the catch then skips c through f, and only a and b are
            // sent.
            params.put("c", CryptoUtils.encryptAes(this.joinScreen, this.token.substring(0, 16), DeviceIdUtils.getDeviceId().replace("-", "")));
            params.put("d", this.joinScreen.selectedAge);
            params.put("e", this.joinScreen.selectedGender);
            params.put("f", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
}
