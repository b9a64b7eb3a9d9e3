// Stand-in for the support library's RecyclerView.ViewHolder (shrunk name ea).
package android.support.v7.widget;

import android.view.View;

public abstract class ea {
    public final View itemView;

    public ea(View itemView) {
        this.itemView = itemView;
    }
}
