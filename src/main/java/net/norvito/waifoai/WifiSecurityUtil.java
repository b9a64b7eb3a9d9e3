package net.norvito.waifoai;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

/**
 * Security type of a scanned network and the matching WifiConfiguration (WifiUtils.helper).
 */
public class WifiSecurityUtil {

    /** From capabilities such as "[WPA2-PSK-CCMP][ESS]"; WPA3 (SAE) counts as PSK. */
    public SecurityType getSecurityType(ScanResult scanResult) {
        String capabilities = scanResult.capabilities == null ? "" : scanResult.capabilities;
        if (capabilities.contains("EAP")) {
            return SecurityType.EAP;
        }
        if (capabilities.contains("PSK") || capabilities.contains("SAE")) {
            return SecurityType.PSK;
        }
        if (capabilities.contains("WEP")) {
            return SecurityType.WEP;
        }
        return SecurityType.OPEN;
    }

    public boolean isOpen(SecurityType type) {
        return type == SecurityType.OPEN;
    }

    /** Sets the key management and the key (quoted unless given as hex) for the type. */
    public void configureNetwork(WifiConfiguration config, SecurityType type, String password) {
        switch (type) {
            case WEP:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                int length = password.length();
                boolean hexKey = (length == 10 || length == 26 || length == 58) && password.matches("[0-9A-Fa-f]*");
                config.wepKeys[0] = hexKey ? password : WifiUtils.quoteSsid(password);
                config.wepTxKeyIndex = 0;
                break;
            case PSK:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                config.preSharedKey = password.matches("[0-9A-Fa-f]{64}") ? password : WifiUtils.quoteSsid(password);
                break;
            case EAP:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);
                config.enterpriseConfig.setPassword(password);
                break;
            default:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
        }
    }
}
