package net.norvito.waifoai;

import android.view.View;

import com.rey.material.app.Dialog.Builder;

class QrCodeClickListener implements View.OnClickListener {
	final MainActivity activity;

	QrCodeClickListener(final MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(View view) {
		this.activity.drawerLayout.b();
		android.support.v4.app.ar transaction = this.activity.f().a();
		// The builder receives this listener, not the activity. The title "QR CODE" and the
		// "close" label are fixed text, not string resources.
		Builder builder = new QrCodeDialogBuilder(this, R.style.SimpleDialogLight);
		builder.a("QR CODE");
		builder.b("close");
		com.rey.material.app.s.a(builder).a(transaction, null);
	}
}
