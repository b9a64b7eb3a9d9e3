/*
 * Checks rules beneath MainActivity, WifiUtils and SplashActivity. It covers how many failed
 * events end a connect attempt and which toast it ends with, and the key format
 * WifiUtils.connectTo writes for each security type. It also covers which rows get no connect icon
 * under a given mobile configuration, how short keys are masked, and what the splash screen does
 * when the server cannot be reached. main sets the scan results before the activity is built so
 * that its first list comes from them, while send, connected and authError deliver the broadcasts.
 */
package net.norvito.waifoai;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.NetworkInfo;
import android.net.wifi.*;
import android.os.Parcelable;
import android.util.Base64;
import android.view.*;
import android.widget.TextView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.util.Arrays;

import waplestub.WapleServer;

/** Rules under the jobs: connect retries, key formats, operator rows, start without server. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    WapleServer server;
    Application app = RuntimeEnvironment.getApplication();
    WifiManager wm = app.getSystemService(WifiManager.class);
    MainActivity a;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static ScanResult result(String ssid, int n, String caps) {
        // Every result has level -50 and frequency 2412; n is the last digit of the BSSID.
        return ShadowScanResult.newInstance(ssid, bssid(n), caps, -50, 2412);
    }

    static String bssid(int n) {
        return "00:00:00:00:00:0" + n;
    }

    MainActivity main(ScanResult... results) {
        shadowOf(wm).setScanResults(Arrays.asList(results));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    void send(Intent intent) {
        app.sendBroadcast(intent);
        AppTestSupport.idleUntil(() -> true);
    }

    void connected(String ssid) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(info).setExtraInfo("\"" + ssid + "\"");
        send(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
    }

    void authError() {
        // The cast picks putExtra's Parcelable overload, since SupplicantState, an enum, is also
        // Serializable.
        send(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NEW_STATE, (Parcelable) SupplicantState.DISCONNECTED).putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING));
    }

    void attempt(String ssid) {
        // Passes the network found under its SSID as DATA and the password as PW; the activity
        // must then mark a connection as pending.
        a.onResult(new Intent().putExtra("DATA", a.wifiBySsid.get(ssid)).putExtra("PW", "pw123456"));
        assertTrue(a.connectionPending);
    }

    @Test
    public void attemptFailsAfterThreeRetriesSharedByMismatchesAndAuthErrors() {
        a = main(result("Locked", 3, "[WPA2-PSK]"), result("Other", 4, "[ESS]"));
        String fail = "'Locked' " + app.getString(R.string.net_norvito_waplesdk_connect_fail);
        attempt("Locked");
        // Three joins to another network are three retries; after them the attempt is still
        // pending.
        for (int i = 0; i < 3; i++) connected("Other");
        assertTrue(a.connectionPending);
        // Each retry saves the target again.
        assertEquals("\"pw123456\"", shadowOf(wm).getWifiConfiguration(WifiUtils.findNetworkId(wm, "Locked")).preSharedKey);
        // A fourth mismatch ends the attempt with the connect-fail toast.
        connected("Other");
        assertEquals(fail, AppTestSupport.lastToast());
        assertNull(a.selectedWifi);
        assertFalse(a.connectionPending);
        connected("Locked"); // attempt over
        // A join after the attempt has ended brings no new toast.
        assertEquals(fail, AppTestSupport.lastToast());

        // A new attempt has three retries again, shared with auth errors.
        attempt("Locked");
        connected("Other");
        // One mismatch and two auth errors make three retries, still within the limit, and no new
        // toast appears.
        for (int i = 0; i < 2; i++) authError();
        assertTrue(a.connectionPending);
        assertEquals(fail, AppTestSupport.lastToast());
        // The fourth event is an auth error, so this attempt ends with the wrong-password toast
        // instead.
        authError();
        assertEquals(app.getString(R.string.main_wrong_password), AppTestSupport.lastToast());
        assertNull(a.selectedWifi);
        assertFalse(a.connectionPending);
    }

    WifiConfiguration saved(String caps, String pw) {
        // Every call uses SSID Net and BSSID 09, so each save replaces the last.
        WifiUtils.connectTo(app, result("Net", 9, caps), pw);
        return shadowOf(wm).getWifiConfiguration(WifiUtils.findNetworkId(wm, "Net"));
    }

    @Test
    public void connectToSavesOneConfigWithTheKeyFormatOfItsType() {
        WifiConfiguration wep = saved("[WEP][ESS]", "abcde");
        // Five ASCII characters are stored quoted, and shared-key authentication is allowed.
        assertEquals("\"abcde\"", wep.wepKeys[0]);
        assertTrue(wep.allowedAuthAlgorithms.get(WifiConfiguration.AuthAlgorithm.SHARED));
        // Ten hex digits are written raw; a single non-hex character, as in 012345678g, makes the
        // key quoted.
        assertEquals("0123456789", saved("[WEP]", "0123456789").wepKeys[0]);
        assertEquals("\"012345678g\"", saved("[WEP]", "012345678g").wepKeys[0]);
        String hex64 = "0123456789abcdef0123456789abcdef0123456789abcdef0123456789abcdef";
        // A 64-hex-digit key is written raw as the PSK.
        assertEquals(hex64, saved("[RSN-SAE-CCMP]", hex64).preSharedKey);
        // EAP networks get WPA_EAP key management.
        assertTrue(saved("[WPA2-EAP-CCMP][ESS]", "pw").allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP));
        // Saving again for the same SSID replaced the earlier config.
        assertEquals(1, wm.getConfiguredNetworks().size());
    }

    View row(String ssid) {
        ViewGroup list = (ViewGroup) ((ViewGroup) a.findViewById(R.id.wifi_list)).getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.wifiText);
            if (t != null && t.getText().toString().equals(ssid)) return list.getChildAt(i);
        }
        // Fails naming the SSID when no network row matches; headers have no wifiText and are
        // skipped.
        throw new AssertionError(ssid);
    }

    int connectIcon(String ssid) {
        Drawable d = row(ssid).findViewById(R.id.stateImage).getBackground();
        // Rows with no connect icon have no stateImage background, read here as 0.
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    String sub(String ssid) {
        return ((TextView) row(ssid).findViewById(R.id.subText)).getText().toString();
    }

    void store(int n, String key) {
        // getDatabase is called before the insert; its return value is not kept.
        LogDatabase.getDatabase(app);
        String apKey = Base64.encodeToString(WapleJniManager.encrypt(key.getBytes(), app), Base64.NO_WRAP);
        // The record has an empty SSID, so only BSSID n links it to a scan result.
        WapleDataStore.insertScanRecord(bssid(n), "", "", apKey, 0, 0, "", 0, "", false, false, 0, 0);
    }

    @Test
    @Config(qualifiers = "mcc450-mnc8")
    public void operatorRowsOfTheSimNotConnectableAndShortKeysUnmasked() {
        store(5, "abc");
        store(6, "abcd");
        a = main(result("T wifi zone", 1, "[ESS]"), result(" ollehWiFi ", 2, "[ESS]"), result("myLGNet", 3, "[ESS]"),
                result("Short", 5, "[WPA2-PSK]"), result("Four", 6, "[WPA2-PSK]"));
        assertEquals(0, connectIcon("T wifi zone"));
        assertEquals(0, connectIcon(" ollehWiFi "));
        // myLGNet is an operator SSID only for mnc 5 and 6.
        assertEquals(R.drawable.net_norvito_waplesdk_ic_connect_list_big, connectIcon("myLGNet"));
        // A three-character key is shown in full; a four-character key shows three characters and
        // one star.
        assertEquals("abc", sub("Short"));
        assertEquals("abc*", sub("Four"));
    }

    @Test
    public void startWithoutServerApologisesAndStillOpensJoin() {
        // The splash screen's request goes to port 1 of the loopback address and is expected to
        // fail.
        PrefsUtils.putString(app, "SP_SERVER_URL", "http://127.0.0.1:1/");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits until the splash screen has started its next activity.
        assertTrue(AppTestSupport.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertEquals(app.getString(R.string.sorry_txt), AppTestSupport.lastToast());
        // The splash screen asked first; the toasts keep the application, not the screen.
        assertSame(app, ShadowToast.getLatestToast().getView().getContext());
        // Even without the server the next screen is Join, and the splash screen finishes.
        assertEquals(Join.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
