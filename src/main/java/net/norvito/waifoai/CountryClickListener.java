package net.norvito.waifoai;

import android.content.Intent;
import android.view.View;

class CountryClickListener implements View.OnClickListener {
	final MainActivity activity;

	CountryClickListener(final MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(View view) {
		// The drawer call runs before the country screen is started, the same order as the other
		// menu listeners.
		this.activity.drawerLayout.closeDrawers();
		Intent intent = new Intent(this.activity, country.class);
		this.activity.startActivity(intent);
	}
}
