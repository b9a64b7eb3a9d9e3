// Stand-in for the rey material library's DialogFragment (shrunk name s): shows the Dialog its Builder makes.
package com.rey.material.app;

import android.os.Bundle;

public class s extends android.support.v4.app.r {
    private Dialog.Builder builder;

    /** [newInstance] */
    public static s a(Dialog.Builder builder) {
        s fragment = new s();
        fragment.builder = builder;
        return fragment;
    }

    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        return builder.build(j(), this);
    }
}
