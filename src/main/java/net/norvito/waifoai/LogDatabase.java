/*
 * Keeps one process-wide SQLite database in waple.db, created on the first getDatabase call. It
 * holds tables for the auth key pair, for per-BSSID key data and for a log. The Context from that
 * first call is kept and reused by resetDbVersion and replaceRow for preference access and error
 * toasts, so getDatabase must run before either of them.
 */
package net.norvito.waifoai;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class LogDatabase {

    private static LogDatabase instance = null;
    private static SQLiteDatabase database = null;

    private Context context = null;

    private LogDatabase(Context context) {
        this.context = context;
        createDatabase();
    }

    /**
     * Later calls ignore their context and return the database opened by the first call.
     */
    public static SQLiteDatabase getDatabase(Context context) {
        if (instance == null) {
            instance = new LogDatabase(context);
        }

        return database;
    }

    public static synchronized void resetDbVersion() {
        String versionString = PrefsUtils.getString(instance.context, "SP_DB_VER_NEW");
        // An empty preference reads as 0; a non-numeric value makes parseInt throw.
        int newVersion = versionString.isEmpty() ? 0 : Integer.parseInt(versionString);
        if (newVersion < 0) {
            PrefsUtils.putString(instance.context, "SP_DB_VER_NEW", String.valueOf(0));
        }
    }

    public static synchronized void replaceRow(ContentValues content, String tableName) {
        long status = database.replace(tableName, null, content);
        // SQLiteDatabase.replace returns -1 when the row could not be written.
        if (status == -1) {
            ToastHelper.getInstance(instance.context).showToast(instance.context.getResources().getString(R.string.fail_checkdb));
        }
    }

    private synchronized void createDatabase() {

        // Any older file named waple.sqlite is removed before waple.db is opened.
        File oldDbFile = context.getDatabasePath("waple.sqlite");
        if (oldDbFile.exists()) {
            oldDbFile.delete();
        }

        File file = context.getDatabasePath("waple.db");
        file.getParentFile().mkdirs();

        if (database == null) {
            database = SQLiteDatabase.openOrCreateDatabase(file, null);
        }

        database.execSQL("CREATE TABLE IF NOT EXISTS AUTH_KEY (M TEXT NOT NULL, E TEXT NOT NULL);");
        database.execSQL("CREATE TABLE IF NOT EXISTS WAPLE_DATA ( BSSID TEXT,   TIMESTAMP TEXT NOT NULL, APKEY TEXT)");
        database.execSQL("CREATE TABLE IF NOT EXISTS WAPLE_LOG ( KIND INTEGER NOT NULL, TIMESTAMP TEXT NOT NULL );");
    }
}
