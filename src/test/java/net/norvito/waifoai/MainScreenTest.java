/*
 * Drives MainActivity's Wi-Fi list through Robolectric shadows: scan results and network
 * broadcasts go in through send, and the test reads back list rows, dialogs, saved
 * WifiConfigurations, toasts, the server's kept networks and the WAPLE_LOG kinds. setUp signs the
 * user in, loads the server's public key, stores an encrypted key for Home's BSSID and delivers a
 * first scan of three networks, so every test starts from that list. The helpers build on each
 * other: tap scrolls to a row and clicks it to get its dialog, connect presses that dialog's
 * button and waits for the saved config, and connectedTo reports the join and waits for the share
 * to reach the server.
 */
package net.norvito.waifoai;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.*;
import android.os.SystemClock;
import android.text.InputType;
import android.util.Base64;
import android.view.*;
import android.widget.*;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.net.*;
import java.util.*;

import waplestub.WapleServer;

/** The Wi-Fi list, connecting, sharing, back key. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    WapleServer server;
    Application app = RuntimeEnvironment.getApplication();
    WifiManager wm = app.getSystemService(WifiManager.class);
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        server = AppTestSupport.startServer();
        // A signed-up user and the server's key, as the start screens leave them.
        server.users.put("0123456789abcdef", new String[]{"dev", "20", "1"});
        PrefsUtils.putString(app, "SP_USERKEY", "0123456789abcdef");
        // The key is read with a plain URL stream from the server's publickey path and handed to
        // CryptoUtils before the activity is built.
        JSONObject key = new JSONObject(new String(new URL(server.baseUrl() + "publickey").openStream().readAllBytes()));
        CryptoUtils.setPublicKey(key.getString("m"), key.getString("e"));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The key is encrypted with WapleJniManager and Base64-encoded without line breaks before
        // it is stored; the record is tied to Home's BSSID, the one ending in 02.
        String apKey = Base64.encodeToString(WapleJniManager.encrypt("homekey1".getBytes(), app), Base64.NO_WRAP);
        WapleDataStore.insertScanRecord("00:00:00:00:00:02", "Home", "", apKey, 0, 0, "", 0, "", false, false, 0, 0);
        // Clearing the cache before the scan lets the first list show the record just inserted.
        WapleDataStore.clearCache();
        scan(result("Free", 1, "[ESS]", -40), result("Home", 2, "[WPA2-PSK]", -60), result("Locked", 3, "[WPA2-PSK]", -50));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static ScanResult result(String ssid, int n, String caps, int level) {
        // n fills the last digit of the BSSID, so it must stay within 0 to 9; every result is on
        // 2412 MHz.
        return ShadowScanResult.newInstance(ssid, "00:00:00:00:00:0" + n, caps, level, 2412);
    }

    void send(Intent intent) {
        // Lets queued work run after the broadcast so the receivers' effects can be asserted
        // straight away; idleUntil's result is ignored here.
        app.sendBroadcast(intent);
        AppTestSupport.idleUntil(() -> true);
    }

    void scan(ScanResult... results) {
        shadowOf(wm).setScanResults(Arrays.asList(results));
        send(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
    }

    ViewGroup list() {
        return activity.findViewById(R.id.wifi_list);
    }

    /** The scrolling list holds its rows in one child. */
    ViewGroup listRows() {
        return (ViewGroup) list().getChildAt(0);
    }

    List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < listRows().getChildCount(); i++) {
            View row = listRows().getChildAt(i);
            // A row with wifiText is a network; any other child is a section header read from
            // Separator_txt, so headers keep their place in the returned list.
            rows.add(text(row, row.findViewById(R.id.wifiText) != null ? R.id.wifiText : R.id.Separator_txt));
        }
        return rows;
    }

    View row(String ssid) {
        // Finds the row by its position in rows(), headers included, so the SSID text must be
        // unique among the rows.
        return listRows().getChildAt(rows().indexOf(ssid));
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    int icon(String ssid) {
        // Returns the resource the stateImage drawable was made from, for example the lock icon
        // for a WPA2 network.
        return shadowOf(((ImageView) row(ssid).findViewById(R.id.stateImage)).getDrawable()).getCreatedFromResId();
    }

    /** Drags the list up, as a user does, until the row is on screen, then taps it. */
    Dialog tap(String ssid) {
        // Distance of the row's bottom past the visible bottom; with height 800, scrollY 0 and
        // bottom 1000, below is 200 and the drag ends at 799 - 200 - 40 = 559.
        int below = row(ssid).getBottom() - list().getScrollY() - list().getHeight();
        long now = SystemClock.uptimeMillis();
        if (below > 0) {
            float from = list().getHeight() - 1;
            list().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, from, 0));
            // A first 20 px move starts the drag; the last move goes 40 px further than needed so
            // that the row clears the bottom edge.
            list().dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 10, from - 20, 0));
            list().dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_MOVE, 10, from - below - 40, 0));
            list().dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 10, from - below - 40, 0));
            AppTestSupport.idleUntil(() -> true);
            now = SystemClock.uptimeMillis();
        }
        // The row must be laid out and wholly on screen before it is tapped.
        assertTrue(row(ssid).getHeight() > 0 && row(ssid).getBottom() - list().getScrollY() <= list().getHeight());
        // Aims at the row's vertical centre in the list's own coordinates, allowing for the
        // scroll.
        float y = row(ssid).getTop() - list().getScrollY() + row(ssid).getHeight() / 2f;
        list().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        // DOWN and UP 50 ms apart at the same point make a plain click rather than a long press.
        list().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the connect ripple, lets the ripple end, waits for the saved config. */
    WifiConfiguration connect(Dialog dialog, String ssid) {
        dialog.findViewById(R.id.net_norvito_waplesdk_Positive_ripple).performClick();
        // findNetworkId gives -1 until a config with this SSID is saved, so this waits for the
        // connect to reach WifiManager.
        assertTrue(AppTestSupport.idleUntil(() -> WifiUtils.findNetworkId(wm, ssid) != -1));
        assertFalse(dialog.isShowing());
        return shadowOf(wm).getWifiConfiguration(WifiUtils.findNetworkId(wm, ssid));
    }

    void joined(String ssid) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, NetworkInfo.State.CONNECTED);
        // The extra info carries the SSID in double quotes, as Android reports Wi-Fi SSIDs.
        shadowOf(info).setExtraInfo("\"" + ssid + "\"");
        // The same NetworkInfo is set on ConnectivityManager so that queries see the connection
        // the broadcast announces.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
        send(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
    }

    void connectedTo(String ssid) {
        joined(ssid);
        // A join is followed by a share; the server holding one network shows that the share
        // arrived.
        assertTrue(AppTestSupport.idleUntil(() -> server.networks.size() == 1));
        assertEquals("'" + ssid + "' " + app.getString(R.string.net_norvito_waplesdk_connected), AppTestSupport.lastToast());
    }

    String logKinds() {
        // Kinds are sorted before joining, e.g. "1,2,3", so the order the rows were written in
        // does not matter.
        return DatabaseUtils.stringForQuery(LogDatabase.getDatabase(app), "select group_concat(KIND) from (select KIND from WAPLE_LOG order by KIND)", null);
    }

    @Test
    public void listShowsKnownFirstWithHeadersIconsWeakFilterAndWifiOff() {
        String known = app.getString(R.string.net_norvito_waplesdk_waple_list_string);
        // Free and Home sit under the known-list header, Home with its stored key; Locked has no
        // key and goes under the second header.
        assertEquals(Arrays.asList(known, "Free", "Home", app.getString(R.string.net_norvito_waplesdk_wifi_list_string), "Locked"), rows());
        // The stored homekey1 is shown masked: its first five characters, then three stars.
        assertEquals("homek***", text(row("Home"), R.id.subText));
        assertEquals(R.drawable.net_norvito_waplesdk_ic_wifi_lock_list3, icon("Locked"));
        assertEquals(R.drawable.net_norvito_waplesdk_ic_wifi_list3, icon("Free"));

        // Robolectric gives every network one signal level: make it the weakest.
        ShadowWifiManager.setSignalLevelInPercent(0f);
        scan(result("Weak", 4, "[ESS]", -95));
        // Below the weak level, with the setting off, Weak is dropped and the dummystring row
        // takes the place of the empty list.
        assertEquals(Arrays.asList(known, app.getString(R.string.dummystring)), rows());
        PrefsUtils.putBoolean(app, "SP_WEAK_SIGNAL_ON", true);
        scan(result("Weak", 4, "[ESS]", -95));
        // The level is restored only after the rows were built, so the assertion still sees the
        // list made at the weak level.
        ShadowWifiManager.setSignalLevelInPercent(1f);
        assertEquals(Arrays.asList(known, "Weak"), rows());

        View button = activity.findViewById(R.id.wifi_on_button);
        wm.setWifiEnabled(false);
        send(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        // With Wi-Fi off the list is emptied and the button that turns it back on is shown.
        assertEquals(0, listRows().getChildCount());
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertTrue(wm.isWifiEnabled());
    }

    @Test
    public void openAndStoredKeyNetworksConnectAndOpenOneIsShared() {
        Dialog dialog = tap("Home");
        // The Home dialog shows the stored key decrypted.
        assertEquals("homekey1", text(dialog.getWindow().getDecorView(), R.id.net_norvito_waplesdk_WifiPW_txt));
        // The saved config quotes the passphrase, the form WifiConfiguration uses for an ASCII
        // key.
        assertEquals("\"homekey1\"", connect(dialog, "Home").preSharedKey);

        assertTrue(connect(tap("Free"), "Free").allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        connectedTo("Free");
        Map<String, String> kept = server.networks.get(0);
        // Open networks are shared with type 1.
        assertEquals("Free 1", kept.get("ssid") + " " + kept.get("type"));
        // Kind 3 is the Home attempt, and 1 and 2 are the Free attempt and its success; Home never
        // joined, so there is no 4.
        assertEquals("1,2,3", logKinds());

        // A share that gives up (Wi-Fi joined, the probe unanswered for 12 s) leaves the list following the scans.
        PrefsUtils.putString(app, "SP_PROBE_URL", server.baseUrl() + "none");
        tap("Home").findViewById(R.id.net_norvito_waplesdk_Positive_ripple).performClick();
        AppTestSupport.idleUntil(() -> activity.connectionPending);
        joined("Home");
        // The task probes 13 times a second apart, longer than one idleUntil waits.
        AppTestSupport.idleUntil(() -> activity.selectedWifi == null);
        // The first wait may return before the task gives up; this second wait must see
        // selectedWifi cleared.
        assertTrue(AppTestSupport.idleUntil(() -> activity.selectedWifi == null));
        scan(result("Free", 1, "[ESS]", -40));
        scan(result("Free", 1, "[ESS]", -40), result("Other", 5, "[ESS]", -50));
        // Once the attempt is dropped, a later scan with a new network changes the list again.
        assertTrue(rows().contains("Other"));
    }

    @Test
    public void typedPasswordConnectsIsStoredAndShared() {
        // Six stronger locked networks put "Locked" past the first screenful.
        List<ScanResult> near = new ArrayList<>(Arrays.asList(result("Free", 1, "[ESS]", -40), result("Home", 2, "[WPA2-PSK]", -60), result("Locked", 3, "[WPA2-PSK]", -90)));
        // Near4 to Near9 at -50 dBm are stronger than Locked at -90, so they sort above it.
        for (int n = 4; n <= 9; n++) near.add(result("Near" + n, n, "[WPA2-PSK]", -50));
        scan(near.toArray(new ScanResult[0]));
        Dialog dialog = tap("Locked");
        EditText pw = dialog.findViewById(R.id.net_norvito_waplesdk_Pw_Edit);
        dialog.findViewById(R.id.net_norvito_waplesdk_Positive_ripple).performClick();
        // Pressing connect with the password field still empty is refused with a toast.
        AppTestSupport.idleUntil(() -> AppTestSupport.lastToast() != null);
        assertEquals(app.getString(R.string.net_norvito_waplesdk_enter_pw), AppTestSupport.lastToast());
        CheckBox box = dialog.findViewById(R.id.net_norvito_waplesdk_Showpw_check);
        assertTrue(box.isChecked());
        // Masking keeps only the variation bits, so the input class does not affect the check; the
        // box starts checked, so the password is visible.
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pw.getInputType() & InputType.TYPE_MASK_VARIATION);
        box.performClick();
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, pw.getInputType() & InputType.TYPE_MASK_VARIATION);

        pw.setText("secret12");
        assertEquals("\"secret12\"", connect(dialog, "Locked").preSharedKey);
        connectedTo("Locked");
        Map<String, String> kept = server.networks.get(0);
        // A password network is shared with type 0 and the typed key as apkey.
        assertEquals("secret12 0", kept.get("apkey") + " " + kept.get("type"));
        // The list now shows the new key masked: five of its eight characters, then three stars.
        assertEquals("secre***", text(row("Locked"), R.id.subText));
        // Only the Locked attempt (3) and its success (4) were logged.
        assertEquals("3,4", logKinds());
    }

    @Test
    public void connectedNetworkWithStoredKeyShowsCurrentDialog() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        ShadowWifiInfo connected = shadowOf(info);
        connected.setSSID("Home");
        connected.setBSSID("00:00:00:00:00:02");
        // Makes WifiManager report Home as the completed connection, so tapping its row opens the
        // current-network dialog instead of the connect dialog.
        connected.setSupplicantState(SupplicantState.COMPLETED);
        connected.setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf(wm).setConnectionInfo(info);
        Dialog dialog = tap("Home");
        View view = dialog.getWindow().getDecorView();
        assertEquals("Home", text(view, R.id.current_wifi_ssid));
        // The key shown comes from the store, masked as it is in the list.
        assertEquals("homek***", text(view, R.id.current_wifi_key));
        dialog.findViewById(R.id.current_wifi_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() {
        // The first press only warns; the second, straight after, falls within the two seconds and
        // finishes the activity.
        activity.onBackPressed();
        assertEquals(app.getString(R.string.backkey_string), AppTestSupport.lastToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
