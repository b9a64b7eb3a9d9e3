package net.norvito.waifoai;

import android.view.View;
import android.widget.AdapterView;

/**
 * Remembers the tapped country and asks for confirmation; CountryItemDialogBuilder starts the
 * download when confirmed.
 */
class CountryItemClickListener implements AdapterView.OnItemClickListener {
    final country activity;

    CountryItemClickListener(country activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedIndex = position;

        CountryItemDialogBuilder builder = new CountryItemDialogBuilder(this, R.style.SimpleDialogLight);
        builder.message(activity.getString(R.string.country_confirm, activity.countries.get(position).text));
        builder.a(activity.getString(R.string.country_confirm_title));
        builder.b(activity.getString(R.string.country_ok));
        builder.negativeAction(activity.getString(R.string.country_cancel));

        com.rey.material.app.s dialog = com.rey.material.app.s.a(builder);
        dialog.a(activity.f().a(), null);
    }
}
