package net.norvito.waifoai;

import android.view.View;
import android.widget.AdapterView;

import com.rey.material.app.DialogFragment;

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
        builder.title(activity.getString(R.string.country_confirm_title));
        builder.positiveAction(activity.getString(R.string.country_ok));
        builder.negativeAction(activity.getString(R.string.country_cancel));

        DialogFragment dialog = DialogFragment.newInstance(builder);
        dialog.show(activity.getSupportFragmentManager().beginTransaction(), null);
    }
}
