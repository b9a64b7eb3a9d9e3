/*
 * Parses the server's version reply and compares it part by part with the versionName of the
 * installed app.
 */
package net.norvito.waifoai;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckListener implements Response.Listener {
    final MainActivity mainActivity;

    @Override
    public void onResponse(Object response) {
        checkVersion((String) response);
    }

    VersionCheckListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    public void checkVersion(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Both strings need at least three dot-separated numeric parts. Fewer parts, or a part
            // that is not a number, throws an unchecked exception that the catches below do not
            // handle.
            String[] versionArray = jsonObject.getString("version").split("\\.");
            PackageInfo packageInfo = this.mainActivity.getPackageManager().getPackageInfo(this.mainActivity.getPackageName(), 0);
            String[] curVersionArray = packageInfo.versionName.split("\\.");
            // The first part that differs decides: server 1.3.0 against installed 1.2.3 is newer.
            int compare = 0;
            // Stops at the first part that differs; for 2.0.1 against 2.0.5 the first two parts
            // are equal, and the third decides with a negative result.
            for (int i = 0; i < 3 && compare == 0; i++) {
                compare = Integer.compare(Integer.parseInt(versionArray[i]), Integer.parseInt(curVersionArray[i]));
            }
            // Only a positive result, a newer server version, reaches this branch; equal or older
            // versions leave compare at zero or below.
            if (compare > 0) {
                this.mainActivity.isFinishing();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException nameEx) {
            nameEx.printStackTrace();
        }
    }
}
