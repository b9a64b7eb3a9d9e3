package net.norvito.waifoai;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import waplestub.WapleServer;

/** Shared test helpers: static state between tests, the server stand-in, the main looper, toasts. */
final class AppTestSupport {
    private AppTestSupport() {
    }

    /** The app keeps process-wide singletons; each Robolectric test gets a new application. */
    static void reset() {
        setStatic(ToastHelper.class, "appContext", null);
        setStatic(ToastHelper.class, "toast", null);
        Object database = getStatic(LogDatabase.class, "database");
        if (database != null) {
            ((android.database.sqlite.SQLiteDatabase) database).close();
        }
        setStatic(LogDatabase.class, "instance", null);
        setStatic(LogDatabase.class, "database", null);
        if (queueOrNull() != null) {
            queueOrNull().stop();
        }
        setStatic(RequestQueueHolder.class, "queue", null);
        setStatic(WifiConnector.class, "instance", null);
        WapleDataStore.clearCache();
        WifiUtils.setCurrentTarget(null);
        AppConstants.dbConverted = false;
    }

    private static com.android.volley.RequestQueue queueOrNull() {
        try {
            return RequestQueueHolder.getRequestQueue();
        } catch (IllegalStateException notStarted) {
            return null;
        }
    }

    static WapleServer startServer() throws Exception {
        WapleServer server = WapleServer.start(0, "1.0.1");
        Context app = RuntimeEnvironment.getApplication();
        PrefsUtils.putString(app, "SP_SERVER_URL", server.baseUrl());
        PrefsUtils.putString(app, "SP_PROBE_URL", server.baseUrl() + "probe");
        return server;
    }

    /** Runs the main looper (moving its clock 10 ms a turn) until done, for at most 15 s. */
    static boolean idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            TextView text = toast.getView().findViewById(R.id.textView);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static Object getStatic(Class<?> type, String name) {
        try {
            return field(type, name).get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            field(type, name).set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
