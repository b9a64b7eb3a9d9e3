// Stand-in for the support library's DialogFragment: shows a real android.app.Dialog.
package android.support.v4.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public class DialogFragment extends Fragment implements DialogInterface.OnDismissListener {
    public static final int STYLE_NO_FRAME = 2;

    private int style;
    private int theme;
    private boolean cancelable = true;
    private boolean dismissed;
    private Dialog dialog;

    public void onCreate(Bundle savedInstanceState) {
    }

    /** Any style but 0 (normal) drops the title. */
    public void setStyle(int style, int theme) {
        this.style = style;
        this.theme = theme;
    }

    /** Also works while the view is being built: the dialog is then never shown. */
    public void dismiss() {
        dismissed = true;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    /**
     * Builds and shows the dialog at once and ignores tag. The support library instead adds the
     * fragment under that tag, commits the transaction, returns its id, and creates the dialog
     * later.
     */
    public void show(FragmentTransaction transaction, String tag) {
        activity = transaction.activity;
        dismissed = false;
        onCreate(null);
        dialog = onCreateDialog(null);
        dialog.setCancelable(cancelable);
        dialog.setOnDismissListener(this);
        View view = onCreateView(LayoutInflater.from(dialog.getContext()), null, null);
        if (view != null) {
            dialog.setContentView(view);
        }
        if (!dismissed) {
            dialog.show();
        }
    }

    /** Makes the dialog; com.rey.material.app.DialogFragment builds its own. */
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
