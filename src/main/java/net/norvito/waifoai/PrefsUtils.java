/*
 * Reads and writes string and boolean values in the app's default shared preferences. Writes use
 * apply, which updates memory at once and saves to disk asynchronously. Reads return "" or false
 * when a key is absent.
 */
package net.norvito.waifoai;

import android.content.Context;
import android.preference.PreferenceManager;

public class PrefsUtils {
    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    public static boolean getBoolean(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }
}
