/*
 * Sorts WifiNetwork items by scan RSSI, strongest first.
 */
package net.norvito.waifoai;

import android.net.wifi.WifiManager;

import java.util.Comparator;

/**
 * UTIL WIFI
 * 根据信号强度排序
 */
final class SignalStrengthComparator implements Comparator
{
    @Override
    public int compare(Object o1, Object o2)
    {
        return compareSignal((WifiNetwork) o1, (WifiNetwork) o2);
    }

    public int compareSignal(WifiNetwork network1, WifiNetwork network2)
    {
        return compareSignalLevel(network1, network2);
    }


    private int compareSignalLevel(WifiNetwork network1, WifiNetwork network2)
    {
        // The arguments are swapped so that the stronger network comes first: with network1 at -50
        // and network2 at -70, the first argument is weaker, the result is negative, and network1
        // sorts ahead.
        return WifiManager.compareSignalLevel(
                network2.scanResult.level,
                network1.scanResult.level);
    }
}
