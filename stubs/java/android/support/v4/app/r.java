// Stand-in for the support library's DialogFragment (shrunk name r): shows a real android.app.Dialog.
package android.support.v4.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public class r extends Fragment implements DialogInterface.OnDismissListener {
    private int style;
    private int theme;
    private boolean cancelable = true;
    private boolean dismissed;
    private Dialog dialog;

    /** [onCreate] */
    public void a(Bundle savedInstanceState) {
    }

    /** [setStyle] any style but 0 (normal) drops the title. */
    public void a(int style, int theme) {
        this.style = style;
        this.theme = theme;
    }

    /** [getActivity] */
    public Activity j() {
        return activity;
    }

    /** [dismiss] also works while the view is being built: the dialog is then never shown. */
    public void b() {
        dismissed = true;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** [setCancelable] */
    public void b(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    /** [show] */
    public void a(ar transaction, String tag) {
        activity = transaction.activity;
        dismissed = false;
        a((Bundle) null);
        dialog = onCreateDialog(null);
        dialog.setCancelable(cancelable);
        dialog.setOnDismissListener(this);
        View view = a(LayoutInflater.from(dialog.getContext()), null, null);
        if (view != null) {
            dialog.setContentView(view);
        }
        if (!dismissed) {
            dialog.show();
        }
    }

    /** Makes the dialog; com.rey.material.app.s builds its own. */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = new Dialog(activity, theme);
        if (style != 0) {
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return d;
    }

    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
