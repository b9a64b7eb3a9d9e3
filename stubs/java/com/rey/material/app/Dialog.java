// Stand-in for the rey material library's Dialog: a framework Dialog with a title, the content, and negative/positive buttons.
package com.rey.material.app;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Dialog extends android.app.Dialog {
    private final TextView titleView;
    private final FrameLayout content;
    private final Button positiveButton;
    private final Button negativeButton;

    public Dialog(Context context, int style) {
        super(context, style);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context c = getContext();
        int pad = (int) (16 * c.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(c);
        titleView.setPadding(pad, pad, pad, 0);
        titleView.setVisibility(View.GONE);
        content = new FrameLayout(c);
        content.setPadding(pad, pad, pad, pad);
        LinearLayout buttons = new LinearLayout(c);
        buttons.setGravity(Gravity.END);
        negativeButton = new Button(c);
        negativeButton.setVisibility(View.GONE);
        positiveButton = new Button(c);
        positiveButton.setVisibility(View.GONE);
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        root.addView(titleView);
        root.addView(content);
        root.addView(buttons);
        super.setContentView(root);
    }

    /** The dialog window's width and height. */
    public void layoutParams(int width, int height) {
        getWindow().setLayout(width, height);
    }

    @Override
    public void setContentView(int layoutResID) {
        content.removeAllViews();
        getLayoutInflater().inflate(layoutResID, content, true);
    }

    @Override
    public void setContentView(View view) {
        content.removeAllViews();
        content.addView(view);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public Button getPositiveButton() {
        return positiveButton;
    }

    public Button getNegativeButton() {
        return negativeButton;
    }

    /** Holds the title and button labels; DialogFragment builds the dialog from it and sends the clicks back. */
    public static class Builder {
        final int style;
        private String title;
        private String positive;
        private String negative;

        public Builder(int style) {
            this.style = style;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder positiveAction(String positive) {
            this.positive = positive;
            return this;
        }

        public Builder negativeAction(String negative) {
            this.negative = negative;
            return this;
        }

        /** Runs once the dialog is built. */
        protected void onBuildDone(Dialog dialog) {
        }

        public void onPositiveActionClicked(DialogFragment fragment) {
            fragment.dismiss();
        }

        public void onNegativeActionClicked(DialogFragment fragment) {
            fragment.dismiss();
        }

        Dialog onBuild(Context context) {
            return new Dialog(context, style);
        }

        Dialog build(Context context, final DialogFragment fragment) {
            Dialog dialog = onBuild(context);
            setText(dialog.titleView, title);
            setText(dialog.positiveButton, positive);
            setText(dialog.negativeButton, negative);
            dialog.positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPositiveActionClicked(fragment);
                }
            });
            dialog.negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNegativeActionClicked(fragment);
                }
            });
            onBuildDone(dialog);
            return dialog;
        }

        private static void setText(TextView view, String text) {
            view.setText(text);
            view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        }
    }
}
