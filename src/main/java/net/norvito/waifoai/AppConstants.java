package net.norvito.waifoai;

import android.os.Environment;

public final class AppConstants {
    /** Preference key of the country whose key database was imported last. */
    public static final String COUNTRY_CODE_KEY = "SP_COUNTRY_CODE";

    /** Folder and file under external storage that the country download writes. */
    public static final String FILE_FOLDER = "/" + Environment.DIRECTORY_DOWNLOADS;
    public static final String COUNTRY_DB_FOLDER = "/Country_DB";

    /** Set while a country database is downloading or being imported. */
    public static boolean dbConverted = false;
}
