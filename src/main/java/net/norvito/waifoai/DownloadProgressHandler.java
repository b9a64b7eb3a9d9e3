package net.norvito.waifoai;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Polls the running download once a second, shows its progress in the drawer and, when it has
 * ended, imports the downloaded key file (or reports the failure).
 */
class DownloadProgressHandler extends Handler {
    static final String INSERT_SQL = "insert into WAPLE_DATA (BSSID, TIMESTAMP, APKEY) values (?, ?, ?)";

    final country activity;

    DownloadProgressHandler(country activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // downloadQuery is set only while a download runs.
        if (!activity.polling || activity.downloadQuery == null) {
            return;
        }

        // downloadQuery matches this download only while it runs.
        boolean running = false;
        Cursor cursor = activity.downloadManager.query(activity.downloadQuery);
        try {
            if (cursor.moveToFirst() && status(cursor) == DownloadManager.STATUS_RUNNING) {
                running = true;
                showProgress(cursor);
            }
        } finally {
            cursor.close();
        }
        if (running) {
            sendEmptyMessageDelayed(0, 1000);
            return;
        }

        // Not running: find out how it ended.
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(activity.downloadId);
        int status = -1;
        String localUri = null;
        cursor = activity.downloadManager.query(query);
        try {
            if (cursor.moveToFirst()) {
                status = status(cursor);
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    showProgress(cursor);
                    localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                }
            }
        } finally {
            cursor.close();
        }

        if (status != -1 && status != DownloadManager.STATUS_SUCCESSFUL && status != DownloadManager.STATUS_FAILED) {
            // Pending or paused: keep waiting.
            sendEmptyMessageDelayed(0, 1000);
            return;
        }

        activity.polling = false;
        activity.downloadQuery = null;
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            importFile(downloadedFile(localUri));
        } else {
            activity.downloadHandler.sendEmptyMessage(ConvertProgressHandler.FAILED);
        }
    }

    private static int status(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
    }

    private void showProgress(Cursor cursor) {
        long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
        long done = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
        int percent = total > 0 ? (int) Math.min(100, done * 100 / total) : 0;
        activity.progressBar.setProgress(percent);
        activity.percentText.setText(percent + "%");
    }

    // The local file DownloadManager reports, else where startDownload asked it to write.
    static File downloadedFile(String localUri) {
        if (localUri != null) {
            Uri uri = Uri.parse(localUri);
            if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
                return new File(uri.getPath());
            }
        }
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + AppConstants.FILE_FOLDER + AppConstants.COUNTRY_DB_FOLDER);
    }

    /**
     * Inserts every "BSSID TAB TIMESTAMP TAB APKEY" line into WAPLE_DATA on a worker thread;
     * progress and the end go to activity.downloadHandler.
     */
    void importFile(final File file) {
        final Context context = activity.getApplicationContext();
        final Handler progress = activity.downloadHandler;
        final SQLiteDatabase db = LogDatabase.getDatabase(context);

        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    List<String> lines = readLines(file);
                    db.beginTransaction();
                    SQLiteStatement st = db.compileStatement(INSERT_SQL);
                    try {
                        for (int i = 0; i < lines.size(); i++) {
                            String[] fields = lines.get(i).split("\t");
                            if (fields.length >= 3) {
                                WapleDataStore.bindAndInsert(fields[0].trim(), fields[1].trim(), fields[2].trim(), st, context);
                            }
                            if ((i + 1) % 50 == 0 || i + 1 == lines.size()) {
                                progress.obtainMessage(ConvertProgressHandler.PROGRESS, i + 1, lines.size()).sendToTarget();
                            }
                        }
                        db.setTransactionSuccessful();
                        ok = true;
                    } finally {
                        st.close();
                        db.endTransaction();
                    }
                } catch (IOException | RuntimeException e) {
                    ok = false;
                }
                progress.sendEmptyMessage(ok ? ConvertProgressHandler.DONE : ConvertProgressHandler.FAILED);
            }
        }, "country-import").start();
    }

    private static List<String> readLines(File file) throws IOException {
        List<String> lines = new ArrayList<String>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    lines.add(line);
                }
            }
        } finally {
            reader.close();
        }
        return lines;
    }
}
