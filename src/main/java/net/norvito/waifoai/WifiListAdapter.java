package net.norvito.waifoai;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps no copy of the data. Every call reads the current activity.wifiList, so the count and
 * positions follow that list directly.
 */
public class WifiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final MainActivity activity;

    public WifiListAdapter(final MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // MainActivity state constants double as view types: STATE_CONNECTED is a network row,
        // STATE_NONE a separator, and anything else a dummy row.
        if (viewType == MainActivity.STATE_CONNECTED) {
            return new WifiViewHolder(this, LayoutInflater.from(this.activity).inflate(R.layout.wifilist_item, viewGroup, false));
        } else if (viewType == MainActivity.STATE_NONE) {
            return new SeparatorViewHolder(this, LayoutInflater.from(this.activity).inflate(R.layout.separator_bar, viewGroup, false));
        } else {
            return new DummyViewHolder(this, LayoutInflater.from(this.activity).inflate(R.layout.dummy_item, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Network rows return once the text colour is set. The label branch below runs only for
        // the other holders.
        if (viewHolder instanceof WifiViewHolder) {
            WifiViewHolder holder = (WifiViewHolder) viewHolder;
            holder.wifiText.setText(this.activity.wifiList.get(position).scanResult.SSID);
            holder.stateImage.setImageResource(WifiIconHelper.getSignalIcon(this.activity, this.activity.wifiList.get(position)));
            holder.stateImage.setBackgroundResource(WifiIconHelper.getConnectIcon(this.activity.wifiList.get(position)));
            // A subtitle is shown only for known or registered networks and is hidden otherwise.
            if (this.activity.wifiList.get(position).known || this.activity.wifiList.get(position).registered) {
                holder.subText.setVisibility(View.VISIBLE);
                holder.subText.setText(WifiIconHelper.getSubtitle(this.activity, this.activity.wifiList.get(position)));
            } else {
                holder.subText.setVisibility(View.GONE);
            }
            // Rows with no connection state show status text. Rows whose state WifiStateReceiver
            // has set show state text.
            if (this.activity.wifiList.get(position).state == null) {
                holder.stateText.setText(WifiIconHelper.getStatusText(this.activity, this.activity.wifiList.get(position)));
            } else {
                holder.stateText.setText(WifiIconHelper.getStateText(this.activity.wifiList.get(position)));
            }
            // Known networks use waple_color_2 and all others use waple_color_6.
            if (this.activity.wifiList.get(position).known) {
                holder.stateText.setTextColor(this.activity.getResources().getColor(R.color.waple_color_2));
                return;
            } else {
                holder.stateText.setTextColor(this.activity.getResources().getColor(R.color.waple_color_6));
                return;
            }
        }
        // Any holder that is neither a network row nor a separator is cast to DummyViewHolder, so
        // a new holder type would fail here.
        if (viewHolder instanceof SeparatorViewHolder) {
            ((SeparatorViewHolder) viewHolder).separatorText.setText(this.activity.wifiList.get(position).label);
        } else {
            ((DummyViewHolder) viewHolder).separatorText.setText(this.activity.wifiList.get(position).label);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A valid row is STATE_CONNECTED. An invalid row labelled dummystring is STATE_SCANNING,
        // and any other invalid row is STATE_NONE. Invalid rows must have a non-null label.
        if (this.activity.wifiList.get(position).valid || this.activity.wifiList.get(position).label.equals(this.activity.getString(R.string.dummystring))) {
            return (this.activity.wifiList.get(position).valid || !this.activity.wifiList.get(position).label.equals(this.activity.getString(R.string.dummystring))) ? MainActivity.STATE_CONNECTED : MainActivity.STATE_SCANNING;
        } else {
            return MainActivity.STATE_NONE;
        }
    }

    @Override
    public int getItemCount() {
        // The count includes separator and dummy rows, not just networks.
        return this.activity.wifiList.size();
    }
}
