/*
 * Checks what MainActivity does with the WAPLE_LOG table and the server when it starts, against a
 * WapleServer started for each test. setUp stores a user key, initializes the app's request queue
 * and attaches a listener to it, so every finished request lands in the finished list. It then
 * seeds six log rows dated today. Each test builds the activity and polls that list and the row
 * count until the expected requests have ended.
 */
package net.norvito.waifoai;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.ContentValues;
import android.database.DatabaseUtils;

import com.android.volley.Request;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

import waplestub.WapleServer;

/** MainActivity's log upload and version check. */
@RunWith(RobolectricTestRunner.class)
public class LogAndVersionTest {
    WapleServer server;
    Application app = RuntimeEnvironment.getApplication();
    String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    /**
     * Filled by the queue's finished listener and read by the polling lambdas; a copy-on-write
     * list lets finishedFor stream over it while requests are still being added.
     */
    final List<Request<?>> finished = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        server = AppTestSupport.startServer();
        PrefsUtils.putString(app, "SP_USERKEY", "0123456789abcdef");
        RequestQueueHolder.initialize(app);
        RequestQueueHolder.getRequestQueue().addRequestFinishedListener(finished::add);
        // Rows as two open and one password network connection leave them.
        for (int kind : new int[]{1, 2, 1, 2, 3, 4}) {
            // Kinds 1 and 2 appear twice and 3 and 4 once, which the upload test expects as counts
            // of 2, 2, 1 and 1 in the free_wifi and pw_wifi fields.
            ContentValues row = new ContentValues();
            row.put("KIND", kind);
            row.put("TIMESTAMP", today);
            LogDatabase.getDatabase(app).insert("WAPLE_LOG", null, row);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    long logRows() {
        return DatabaseUtils.queryNumEntries(LogDatabase.getDatabase(app), "WAPLE_LOG");
    }

    Request<?> finishedFor(String path) {
        // Matches by URL suffix, so "version" or "event" picks the first finished request whose
        // URL ends that way; null until one has finished, which lets it serve as a wait condition.
        return finished.stream().filter(r -> r.getUrl().endsWith(path)).findFirst().orElse(null);
    }

    @Test
    public void startUploadsCountsClearsLogAndChecksVersion() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The wait ends only once the upload has emptied the table and the version request has
        // finished, whether or not it got a response.
        assertTrue(AppTestSupport.idleUntil(() -> logRows() == 0 && finishedFor("version") != null));
        // The server records uploads under the user key; the first must be a one-element array
        // holding today's counts built from the six seeded rows.
        assertEquals("[{\"days\":\"" + today + "\",\"free_wifi_try\":2,\"free_wifi_succ\":2,\"pw_wifi_try\":1,\"pw_wifi_succ\":1}]",
                server.events.get("0123456789abcdef").get(0));
        // The stand-in's "1.0.1" reached VersionCheckListener and parsed.
        assertTrue(finishedFor("version").hasHadResponseDelivered());
    }

    /** Counts the one thing a newer version does: ask isFinishing(). */
    static class Watched extends MainActivity {
        /**
         * Incremented by each isFinishing call, so the listener's reaction to a newer version
         * shows up as this count.
         */
        int asked;

        @Override
        public boolean isFinishing() {
            asked++;
            return super.isFinishing();
        }
    }

    @Test
    public void versionIsNewerWhenTheFirstDifferingPartIsHigher() {
        Watched main = Robolectric.buildActivity(Watched.class).get(); // installed 1.0.0
        // Against installed 1.0.0, an equal version and 0.9.9 both count as not newer: 0.9.9 loses
        // at its first part, 0 < 1, even though its later parts are higher.
        for (String older : new String[]{"1.0.0", "0.9.9"}) {
            new VersionCheckListener(main).onResponse("{\"version\":\"" + older + "\"}");
        }
        assertEquals(0, main.asked);
        // 1.1.0 ties at the first part and wins at the second, 1 > 0, so the listener reacts
        // exactly once.
        new VersionCheckListener(main).onResponse("{\"version\":\"1.1.0\"}");
        assertEquals(1, main.asked);
    }

    @Test
    public void unreachableServerKeepsRowsAndChangesNothing() {
        // Points the app at port 1 of the loopback address, where the event upload and the version
        // check are expected to fail.
        PrefsUtils.putString(app, "SP_SERVER_URL", "http://127.0.0.1:1/");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Failed requests still count as finished, so this waits for both to end.
        assertTrue(AppTestSupport.idleUntil(() -> finishedFor("event") != null && finishedFor("version") != null));
        assertFalse(finishedFor("version").hasHadResponseDelivered());
        // A failed upload leaves all six seeded rows in place.
        assertEquals(6, logRows());
    }
}
