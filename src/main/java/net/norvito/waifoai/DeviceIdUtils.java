package net.norvito.waifoai;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DeviceIdUtils {
    /** A UUID made from the device's build properties, so every call on a device gives the same one. */
    public static String getDeviceId() {
        String props = Build.BOARD + "/" + Build.BRAND + "/" + Build.DEVICE + "/" + Build.HARDWARE + "/"
                + Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.PRODUCT + "/" + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(props.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
