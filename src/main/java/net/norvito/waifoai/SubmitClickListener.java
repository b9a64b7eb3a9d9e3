/*
 * Checks the join form on click. It asks for gender and age until both are set, then requests the
 * auth key only if none is ready yet, so a click after the key is ready does nothing.
 */
package net.norvito.waifoai;

import android.view.View;
import android.widget.Toast;

class SubmitClickListener implements View.OnClickListener {
    final Join join;

    @Override
    public void onClick(View v) {
        if (this.join.selectedAge.equals("") || this.join.selectedGender.equals("")) {
            Toast.makeText(this.join, "请选择性别与年龄", Toast.LENGTH_SHORT).show();
        } else if (!this.join.keyReady) {
            this.join.requestAuthKey();
        }
    }

    SubmitClickListener(Join join) {
        this.join = join;
    }
}
