/*
 * Reads and writes per-BSSID access point keys in the WAPLE_DATA table. loadKeys queries the
 * table, base64-decodes and decrypts each APKEY, and caches the resulting list under the BSSID in
 * a static map. getCachedKeys, hasKeys and maskKey read through that cache, and clearCache empties
 * it so the next load queries again. Writes go through a reused prepared statement or
 * LogDatabase.replaceRow.
 */
package net.norvito.waifoai;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.util.Base64;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Stores access point keys in the local database and caches the decrypted keys per BSSID.
 */
public class WapleDataStore {

    /**
     * Entries are added only when the query found rows, so a cached list is never empty.
     */
    private static Map<String, ArrayList<String>> cache = new HashMap<>();

    public static void clearCache() {
        cache.clear();
    }

    public static void bindAndInsert(String bssid, String updatedLogTimest, String multiKeysString, SQLiteStatement st, Context context) {

        st.bindString(1, bssid);

        // A null timestamp leaves parameter 2 unbound, which SQLite treats as NULL.
        if (updatedLogTimest != null)
            st.bindString(2, updatedLogTimest);
        st.bindString(3, multiKeysString);

        long result = st.executeInsert();

        // Clearing the bindings lets the caller reuse the statement for the next row.
        st.clearBindings();

        if (result == -1) {
            ToastHelper.getInstance(context).showToast(context.getResources().getString(R.string.fail_checkdb));
        }
    }

    public synchronized static void insertScanRecord(String bssid, String SSID, String loginUrl, String passwordXor, double latitude, double longitude, String password_str, int authState, String picturePath, boolean isCapturePortal, boolean isVisit, int vCount, int tCount) {
        ContentValues content = new ContentValues();
        if (content != null) {
            // The timestamp uses millisecond precision in the device's local time zone.
            SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            content.put("BSSID", bssid);
            content.put("TIMESTAMP", simpleFormat.format(new Date()));
            content.put("APKEY", passwordXor);
            LogDatabase.replaceRow(content, "WAPLE_DATA");
        }
    }

    public static String[] loadKeys(Context context, String bssid) {
        String[] unencrypted;

        if (!cache.containsKey(bssid)) {
            String loadMultiKeysSql = WapleJniManager.getExtractDataSql(context);

            Cursor cursor = LogDatabase.getDatabase(context).rawQuery(String.format(loadMultiKeysSql, bssid), null);
            // With no rows nothing is cached, so hasKeys then reports false.
            if (cursor.getCount() == 0) {
                cursor.close();
                return new String[0];
            }

            ArrayList<String> keys = new ArrayList<>();

            int multiKeysColumn = cursor.getColumnIndex("APKEY");

            while (cursor.moveToNext()) {
                // Empty APKEY values yield an empty key; others are base64-decoded, decrypted and
                // turned into a string with the platform default charset.
                String key = cursor.getString(multiKeysColumn).isEmpty() ? "" : new String(WapleJniManager.decrypt(Base64.decode(cursor.getString(multiKeysColumn), Base64.DEFAULT), context));

                keys.add(key);
            }

            cursor.close();

            cache.put(bssid, keys);

            unencrypted = getCachedKeys(bssid);
        } else unencrypted = getCachedKeys(bssid);

        return unencrypted;
    }

    public static boolean hasKeys(Context context, String bssid) {
        loadKeys(context, bssid);

        return cache.containsKey(bssid);
    }

    public static String[] getCachedKeys(String bssid) {
        String[] unencrypted;

        int i = 0;

        // A BSSID that was never loaded gives an empty array.
        if (cache.get(bssid) == null) {
            unencrypted = new String[0];
        }
        else {
            unencrypted = new String[cache.get(bssid).size()];
            for (String s: cache.get(bssid)) {
                unencrypted[i] = s;
                i++;
            }
        }

        return unencrypted;
    }

    public static String maskKey(Context context, String bssid) {
        // At least one key must be stored for the BSSID, since index 0 is read.
        String key = loadKeys(context, bssid)[0];

        if (key.length() >= 4) {
            // A 7-character key keeps ceil(4.2) = 5 characters and gets 2 asterisks; keys shorter
            // than 4 are returned unmasked.
            int length = (int)Math.ceil(key.length() * 0.6);

            String start = key.substring(0, length);
            String end = "";

            for (int i = 0; i < key.length() - length; i++) {
                end = end + "*";
            }

            key = start + end;
        }

        return key;
    }
}
