/*
 * Runs in the background to upload usage counters from the local log table. It waits up to about
 * twelve seconds for internet access, checks that the table has any rows, groups the rows by KIND
 * into one JSON object of counts, and posts that object through LogUploadRequest on the shared
 * Volley queue. The stored context is read later by LogUploadRequest for the user key and by
 * LogUploadSuccessListener to clear the table once the server accepts the upload.
 */
package net.norvito.waifoai;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LogUploadTask extends AsyncTask<String, Void, String> {
    /**
     * Read by the request and by the success listener through their uploader field, so it has to
     * stay usable until the posted request finishes.
     */
    Context context;

    public LogUploadTask(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(String... strings) {
        return uploadLogs(strings);
    }

    /**
     * Always returns null; its effect is the queued request. With no internet or an empty table
     * nothing is sent, and the rows stay for a later run.
     */
    protected String uploadLogs(String... params) {
        boolean haveInternet;

        // Wait up to 12 seconds for internet access; an interrupted sleep does not count.
        int sleepWaitTime = 12;
        // Internet is checked before each sleep, so a connection that never appears costs twelve
        // one-second sleeps and thirteen checks, while a check that passes ends the wait at once.
        while (true) {
            if (WifiUtils.hasInternetAccess(this.context)) {
                haveInternet = true;
                break;
            } else if (sleepWaitTime == 0) {
                haveInternet = false;
                break;
            } else {
                try {
                    Thread.sleep(1000L);
                    sleepWaitTime--;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // This first cursor only tests whether the table has at least one row; its contents are
        // never read.
        Cursor cursor = LogDatabase.getDatabase(this.context).rawQuery("select * from waple_log", null);
        if (haveInternet && cursor.moveToNext()) {
            // Closed before the grouped query opens; the check at the end then finds it already
            // closed and skips a second close.
            if (!cursor.isClosed()) {
                cursor.close();
            }
            // Grouping by KIND gives one row per event kind with its row count, and TIMESTAMP
            // carries the value from one of that kind's rows. For example, three rows of KIND 1
            // and one row of KIND 2 give two result rows, (1, 3, t) and (2, 1, t').
            Cursor countCursor = LogDatabase.getDatabase(this.context).rawQuery("select KIND, count(*) as CNT, TIMESTAMP from waple_log group by KIND", null);
            JSONArray dbJsonArray = new JSONArray();
            int kindColumn = countCursor.getColumnIndex("KIND");
            int countColumn = countCursor.getColumnIndex("CNT");
            int timeColumn = countCursor.getColumnIndex("TIMESTAMP");
            String time = "";
            // Every group writes into this one object, so each kind appears at most once and the
            // result is a flat map from counter names to counts.
            JSONObject jsonObject = new JSONObject();
            while (countCursor.moveToNext()) {
                // "days" is rewritten whenever the timestamp differs from the previous group, so
                // the object ends with the timestamp of the last group read, t' in the example.
                if (!time.equalsIgnoreCase(countCursor.getString(timeColumn))) {
                    time = countCursor.getString(timeColumn);
                    try {
                        jsonObject.put("days", time);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Each KIND from 1 to 18 selects one counter key. A kind outside that range is
                // still counted by the query but left out of the upload. Continuing the example,
                // the object becomes {"free_wifi_try":3,"free_wifi_succ":1,"days":t'}.
                switch (countCursor.getInt(kindColumn)) {
                    case 1:
                        try {
                            jsonObject.put("free_wifi_try", countCursor.getInt(countColumn));
                            break;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                    case 2:
                        try {
                            jsonObject.put("free_wifi_succ", countCursor.getInt(countColumn));
                            break;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                    case 3:
                        try {
                            jsonObject.put("pw_wifi_try", countCursor.getInt(countColumn));
                            break;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                    case 4:
                        try {
                            jsonObject.put("pw_wifi_succ", countCursor.getInt(countColumn));
                            break;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                    case 5:
                        try {
                            jsonObject.put("shop_photo_click", countCursor.getInt(countColumn));
                            break;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                    case 6:
                        try {
                            jsonObject.put("shop_map_click", countCursor.getInt(countColumn));
                            break;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                    case 7:
                        try {
                            jsonObject.put("shop_menu_click", countCursor.getInt(countColumn));
                            break;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                    case 8:
                        try {
                            jsonObject.put("map_pin_click", countCursor.getInt(countColumn));
                            break;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                    case 9:
                        try {
                            jsonObject.put("map_info_click", countCursor.getInt(countColumn));
                            break;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                    case 10:
                        try {
                            jsonObject.put("wifi_timeout", countCursor.getInt(countColumn));
                            break;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                    case 11:
                        try {
                            jsonObject.put("wifi_ad_conn_imp", countCursor.getInt(countColumn));
                            break;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                    case 12:
                        try {
                            jsonObject.put("wifi_ad_conn_click", countCursor.getInt(countColumn));
                            break;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                    case 13:
                        try {
                            jsonObject.put("wifi_ad_time_imp", countCursor.getInt(countColumn));
                            break;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                    case 14:
                        try {
                            jsonObject.put("wifi_ad_time_click", countCursor.getInt(countColumn));
                            break;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                    case 15:
                        try {
                            jsonObject.put("wifi_ad_detail_click", countCursor.getInt(countColumn));
                            break;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                    case 16:
                        try {
                            jsonObject.put("wifi_event_menu_click", countCursor.getInt(countColumn));
                            break;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                    case 17:
                        try {
                            jsonObject.put("wifi_speed_click", countCursor.getInt(countColumn));
                            break;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                    case 18:
                        try {
                            jsonObject.put("wifi_speed_active", countCursor.getInt(countColumn));
                            break;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                }
            }
            // The array holds exactly one object, because this branch runs only when the table had
            // at least one row.
            dbJsonArray.put(jsonObject);
            if (!countCursor.isClosed()) {
                countCursor.close();
            }
            RequestQueue requestQueue = RequestQueueHolder.getRequestQueue();
            // A POST sends the params from LogUploadRequest as the form
            // body. Success clears the table. An error leaves the rows for the next run.
            StringRequest stringRequest = new LogUploadRequest(this, Request.Method.POST, WapleJniManager.getEventTrackingUrl(this.context), new LogUploadSuccessListener(this), new LogUploadErrorListener(this), dbJsonArray);
            // Starts with a 5000 ms timeout and allows three retries. With multiplier 1.0, Volley
            // adds the current timeout again on each retry, giving 5, 10, 20 and 40 seconds over
            // at most four attempts.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
            // Adding to the queue returns at once, so the task ends before the server answers, and
            // the listeners handle the outcome later.
            requestQueue.add(stringRequest);
        }
        // Closes the probe cursor when the upload branch did not close it already, which happens
        // when there was no internet or no rows.
        if (!cursor.isClosed()) {
            cursor.close();
            return null;
        }
        return null;
    }
}
