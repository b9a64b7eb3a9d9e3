/*
 * Orders networks with known set before those without it; two networks with the same known value
 * compare equal, so a stable sort keeps their order.
 */
package net.norvito.waifoai;

import java.util.Comparator;

final class ConnectedFirstComparator implements Comparator
{
    @Override
    public int compare(Object o1, Object o2)
    {
        return compareConnectedFirst((WifiNetwork) o1, (WifiNetwork) o2);
    }

    public int compareConnectedFirst(WifiNetwork network1, WifiNetwork network2)
    {
        if (network1.known && !network2.known)
            return -1;

        if (!network1.known && network2.known)
            return 1;

        return 0;
    }
}
