// Stand-in for the support library's RecyclerView.Adapter (shrunk name dc).
package android.support.v7.widget;

import android.view.ViewGroup;

public abstract class dc<VH extends ea> {
    RecyclerView recyclerView;

    /** [onCreateViewHolder] */
    public abstract VH b(ViewGroup parent, int viewType);

    /** [onBindViewHolder] */
    public abstract void a(VH holder, int position);

    /** [getItemViewType] */
    public int b(int position) {
        return 0;
    }

    /** [getItemCount] */
    public abstract int a();

    /** [notifyDataSetChanged] rebinds every row. */
    public final void e() {
        if (recyclerView != null) {
            recyclerView.fill();
        }
    }
}
