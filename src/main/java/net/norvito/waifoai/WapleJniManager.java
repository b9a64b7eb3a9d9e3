package net.norvito.waifoai;

import android.content.Context;
import android.preference.PreferenceManager;

import java.nio.charset.StandardCharsets;

/**
 * The server's URLs, all on the base URL setting "SP_SERVER_URL" (default R.string.server_url),
 * and the encoding of stored access point keys (WAPLE_DATA.APKEY = Base64 of the key XOR-ed with
 * a fixed key).
 */
public class WapleJniManager {
    private static final byte[] APKEY_XOR = "WapleDataKey2016".getBytes(StandardCharsets.UTF_8);

    private static String url(Context context, String path) {
        String base = PreferenceManager.getDefaultSharedPreferences(context).getString("SP_SERVER_URL", "");
        if (base.isEmpty()) {
            base = context.getString(R.string.server_url);
        }
        return (base.endsWith("/") ? base : base + "/") + path;
    }

    public static String getPublicKeyUrl(Context context) {
        return url(context, "publickey");
    }

    public static String getJoinUrl(Context context) {
        return url(context, "join");
    }

    public static String getWapleDataPutEncUrl(Context context) {
        return url(context, "associate");
    }

    public static String getEventTrackingUrl(Context context) {
        return url(context, "event");
    }

    public static String getVersionUrl(Context context) {
        return url(context, "version");
    }

    public static String getCountryList(Context context) {
        return url(context, "countries");
    }

    /** GET with the query/form field "country" answers the key file's URL as plain text. */
    public static String getCountry(Context context) {
        return url(context, "country");
    }

    /** WapleDataStore.loadKeys fills the %s with a BSSID. */
    public static String getExtractDataSql(Context context) {
        return "SELECT APKEY FROM WAPLE_DATA WHERE BSSID = '%s'";
    }

    public static byte[] decrypt(byte[] data, Context context) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ APKEY_XOR[i % APKEY_XOR.length]);
        }
        return out;
    }

    /** XOR is its own inverse. */
    public static byte[] encrypt(byte[] data, Context context) {
        return decrypt(data, context);
    }
}
