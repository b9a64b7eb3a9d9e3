// Stand-in for the rey material library's BottomSheetDialog (shrunk name a): a framework Dialog.
package com.rey.material.app;

import android.content.Context;

public class a extends android.app.Dialog {

    public a(Context context, int style) {
        super(context, style);
    }

    /** [dismiss] */
    public void b() {
        dismiss();
    }
}
