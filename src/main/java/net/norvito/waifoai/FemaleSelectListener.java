/*
 * Marks female as chosen by setting Join.selectedGender to "1", which JoinRequest sends as field
 * "e", and swaps both gender buttons so only the woman button shows selected.
 */
package net.norvito.waifoai;

import android.view.View;

class FemaleSelectListener implements View.OnClickListener {
    final Join join;

    @Override
    public void onClick(View v) {
        this.join.selectedGender = "1";
        this.join.maleImage.setBackgroundResource(R.drawable.btn_gender_man);
        this.join.femaleImage.setBackgroundResource(R.drawable.btn_gender_woman_select);
    }

    FemaleSelectListener(Join join) {
        this.join = join;
    }
}
