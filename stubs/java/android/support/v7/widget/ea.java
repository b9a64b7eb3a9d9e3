// Stand-in for the support library's RecyclerView.ViewHolder (shrunk name ea).
package android.support.v7.widget;

import android.view.View;

public abstract class ea {
    public final View itemView;
    // View type it was made for; RecyclerView reuses it for rows of the same type.
    int viewType;

    public ea(View itemView) {
        this.itemView = itemView;
    }
}
