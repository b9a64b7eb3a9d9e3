package net.norvito.waifoai;

import android.widget.TextView;

import com.rey.material.app.Dialog;
import com.rey.material.app.SimpleDialog;

class LoadingDialogBuilder extends SimpleDialog.Builder {

    final country activity;

    LoadingDialogBuilder(country _activity, int themeResId) {
        super(themeResId);

        activity = _activity;
    }

    /**
     * Inflates the loading layout and hands its text view to the activity. loadingText stays null
     * until this runs.
     */
    @Override
    protected void a(Dialog dialog) {
        dialog.setContentView(R.layout.loading_layout);
        dialog.a(-1, -2);

        activity.loadingText = (TextView)dialog.findViewById(R.id.textView);
    }


}
