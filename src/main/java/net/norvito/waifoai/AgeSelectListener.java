/*
 * Stores the spinner's chosen age band as a string in Join.selectedAge, which JoinRequest later
 * sends as field "d".
 */
package net.norvito.waifoai;

import android.view.View;
import android.widget.AdapterView;

class AgeSelectListener implements AdapterView.OnItemSelectedListener {
    final Join join;

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions 0 to 3 give "10" to "40"; position 4 and any higher position fall through to
        // "50", so position 7 would also yield "50".
        if (position == 0) {
            this.join.selectedAge = "10";
        } else if (position == 1) {
            this.join.selectedAge = "20";
        } else if (position == 2) {
            this.join.selectedAge = "30";
        } else if (position == 3) {
            this.join.selectedAge = "40";
        } else {
            this.join.selectedAge = "50";
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    AgeSelectListener(Join join) {
        this.join = join;
    }
}
