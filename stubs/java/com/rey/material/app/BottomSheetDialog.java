// Stand-in for the rey material library's BottomSheetDialog: a framework Dialog.
package com.rey.material.app;

import android.content.Context;

public class BottomSheetDialog extends android.app.Dialog {

    public BottomSheetDialog(Context context, int style) {
        super(context, style);
    }
}
