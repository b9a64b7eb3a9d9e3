package net.norvito.waifoai;

import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The Wi-Fi list: scans, connects (open, stored key, typed password), shares what it joined, logs
 * tries and successes, and holds the side menu.
 */
public class MainActivity extends AppCompatActivity implements ResultCallback, WifiConnectCallback {
    // View types of WifiListAdapter: a network row, a separator, the dummy row.
    public static final int STATE_CONNECTED = 0;
    public static final int STATE_NONE = 1;
    public static final int STATE_SCANNING = 2;

    // WAPLE_LOG kinds, as LogUploadTask names them.
    static final int LOG_OPEN_TRY = 1;
    static final int LOG_OPEN_SUCC = 2;
    static final int LOG_PW_TRY = 3;
    static final int LOG_PW_SUCC = 4;

    final Object lock = new Object();
    final List<WifiNetwork> wifiList = new ArrayList<>();
    final HashMap<String, WifiNetwork> wifiBySsid = new HashMap<>();
    WifiNetwork selectedWifi;
    String password = "";
    boolean scanRequested;
    boolean connectionPending;

    WifiManager wifiManager;
    View wifiOnButton;
    WifiListAdapter wifiListAdapter;
    DrawerLayout drawerLayout;
    View signalToggleButton;

    private WifiStateReceiver wifiStateReceiver;
    private BackKeyHandler backKeyHandler;
    private MainHandler mainHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RequestQueueHolder.initialize(this);
        LogDatabase.getDatabase(this);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        backKeyHandler = new BackKeyHandler(this);

        wifiListAdapter = new WifiListAdapter(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.wifi_list);
        recyclerView.setAdapter(wifiListAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, new WifiItemClickListener(this)));

        wifiOnButton = findViewById(R.id.wifi_on_button);
        wifiOnButton.setOnClickListener(new WifiEnableClickListener(this));
        wifiOnButton.setVisibility(wifiManager.isWifiEnabled() ? View.GONE : View.VISIBLE);

        initMenu();

        wifiStateReceiver = new WifiStateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(wifiStateReceiver, filter);

        if (wifiManager.isWifiEnabled()) {
            setConnectMode(this, ConnectMode.WEB_ASSOCIATE);
            wifiManager.startScan();
        }

        new LogUploadTask(this).execute();
        mainHandler = new MainHandler(this);
        mainHandler.sendEmptyMessage(0);
    }

    /** The side menu (drawer), its toolbar button and the toolbar's country label. */
    private void initMenu() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        findViewById(R.id.menu_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
        findViewById(R.id.main_country).setOnClickListener(new CountrySelectClickListener(this));
        findViewById(R.id.menu_country).setOnClickListener(new CountryClickListener(this));
        findViewById(R.id.menu_qrcode).setOnClickListener(new QrCodeClickListener(this));
        signalToggleButton = findViewById(R.id.signal_toggle);
        signalToggleButton.setBackgroundResource(PrefsUtils.getBoolean(this, "SP_WEAK_SIGNAL_ON") ? R.drawable.ic_signal_on : R.drawable.ic_signal_off);
        signalToggleButton.setOnClickListener(new WeakSignalClickListener(this));
        findViewById(R.id.menu_faq).setOnClickListener(new FaqClickListener(this));
        findViewById(R.id.menu_close).setOnClickListener(new DismissClickListener(this));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(wifiStateReceiver);
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        backKeyHandler.handleBackPress();
    }

    /**
     * Rebuilds wifiList from the latest scan results: one row per named SSID (the strongest),
     * operator SSIDs not connectable, the weakest level hidden unless SP_WEAK_SIGNAL_ON. Both modes
     * (STANDALONE after a connect, WEB_ASSOCIATE otherwise) rebuild the same way.
     */
    static void setConnectMode(MainActivity activity, ConnectMode mode) {
        synchronized (activity.lock) {
            boolean showWeak = PrefsUtils.getBoolean(activity, "SP_WEAK_SIGNAL_ON");
            HashMap<String, ScanResult> strongest = new HashMap<>();
            List<ScanResult> results = activity.wifiManager.getScanResults();
            if (results != null) {
                for (ScanResult result : results) {
                    if (TextUtils.isEmpty(result.SSID)) {
                        continue;
                    }
                    if (!showWeak && WifiManager.calculateSignalLevel(result.level, WifiUtils.getSignalLevelCount()) == 0) {
                        continue;
                    }
                    ScanResult seen = strongest.get(result.SSID);
                    if (seen == null || seen.level < result.level) {
                        strongest.put(result.SSID, result);
                    }
                }
            }
            List<WifiNetwork> networks = new ArrayList<>();
            for (ScanResult result : strongest.values()) {
                networks.add(new WifiNetwork(activity, activity.wifiManager, result, !WifiUtils.isOperatorSsid(activity, result.SSID)));
            }
            WifiUtils.sortBySignal(networks);
            WifiUtils.sortConnectedFirst(networks);
            activity.wifiBySsid.clear();
            for (WifiNetwork network : networks) {
                activity.wifiBySsid.put(network.scanResult.SSID, network);
            }
            WifiUtils.addHeaderItems(activity, networks);
            activity.wifiList.clear();
            activity.wifiList.addAll(networks);
            if (activity.wifiListAdapter != null) {
                activity.wifiListAdapter.notifyDataSetChanged();
            }
            activity.scanRequested = false;
        }
    }

    /** Version check, sent by mainHandler once on create. */
    void handleVersionCheck(Message message) {
        StringRequest request = new StringRequest(Request.Method.GET, WapleJniManager.getVersionUrl(this), new VersionCheckListener(this), new EmptyErrorListener(this));
        RequestQueueHolder.getRequestQueue().add(request);
    }

    /** A dialog's answer: DATA is the network, PW its key ("" for an open one). */
    @Override
    public void onResult(Object obj) {
        Intent intent = (Intent) obj;
        selectedWifi = (WifiNetwork) intent.getSerializableExtra("DATA");
        password = intent.getStringExtra("PW") == null ? "" : intent.getStringExtra("PW");
        connectionPending = true;
        log(selectedWifi.registered ? LOG_OPEN_TRY : LOG_PW_TRY);
        WifiConnector connector = WifiConnector.getInstance();
        connector.setTarget(this, this, selectedWifi, password, true);
        try {
            connector.start();
        } catch (Exception e) {
            Log.w("MainActivity", "connect not started", e);
            endAttempt();
        }
    }

    @Override
    public void onConnected() {
        connectionPending = false;
        log(selectedWifi.registered ? LOG_OPEN_SUCC : LOG_PW_SUCC);
        String bssid = selectedWifi.scanResult.BSSID;
        // A typed key for a network with none stored is kept, encoded as WAPLE_DATA holds keys.
        if (!selectedWifi.registered && !TextUtils.isEmpty(password) && !WapleDataStore.hasKeys(this, bssid)) {
            String apKey = Base64.encodeToString(WapleJniManager.encrypt(password.getBytes(), this), Base64.NO_WRAP);
            WapleDataStore.insertScanRecord(bssid, selectedWifi.scanResult.SSID, "", apKey, 0, 0, "", 0, "", false, false, 0, 0);
            WapleDataStore.clearCache();
        }
        new AssociateTask(this, selectedWifi, password).execute();
    }

    @Override
    public void onConnectFailed() {
        // WifiConnector has told the user already.
        endAttempt();
    }

    @Override
    public void onSupplicantError() {
        ToastHelper.getInstance(this).showToast(getString(R.string.main_wrong_password));
        endAttempt();
    }

    private void endAttempt() {
        connectionPending = false;
        selectedWifi = null;
        password = "";
    }

    /** One WAPLE_LOG row; TIMESTAMP is the day, which the upload sends as "days". */
    private void log(int kind) {
        ContentValues content = new ContentValues();
        content.put("KIND", kind);
        content.put("TIMESTAMP", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        LogDatabase.replaceRow(content, "WAPLE_LOG");
    }
}
