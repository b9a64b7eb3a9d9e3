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
            // Both version strings need at least three numeric, dot-separated parts. Other shapes
            // throw exceptions that these catch blocks do not handle.
            String[] versionArray = jsonObject.getString("version").split("\\.");
            PackageInfo packageInfo = this.mainActivity.getPackageManager().getPackageInfo(this.mainActivity.getPackageName(), 0);
            String[] curVersionArray = packageInfo.versionName.split("\\.");
            int curVersionCode = packageInfo.versionCode;
            // Requires major >= current, minor >= current and patch > current. For example, server
            // 1.2.4 against installed 1.2.3 passes.
            if (Integer.parseInt(versionArray[0]) >= Integer.parseInt(curVersionArray[0]) && Integer.parseInt(versionArray[1]) >= Integer.parseInt(curVersionArray[1]) && Integer.parseInt(versionArray[2]) > Integer.parseInt(curVersionArray[2])) {
                this.mainActivity.isFinishing();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException nameEx) {
            nameEx.printStackTrace();
        }
    }
}
