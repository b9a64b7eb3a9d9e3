package net.norvito.waifoai;

import android.view.ViewGroup;

import com.rey.material.app.Dialog;

/**
 * The QR code dialog of the side menu. QrCodeClickListener sets its title and "close" button.
 */
class QrCodeDialogBuilder extends Dialog.Builder {

    final QrCodeClickListener listener;

    QrCodeDialogBuilder(QrCodeClickListener _listener, int themeResId) {
        super(themeResId);

        listener = _listener;
    }

    /**
     * Puts the QR code image between the title and the close button.
     */
    @Override
    protected void onBuildDone(Dialog dialog) {
        dialog.setContentView(R.layout.qr_code_dialog);
        dialog.layoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
