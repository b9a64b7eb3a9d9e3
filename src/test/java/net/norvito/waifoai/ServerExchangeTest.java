/*
 * Exercises the app's requests to a WapleServer: Join's sign-up key exchange, then an associate
 * request carrying one network, sent once with the signed-up user key and once with another. Every
 * request goes through send, which clears the shared reply, queues the request on the app's queue
 * and waits until one of the two listeners has filled reply. Both listeners write a JSON string,
 * the error one wrapping the error text, so send can always parse the reply; an error reply has no
 * status, so getInt then fails the test.
 */
package net.norvito.waifoai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import waplestub.WapleServer;

/** The app's side of the server protocol against the stand-in: sign-up key exchange and associate. */
@RunWith(RobolectricTestRunner.class)
public class ServerExchangeTest {
    private WapleServer server;
    private Context app;
    private final AtomicReference<String> reply = new AtomicReference<>();
    private final Response.Listener<String> keep = reply::set;
    /**
     * String.valueOf turns a null error into "null", and JSONObject.quote escapes the text into a
     * valid JSON string.
     */
    private final Response.ErrorListener fail = e -> reply.set("{\"error\":" + JSONObject.quote(String.valueOf(e)) + "}");

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        server = AppTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Join's key exchange: the server keeps the device, and the app decrypts the user key it sent. */
    private String signUp() {
        Join join = Robolectric.buildActivity(Join.class).setup().get();
        // Gender and age are set on the fields directly before the key request.
        join.selectedGender = "1";
        join.selectedAge = "20";
        join.requestAuthKey();
        // keyReady marks the end of the exchange; the user key is then read back from the prefs.
        assertTrue(AppTestSupport.idleUntil(() -> join.keyReady));
        return PrefsUtils.getString(app, "SP_USERKEY");
    }

    @Test
    public void associateKeepsTheNetworkOnlyForAKnownUserKey() throws Exception {
        String userKey = signUp();
        // The public key is fetched through the app's own URL and set before the encrypted
        // associate request.
        JSONObject key = send(new StringRequest(Request.Method.GET, WapleJniManager.getPublicKeyUrl(app), keep, fail));
        CryptoUtils.setPublicKey(key.getString("m"), key.getString("e"));
        // The SSID and the key hold quotes, spaces, +, /, & and =, so the checks show these reach
        // the server unchanged.
        JSONObject network = new JSONObject().put("bssid", "00:11:22:33:44:55").put("ssid", "Cafe \"1\"").put("apkey", "pa ss+/&=").put("type", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        // The task is built on an activity that was created but never set up.
        AssociateTask task = new AssociateTask(main, null, "pa ss+/&=");

        // Status 0 means the network was accepted; the server then holds exactly this one network
        // with every field intact.
        assertEquals(0, send(new AssociateRequest(task, Request.Method.POST, WapleJniManager.getWapleDataPutEncUrl(app), keep, fail, network)).getInt("status"));
        assertEquals(1, server.networks.size());
        Map<String, String> kept = server.networks.get(0);
        assertEquals("Cafe \"1\"", kept.get("ssid"));
        assertEquals("pa ss+/&=", kept.get("apkey"));
        assertEquals("00:11:22:33:44:55", kept.get("bssid"));
        assertEquals("0", kept.get("type"));

        PrefsUtils.putString(app, "SP_USERKEY", new StringBuilder(userKey).reverse().toString());
        // An unknown user key gets status -400, and the server keeps nothing more.
        assertEquals(-400, send(new AssociateRequest(task, Request.Method.POST, WapleJniManager.getWapleDataPutEncUrl(app), keep, fail, network)).getInt("status"));
        assertEquals(1, server.networks.size());
    }

    /** Sends through the app's request queue and returns the JSON reply. */
    private JSONObject send(Request<?> request) throws Exception {
        // Clearing first keeps an earlier reply from ending the wait at once.
        reply.set(null);
        RequestQueueHolder.initialize(app);
        RequestQueueHolder.getRequestQueue().add(request);
        assertTrue(AppTestSupport.idleUntil(() -> reply.get() != null));
        return new JSONObject(reply.get());
    }
}
