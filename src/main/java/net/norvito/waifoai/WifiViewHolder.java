package net.norvito.waifoai;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder for wifilist_item rows. All four views are looked up once here, and a missing id leaves
 * its field null, which makes binding fail.
 */
public class WifiViewHolder extends RecyclerView.ViewHolder {
    final WifiListAdapter adapter;
    public ImageView stateImage;
    public TextView stateText;
    public TextView wifiText;
    public TextView subText;

    public WifiViewHolder(final WifiListAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        this.stateImage = (ImageView) view.findViewById(R.id.stateImage);
        this.stateText = (TextView) view.findViewById(R.id.stateText);
        this.wifiText = (TextView) view.findViewById(R.id.wifiText);
        this.subText = (TextView) view.findViewById(R.id.subText);
    }
}
