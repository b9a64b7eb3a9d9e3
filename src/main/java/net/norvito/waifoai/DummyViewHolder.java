package net.norvito.waifoai;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Holder for the dummystring row. It reads Separator_txt from dummy_item, the same id
 * SeparatorViewHolder reads from separator_bar.
 */
public class DummyViewHolder extends RecyclerView.ViewHolder {
    final WifiListAdapter adapter;
    public TextView separatorText;

    public DummyViewHolder(final WifiListAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        this.separatorText = (TextView) view.findViewById(R.id.Separator_txt);
    }
}
