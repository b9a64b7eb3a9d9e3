package net.norvito.waifoai;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Shows the text of each item in activity.countries.
 */
class CountryAdapter extends BaseAdapter {
    final country activity;

    CountryAdapter(country activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.countries.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(activity.countries.get(position).text);
        return view;
    }
}
