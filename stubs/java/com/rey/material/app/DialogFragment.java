// Stand-in for the rey material library's DialogFragment: shows the Dialog its Builder makes.
package com.rey.material.app;

import android.os.Bundle;

public class DialogFragment extends android.support.v4.app.DialogFragment {
    private Dialog.Builder builder;

    public static DialogFragment newInstance(Dialog.Builder builder) {
        DialogFragment fragment = new DialogFragment();
        fragment.builder = builder;
        return fragment;
    }

    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        return builder.build(getActivity(), this);
    }
}
