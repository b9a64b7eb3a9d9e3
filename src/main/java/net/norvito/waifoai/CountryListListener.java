package net.norvito.waifoai;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the country list from {"countries":[{"name":..., "text":...}, ...]}.
 */
class CountryListListener implements Response.Listener<String> {
    final country activity;

    CountryListListener(country activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONArray list = new JSONObject(response).getJSONArray("countries");
            activity.countries.clear();
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                activity.countries.add(new CountryItem(item.getString("text"), item.getString("name")));
            }
            activity.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            ToastHelper.getInstance(activity.getApplicationContext()).showToast(activity.getString(R.string.country_list_fail));
        }
    }
}
