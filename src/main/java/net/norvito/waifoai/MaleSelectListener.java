/*
 * Counterpart of FemaleSelectListener: sets selectedGender to "0" and shows only the man button as
 * selected, so the two listeners keep exactly one button highlighted.
 */
package net.norvito.waifoai;

import android.view.View;

class MaleSelectListener implements View.OnClickListener {
    final Join join;

    @Override
    public void onClick(View v) {
        this.join.selectedGender = "0";
        this.join.maleImage.setBackgroundResource(R.drawable.btn_gender_man_select);
        this.join.femaleImage.setBackgroundResource(R.drawable.btn_gender_woman);
    }

    MaleSelectListener(Join join) {
        this.join = join;
    }
}
