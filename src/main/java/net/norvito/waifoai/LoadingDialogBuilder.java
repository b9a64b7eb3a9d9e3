/*
 * Builds the loading dialog for the country activity and hands the dialog's text view back to it.
 */
package net.norvito.waifoai;

import android.view.ViewGroup;
import android.widget.TextView;

import com.rey.material.app.Dialog;
import com.rey.material.app.SimpleDialog;

class LoadingDialogBuilder extends SimpleDialog.Builder {

    final country activity;

    LoadingDialogBuilder(country _activity, int themeResId) {
        super(themeResId);

        activity = _activity;
    }

    @Override
    protected void onBuildDone(Dialog dialog) {
        dialog.setContentView(R.layout.loading_layout);
        dialog.layoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Stored on the activity so it can change the loading message after the dialog is shown.
        activity.loadingText = (TextView)dialog.findViewById(R.id.textView);
    }


}
