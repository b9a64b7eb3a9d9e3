/*
 * Static Wi-Fi helpers for the list and connection code. They sort network lists and insert
 * headers into them, look up and quote saved SSIDs, and check for an active link or working
 * internet access. They also detect operator SSIDs and create and enable network configurations.
 * The static currentTarget passes the selected network to WifiConnectDialog.
 */
package net.norvito.waifoai;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * WIFI 搜索相关
 */
public class WifiUtils
{

    /**
     * Applies the security settings to each configuration built in connectTo.
     */
    public static final WifiSecurityUtil helper = new WifiSecurityUtil();

    /**
     * Fixed SSID lists chosen by the mobile network code in isOperatorSsid; each list is matched
     * exactly after the SSID is trimmed.
     */
    private static List operatorSsidsMnc5 = Arrays.asList(new String[]{
            "NESPOT", "QOOKnSHOW", "QOOKnSHOWbasic", "ollehWiFi", "myLGNet", "U+Zone", "U+ACN", "U+zone", "U+Net"});

    private static List operatorSsidsMnc6 = Arrays.asList(new String[]{
            "T wifi zone", "T wifi zone secure", "myLGNet", "U+Zone", "U+ACN", "U+zone", "U+Net"});

    private static List operatorSsidsMnc8 = Arrays.asList(new String[]{
            "T wifi zone", "T wifi zone secure", "NESPOT", "QOOKnSHOW", "QOOKnSHOWbasic", "ollehWiFi"});

    //=====================================================================================================================
    private static final int[] signalStringIds = {
            R.string.net_norvito_waplesdk_wifi_signal_0,
            R.string.net_norvito_waplesdk_wifi_signal_1,
            R.string.net_norvito_waplesdk_wifi_signal_2,
            R.string.net_norvito_waplesdk_wifi_signal_3
    };

    /**
     * Returns 4, the number of signal label strings.
     */
    public static int getSignalLevelCount()
    {
        return signalStringIds.length;
    }

    public static synchronized void sortBySignal(List<WifiNetwork> networkList)
    {
        // Strongest signal first; Collections.sort is stable, so equal levels keep their order.
        Collections.sort(networkList, new SignalStrengthComparator());
    }


    /**
     * 查找已经配置过的WIFI
     */
    public static synchronized int findNetworkId(WifiManager wifiManager, String ssid)
    {


        if (wifiManager.getConfiguredNetworks() != null)
        {
            // The first saved configuration whose SSID matches exactly wins; -1 means there was no
            // match or no list.
            for (WifiConfiguration wc : wifiManager.getConfiguredNetworks())
            {
                String savedSsid = wc.SSID;

                if (savedSsid != null)
                {
                    // Example: a saved "Home" in quotes is compared as Home, while an unquoted
                    // Home is compared unchanged; replaceAll also drops any quote inside the name.
                    if (savedSsid.startsWith("\"") && savedSsid.endsWith("\""))
                    {
                        savedSsid = savedSsid.replaceAll("\"", "");
                    }

                    if (savedSsid.equals(ssid))
                        return wc.networkId;
                }
            }
        }

        return -1;
    }


    /**
     * Wraps the SSID in double quotes unless it is already quoted.
     */
    public static synchronized String quoteSsid(String ssid)
    {
        // Null or empty input gives an empty string rather than a pair of quotes.
        if (TextUtils.isEmpty(ssid))
        {
            ssid = "";
        }
        else
        {
            int lastPos = ssid.length() - 1;

            // Example: Home becomes "Home" in quotes; an already quoted value is returned
            // unchanged, and so is a single quote character, whose first and last characters are
            // the same.
            if (lastPos < 0 || (ssid.charAt(0) == '"' && ssid.charAt(lastPos) == '"'))
                return ssid;
            else
                return "\"" + ssid + "\"";
        }

        return ssid;
    }


    /**
     * Sorts known networks before the others.
     */
    public static synchronized void sortConnectedFirst(List<WifiNetwork> networkList)
    {
        // Stable sort, so running it after sortBySignal keeps signal order within the known and
        // unknown groups.
        Collections.sort(networkList, new ConnectedFirstComparator());
    }


    /**
     * 归类显示
     */
    public static synchronized void addHeaderItems(Context context, List<WifiNetwork> networkList)
    {
        // Expects known networks first. Example: [K1, K2, U1] gets a header before U1 and a top
        // header, giving [top, K1, K2, header, U1]; [K1, K2] gets only the top header.
        int i;

        for (i = 0; i < networkList.size(); i++)
        {
            WifiNetwork network = networkList.get(i);

            // The break stops at the first unknown network, so at most one list header is
            // inserted.
            if (!network.known)
            {
                networkList.add(i, new WifiNetwork(null, null, null, false));
                networkList.get(i).label = context.getResources().getString(R.string.net_norvito_waplesdk_wifi_list_string);
                break;
            }
        }

        // No known networks ahead of the first unknown one: add a placeholder item.
        if (i == 0)
        {
            // Reached when the list is empty or starts with an unknown network; for example, [U1]
            // becomes [placeholder, header, U1] before the top header is added.
            networkList.add(0, new WifiNetwork(null, null, null, false));
            networkList.get(0).label = context.getString(R.string.net_norvito_waplesdk_dummystring);
        }

        networkList.add(0, new WifiNetwork(null, null, null, false));
        networkList.get(0).label = context.getResources().getString(R.string.net_norvito_waplesdk_waple_list_string);

    }

    /**
     * 判断是否连接上
     *
     * @param wifiManager 系统服务-WIFI
     * @param scanResult  之前所找到的WF信息
     */
    public static boolean isConnectedTo(WifiManager wifiManager, ScanResult scanResult)
    {
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();

        return connectionInfo != null && connectionInfo.getBSSID() != null && isConnectedTo(connectionInfo, scanResult);
    }

    private static boolean isConnectedTo(WifiInfo info, ScanResult scanResult)
    {
        String ssidStr = info.getSSID();

        if (ssidStr == null || scanResult.SSID == null)
            return false;

        if (ssidStr.startsWith("\"") && ssidStr.endsWith("\""))
            ssidStr = ssidStr.replaceAll("\"", "");

        if (scanResult.SSID.equals(ssidStr))
        {
            SupplicantState supState = info.getSupplicantState();
            if (supState == null)
                return false;

            NetworkInfo.DetailedState detailed = WifiInfo.getDetailedStateOf(supState);

            // A network that is still obtaining its address counts as connected once it has a
            // non-zero IP address.
            return detailed == NetworkInfo.DetailedState.CONNECTED
                    || (detailed == NetworkInfo.DetailedState.OBTAINING_IPADDR && info.getIpAddress() != 0);
        }

        return false;
    }

    public static boolean hasInternetAccess(Context context)
    {
        // Returns false at once when there is no active connected network; otherwise it probes a
        // URL over HTTP.
        NetworkInfo activeNwkInfo = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

        if (activeNwkInfo != null && activeNwkInfo.isConnected())
        {
            HttpURLConnection urlc = null;

            boolean hasInternetAccessFlag = false;

            try
            {
                // The probe URL comes from the SP_PROBE_URL default shared preference, with a
                // built-in default. The method does network I/O on the calling thread, so it must
                // not run on the main thread.
                urlc = (HttpURLConnection) (new URL(android.preference.PreferenceManager.getDefaultSharedPreferences(context).getString("SP_PROBE_URL", "http://www.google.com/"))
                        .openConnection());
                urlc.setRequestProperty("User-Agent", "test");
                urlc.setRequestProperty("Connection", "close");
                // The connect timeout is one second; access counts only on an HTTP 200 response,
                // and an IOException is logged and yields false.
                urlc.setConnectTimeout(1000);
                urlc.connect();
                hasInternetAccessFlag = (urlc.getResponseCode() == 200);
            }
            catch (IOException e)
            {
                Log.i("warning", "Error checking internet connection", e);
            }
            finally
            {
                if (urlc != null)
                    urlc.disconnect();
            }

            return hasInternetAccessFlag;
        }

        return false;
    }

    public static boolean isOperatorSsid(Context context, String ssid)
    {

        boolean result = false;

        // Mobile network codes other than 5, 6 and 8 always give false; ssid must not be null
        // because it is trimmed.
        switch (context.getResources().getConfiguration().mnc)
        {
            case 5:
                result = operatorSsidsMnc5.contains(ssid.trim());
                break;

            case 6:
                result = operatorSsidsMnc6.contains(ssid.trim());
                break;

            case 8:
                result = operatorSsidsMnc8.contains(ssid.trim());
                break;
        }

        return result;
    }


    /**
     * The selected network, shared between screens; WifiConnectDialog reads it when it builds its
     * view.
     */
    private static WifiNetwork currentTarget = null;

    public static void setCurrentTarget(WifiNetwork network)
    {
        currentTarget = network;
    }

    static public WifiNetwork getCurrentTarget()
    {
        return currentTarget;
    }


    public static void connectTo(Context context,
                                 ScanResult scanResult,
                                 String password)
    {

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Any saved configuration for the same SSID is removed first, so the new one replaces it.
        int networkId = WifiUtils.findNetworkId(wifiManager, scanResult.SSID);

        if (networkId != -1)
        {
            wifiManager.removeNetwork(networkId);
            wifiManager.saveConfiguration();
        }

        WifiConfiguration configuration = new WifiConfiguration();
        // The SSID is quoted and the BSSID is pinned from the scan result; helper applies the
        // security type and password.
        configuration.SSID = WifiUtils.quoteSsid(scanResult.SSID);
        configuration.BSSID = scanResult.BSSID;
        helper.configureNetwork(configuration, helper.getSecurityType(scanResult), password);

        networkId = wifiManager.addNetwork(configuration);

        // Passing true to enableNetwork disables the other configured networks. The configuration
        // is saved only when both adding and enabling succeed, and failures are not reported.
        if (networkId != -1 && wifiManager.enableNetwork(networkId, true))
        {
            wifiManager.saveConfiguration();

        }

    }

}
