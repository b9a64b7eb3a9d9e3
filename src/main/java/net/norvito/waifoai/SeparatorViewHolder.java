package net.norvito.waifoai;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Holder for separator_bar rows. The adapter fills separatorText with the row's label.
 */
public class SeparatorViewHolder extends RecyclerView.ViewHolder {
    final WifiListAdapter adapter;
    public TextView separatorText;

    public SeparatorViewHolder(final WifiListAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        this.separatorText = (TextView) view.findViewById(R.id.Separator_txt);
    }
}
