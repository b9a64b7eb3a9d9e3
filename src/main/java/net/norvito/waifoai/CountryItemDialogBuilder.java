/*
 * Confirmation dialog for the country list: the positive action records the selected country's
 * text, requests that country's data, and then lets the base builder finish the dialog.
 */
package net.norvito.waifoai;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

// The Dialog Builder class.
class CountryItemDialogBuilder extends SimpleDialog.Builder {

    final CountryItemClickListener listener;

    CountryItemDialogBuilder(CountryItemClickListener _listener, int themeResId) {
        super(themeResId);

        listener = _listener;
    }

    @Override
    public void onPositiveActionClicked(DialogFragment dialog) {

        // selectedIndex must be a valid index into countries when the positive button is pressed.
        listener.activity.selectedName = listener.activity.countries.get(listener.activity.selectedIndex).text;

        listener.activity.loadCountry(listener.activity.countries.get(listener.activity.selectedIndex).countryName);

        super.onPositiveActionClicked(dialog);
    }

    @Override
    public void onNegativeActionClicked(DialogFragment dialog) {
        super.onNegativeActionClicked(dialog);

    }

}
