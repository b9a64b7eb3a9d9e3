package net.norvito.waifoai;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.android.volley.Request;

/**
 * The launcher: fetches the server's public key, then opens Join (no user key yet) or MainActivity.
 */
public class SplashActivity extends Activity {
    boolean permissionsGranted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        RequestQueueHolder.initialize(this);
        loadAuthKey();
        RequestQueueHolder.getRequestQueue().add(new SplashRequest(this, Request.Method.GET,
                WapleJniManager.getPublicKeyUrl(this), new AuthResponseListener(this), new SplashErrorListener(this)));
    }

    // AuthResponseListener only updates an existing row, so keep one there.
    private void loadAuthKey() {
        SQLiteDatabase db = LogDatabase.getDatabase(this);
        Cursor cursor = db.rawQuery("select M, E from auth_key", null);
        try {
            if (!cursor.moveToFirst()) {
                db.execSQL("insert into auth_key (M, E) values (?, ?)", new Object[] { "", "" });
            } else if (!cursor.getString(0).isEmpty()) {
                CryptoUtils.setPublicKey(cursor.getString(0), cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
    }

    void onReadyToProceed() {
        if (!permissionsGranted || isFinishing()) {
            return;
        }
        boolean joined = !PrefsUtils.getString(this, "SP_USERKEY").isEmpty();
        startActivity(new Intent(this, joined ? MainActivity.class : Join.class));
        finish();
    }
}
