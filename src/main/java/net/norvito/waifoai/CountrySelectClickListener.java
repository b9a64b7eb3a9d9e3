/*
 * Click handler that starts the country activity from MainActivity without finishing MainActivity,
 * so it stays on the back stack.
 */
package net.norvito.waifoai;

import android.content.Intent;
import android.view.View;

class CountrySelectClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    @Override
    public void onClick(View v) {
        Intent countrySelect = new Intent(this.mainActivity, country.class);
        this.mainActivity.startActivity(countrySelect);
    }

    CountrySelectClickListener(MainActivity activity) {
        this.mainActivity = activity;
    }
}
