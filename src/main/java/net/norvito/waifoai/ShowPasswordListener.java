/*
 * Switches the password field between shown and masked text each time the checkbox changes.
 */
package net.norvito.waifoai;

import android.text.InputType;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

class ShowPasswordListener implements CompoundButton.OnCheckedChangeListener {
    final WifiPasswordDialog dialog;
    final View view;

    ShowPasswordListener(WifiPasswordDialog dialog, View view)
    {
        this.dialog = dialog;
        this.view = view;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        EditText pwEdit = (EditText) view.findViewById(R.id.net_norvito_waplesdk_Pw_Edit);
        int inputType;
        if (isChecked) {
            // The visible-password variation already contains the password variation's bits, so
            // this combination shows the text in plain form.
            inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        } else {
            // Without the visible variation the field masks each typed character.
            inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        }
        pwEdit.setInputType(inputType);
    }
}
