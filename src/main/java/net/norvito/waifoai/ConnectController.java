package net.norvito.waifoai;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.v4.app.FragmentTransaction;

public class ConnectController {

    private static boolean isAdhoc(ScanResult scanResult) {
        return scanResult.capabilities.contains("IBSS");
    }

    /**
     * Initiate displaying of the appropriate Wi-Fi connect dialog.
     * @param context The context that's used to access the connected network details, and to display a toast if needed
     * @param callback An object implementing {@link ResultCallback}, whose onResult() gets called with the reply from the dialog.
     * @param transaction The fragment transaction used by this method for displaying the dialogs.
     * @param data the {@link WifiNetwork} object that you want to connect to.
     */
    public static void connect(Context context, ResultCallback callback, FragmentTransaction transaction, WifiNetwork data) {
        if (isAdhoc(data.scanResult)) {
            ToastHelper.getInstance(context).showToast(context.getString(R.string.net_norvito_waplesdk_adhoc_not_supported_yet));
        }
        else {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            // Already connected to this network and keys are stored for it.
            if (WifiUtils.isConnectedTo(wifiManager, data.scanResult) && WapleDataStore.hasKeys(context, data.scanResult.BSSID)) {
                showDefaultDialog(transaction);
            }
            else {
                if (WapleDataStore.hasKeys(context, data.scanResult.BSSID) || WifiUtils.helper.isOpen(WifiUtils.helper.getSecurityType(data.scanResult))) {
                    showAssociateDialog(callback, transaction);
                }
                else showPasswordDialog(callback, transaction);
            }
        }
    }

    public static void showPasswordDialog(ResultCallback callback, FragmentTransaction transaction) {
        WifiPasswordDialog.newInstance(callback).show(transaction, "");
    }

    public static void showAssociateDialog(ResultCallback callback, FragmentTransaction transaction) {
        WifiConnectDialog.newInstance(callback).show(transaction, "");
    }

    public static void showDefaultDialog(FragmentTransaction transaction) {
        CurrentWifiDialogFragment.newInstance().show(transaction, "");
    }
}
