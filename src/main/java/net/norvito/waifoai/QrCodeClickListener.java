package net.norvito.waifoai;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.rey.material.app.Dialog.Builder;
import com.rey.material.app.DialogFragment;

class QrCodeClickListener implements View.OnClickListener {
	final MainActivity activity;

	QrCodeClickListener(final MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(View view) {
		this.activity.drawerLayout.closeDrawers();
		FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
		// The builder receives this listener, not the activity. The title "QR CODE" and the
		// "close" label are fixed text, not string resources.
		Builder builder = new QrCodeDialogBuilder(this, R.style.SimpleDialogLight);
		builder.title("QR CODE");
		builder.positiveAction("close");
		DialogFragment.newInstance(builder).show(transaction, null);
	}
}
