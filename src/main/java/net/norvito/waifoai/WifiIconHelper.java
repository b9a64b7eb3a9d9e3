package net.norvito.waifoai;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Picks icons and texts that describe scanned Wi-Fi networks.
 */
public class WifiIconHelper {
    // Wi-Fi signal strength images
    private static int[] signalIcons = new int[] { R.drawable.net_norvito_waplesdk_ic_wifi_list0,
            R.drawable.net_norvito_waplesdk_ic_wifi_list1,
            R.drawable.net_norvito_waplesdk_ic_wifi_list2,
            R.drawable.net_norvito_waplesdk_ic_wifi_list3 };

    // Wi-Fi signal strength images for networks that are neither known nor registered
    private static int[] lockIcons = new int[] { R.drawable.net_norvito_waplesdk_ic_wifi_lock_list0,
            R.drawable.net_norvito_waplesdk_ic_wifi_lock_list1,
            R.drawable.net_norvito_waplesdk_ic_wifi_lock_list2,
            R.drawable.net_norvito_waplesdk_ic_wifi_lock_list3 };

    // Wi-Fi connection offer images
    private static int[] connectIcons = new int[] { 0,
            R.drawable.net_norvito_waplesdk_ic_connect_list_small,
            R.drawable.net_norvito_waplesdk_ic_connect_list_big };

    // Wi-Fi status strings
    private static int[] statusStrings = new int[] { R.string.net_norvito_waplesdk_wifi_status_string0,
            R.string.net_norvito_waplesdk_wifi_status_string1,
            R.string.net_norvito_waplesdk_wifi_status_string2,
            R.string.net_norvito_waplesdk_wifi_status_string3
    };

    /**
     * Gets the appropriate image to hint at a scanned Wi-Fi network's signal strength and security level.
     * @param context The context that's used for resource lookup
     * @param result the {@link WifiNetwork} object in question.
     * @return The resource ID matching the icon that represents the scanned Wi-Fi network's signal strength or security level.
     */
    public static int getSignalIcon(Context context, WifiNetwork result) {
        return ((!result.known && !result.registered) ? lockIcons[WifiManager.calculateSignalLevel(result.scanResult.level, lockIcons.length)] : signalIcons[WifiManager.calculateSignalLevel(result.scanResult.level, signalIcons.length)]);
    }

    /**
     * Gets the appropriate image to hint at the connection offer for the scanned network.
     * @param result the {@link WifiNetwork} object in question.
     * @return The resource ID matching an icon that represents the offer you make in case this network appears in a list of scan results.
     */
    public static int getConnectIcon(WifiNetwork result) {
        return !result.connectable ? connectIcons[0] : (!result.known && !result.registered) ? connectIcons[1] : connectIcons[2];
    }

    /**
     * Gets the appropriate text to hint at the connection offer for the scanned network.
     * @param context The context that's used for resource lookup
     * @param result the {@link WifiNetwork} object in question.
     * @return The text that represents the offer you make in case this network appears in a list of scan results.
     */
    public static String getStatusText(Context context, WifiNetwork result) {
        String subtitle = "";

        if ((!result.known || result.registered) && (!result.registered)) {
            subtitle = context.getString(statusStrings[2]);
        }

        if (result.connectable && result.known) {
            subtitle = context.getString(statusStrings[1]);
        }

        return subtitle;
    }

    /**
     * Gets the appropriate text to hint at a network's connection status.
     * @param result the {@link WifiNetwork} object in question.
     * @return The string resource ID of the text that represents the specified network's current connection status.
     */
    public static int getStateText(WifiNetwork result) {
        int id;
        switch (result.state) {
            case CONNECTED:
                id = R.string.net_norvito_waplesdk_spl_connected;
                break;
            case FAILED:
                id = R.string.net_norvito_waplesdk_spl_failed;
                break;
            case AUTHENTICATING:
                id = R.string.net_norvito_waplesdk_spl_authenticating;
                break;
            case OBTAINING_IPADDR:
                id = R.string.net_norvito_waplesdk_spl_obtaining_ip;
                break;
            default:
                id = R.string.net_norvito_waplesdk_spl_connecting;
                break;
        }

        return id;
    }

    /**
     * Gets the appropriate label to describe the scanned wifi network list item.
     * @param context The context that's used for resource lookup
     * @param result The {@link WifiNetwork} object in question.
     * @return The appropriate supplementary text that should accompany the specified network's SSID.
     */
    public static String getSubtitle(Context context, WifiNetwork result) {
        String subtitle = null;

        if (result.known && !result.registered) {
            subtitle = WapleDataStore.maskKey(context, result.scanResult.BSSID);
        } else if (result.registered) {
            subtitle = context.getString(statusStrings[3]);
        }

        return subtitle;
    }
}
