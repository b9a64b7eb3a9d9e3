package net.norvito.waifoai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.rey.material.app.Dialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import waplestub.WapleServer;

/** The country key database, opened as MainActivity's menu opens it. */
@RunWith(RobolectricTestRunner.class)
public class CountryTest {
    WapleServer server;
    Context app;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        server = AppTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        RequestQueueHolder.initialize(app); // MainActivity has done this before its menu opens the screen
    }

    @After
    public void tearDown() {
        server.stop();
    }

    country open() {
        country c = Robolectric.buildActivity(country.class).setup().get();
        AppTestSupport.idleUntil(() -> c.adapter.getCount() > 0);
        return c;
    }

    /** Taps the row showing text and confirms the dialog. */
    void choose(country c, String text) {
        int i = 0;
        while (!c.countries.get(i).text.equals(text)) i++;
        c.listView.performItemClick(null, i, i);
        ((Dialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
    }

    // The host (Robolectric's DownloadManager records requests only): fetch the file, report progress.
    ShadowDownloadManager.ShadowRequest hostFetches(country c) throws Exception {
        AppTestSupport.idleUntil(() -> c.downloadQuery != null);
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest r = Shadow.extract(shadowOf(dm).getRequest(c.downloadId));
        File dest = new File(r.getDestination().getPath());
        try (InputStream in = new URL(r.getUri().toString()).openStream()) {
            Files.copy(in, dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        r.setTotalSize(dest.length());
        r.setBytesSoFar(dest.length() / 2);
        r.setStatus(DownloadManager.STATUS_RUNNING);
        idle(1);
        return r;
    }

    static void hostEnds(ShadowDownloadManager.ShadowRequest r) {
        r.setBytesSoFar(r.getTotalSize());
        r.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        idle(1);
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    String key(String bssid) {
        String[] keys = WapleDataStore.loadKeys(app, bssid);
        return keys.length == 0 ? null : keys[0];
    }

    @Test
    public void chooseDownloadImportAndReopen() throws Exception {
        country c = open();
        assertEquals(View.GONE, c.topLayout.getVisibility());
        String shown = "";
        for (int i = 0; i < c.adapter.getCount(); i++) {
            shown += ((TextView) c.adapter.getView(i, null, c.listView)).getText() + ";";
        }
        assertEquals("Korea;Japan;Malaysia;", shown);

        choose(c, "Korea");
        ShadowDownloadManager.ShadowRequest r = hostFetches(c);
        assertTrue(c.drawer.opened);
        int half = (int) (r.getBytesSoFar() * 100 / r.getTotalSize());
        assertEquals(half, c.progressBar.getProgress());
        assertEquals(half + "%", c.percentText.getText().toString());

        hostEnds(r);
        assertTrue(AppTestSupport.idleUntil(() -> !AppConstants.dbConverted));
        assertEquals(app.getString(R.string.country_done), AppTestSupport.lastToast());
        assertFalse(c.drawer.opened);
        assertEquals("seoulcafe77", key("00:1a:2b:3c:4d:02"));
        assertEquals("gangnam-free", key("00:1a:2b:3c:4d:03"));
        assertEquals(null, key("10:22:33:44:55:01"));

        country next = Robolectric.buildActivity(country.class).setup().get();
        assertEquals(View.VISIBLE, next.topLayout.getVisibility());
        assertEquals("Korea", next.downCountryText.getText().toString());
    }

    @Test
    public void cancelDuringDownloadImportsNothing() throws Exception {
        country c = open();
        choose(c, "Japan");
        hostFetches(c);
        c.closeButton.performClick();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(dm).getRequestCount());
        assertFalse(AppConstants.dbConverted);
        idle(3);
        assertFalse(c.drawer.opened);
        assertEquals(null, key("10:22:33:44:55:01"));
        assertEquals("", PrefsUtils.getString(app, AppConstants.COUNTRY_CODE_KEY));
    }

    @Test
    public void runningDownloadOnlyToastsAndLeavesNoLoadingDialog() {
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        long running = dm.enqueue(new DownloadManager.Request(android.net.Uri.parse(server.baseUrl())));
        ((ShadowDownloadManager.ShadowRequest) Shadow.extract(shadowOf(dm).getRequest(running))).setStatus(DownloadManager.STATUS_RUNNING);
        country c = open();
        choose(c, "Korea");
        String toast = app.getString(R.string.down_isrunning);
        assertTrue(AppTestSupport.idleUntil(() -> toast.equals(AppTestSupport.lastToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, shadowOf(dm).getRequestCount());
    }

    @Test
    public void failedDownloadImportsNothing() throws Exception {
        country c = open();
        choose(c, "Korea");
        hostFetches(c).setStatus(DownloadManager.STATUS_FAILED);
        idle(1);
        assertEquals(app.getString(R.string.country_fail), AppTestSupport.lastToast());
        assertFalse(AppConstants.dbConverted);
        assertEquals(null, key("00:1a:2b:3c:4d:02"));
    }

    @Test
    public void secondDownloadWhileConvertingOnlyToasts() throws Exception {
        country c = open();
        choose(c, "Korea");
        ShadowDownloadManager.ShadowRequest r = hostFetches(c);
        // Holding the database keeps the import (its worker thread) converting.
        SQLiteDatabase db = LogDatabase.getDatabase(app);
        db.beginTransaction();
        try {
            hostEnds(r);
            assertTrue(AppConstants.dbConverted);
            choose(c, "Japan");
            String running = app.getString(R.string.service_isrunning);
            assertTrue(AppTestSupport.idleUntil(() -> running.equals(AppTestSupport.lastToast())));
            DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
            assertEquals(1, shadowOf(dm).getRequestCount());
        } finally {
            db.endTransaction();
        }
        assertTrue(AppTestSupport.idleUntil(() -> !AppConstants.dbConverted));
        assertEquals("seoulcafe77", key("00:1a:2b:3c:4d:02"));
        assertEquals(null, key("10:22:33:44:55:01"));
    }
}
