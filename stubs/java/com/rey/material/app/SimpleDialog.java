// Stand-in for the rey material library's SimpleDialog: a Dialog whose builder may add a message.
package com.rey.material.app;

import android.content.Context;
import android.widget.TextView;

public class SimpleDialog extends Dialog {

    public SimpleDialog(Context context, int style) {
        super(context, style);
    }

    public static class Builder extends Dialog.Builder {
        private String message;

        public Builder(int style) {
            super(style);
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        @Override
        Dialog onBuild(Context context) {
            SimpleDialog dialog = new SimpleDialog(context, style);
            if (message != null) {
                TextView text = new TextView(dialog.getContext());
                text.setText(message);
                dialog.setContentView(text);
            }
            return dialog;
        }
    }
}
