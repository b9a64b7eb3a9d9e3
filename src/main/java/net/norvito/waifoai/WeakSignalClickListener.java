package net.norvito.waifoai;

import android.view.View;

class WeakSignalClickListener implements View.OnClickListener {
	final MainActivity activity;

	WeakSignalClickListener(final MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(View view) {
		this.activity.drawerLayout.closeDrawers();
		// Stores the negation of the value just read. On becomes off with the off icon and
		// desc_hide; off becomes on with the on icon and desc_signal.
		boolean weakSignalOn = PrefsUtils.getBoolean(this.activity, "SP_WEAK_SIGNAL_ON");
		if (weakSignalOn) {
			this.activity.signalToggleButton.setBackgroundResource(R.drawable.ic_signal_off);
			PrefsUtils.putBoolean(this.activity, "SP_WEAK_SIGNAL_ON", !weakSignalOn);
			ToastHelper.getInstance(this.activity).showToast(this.activity.getString(R.string.desc_hide));
			return;
		}
		this.activity.signalToggleButton.setBackgroundResource(R.drawable.ic_signal_on);
		ToastHelper.getInstance(this.activity).showToast(this.activity.getString(R.string.desc_signal));
		PrefsUtils.putBoolean(this.activity, "SP_WEAK_SIGNAL_ON", !weakSignalOn);
	}
}
