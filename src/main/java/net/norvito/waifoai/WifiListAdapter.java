package net.norvito.waifoai;

import android.support.v7.widget.ea;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps no copy of the data. Every call reads the current activity.wifiList, so the count and
 * positions follow that list directly.
 */
public class WifiListAdapter extends android.support.v7.widget.dc<ea> {
    final MainActivity activity;

    public WifiListAdapter(final MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public ea b(ViewGroup viewGroup, int i) {
        // MainActivity state constants double as view types: STATE_CONNECTED is a network row,
        // STATE_NONE a separator, and anything else a dummy row.
        if (i == MainActivity.STATE_CONNECTED) {
            return new WifiViewHolder(this, LayoutInflater.from(this.activity).inflate(R.layout.wifilist_item, viewGroup, false));
        } else if (i == MainActivity.STATE_NONE) {
            return new SeparatorViewHolder(this, LayoutInflater.from(this.activity).inflate(R.layout.separator_bar, viewGroup, false));
        } else {
            return new DummyViewHolder(this, LayoutInflater.from(this.activity).inflate(R.layout.dummy_item, viewGroup, false));
        }
    }

    @Override
    public void a(ea viewHolder, int i) {
        // Network rows return once the text colour is set. The label branch below runs only for
        // the other holders.
        if (viewHolder instanceof WifiViewHolder) {
            WifiViewHolder holder = (WifiViewHolder) viewHolder;
            holder.wifiText.setText(((WifiNetwork) this.activity.wifiList.get(i)).scanResult.SSID);
            holder.stateImage.setImageResource(WifiIconHelper.getSignalIcon(this.activity, (WifiNetwork) this.activity.wifiList.get(i)));
            holder.stateImage.setBackgroundResource(WifiIconHelper.getConnectIcon((WifiNetwork) this.activity.wifiList.get(i)));
            // A subtitle is shown only for known or registered networks and is hidden otherwise.
            if (((WifiNetwork) this.activity.wifiList.get(i)).known || ((WifiNetwork) this.activity.wifiList.get(i)).registered) {
                holder.subText.setVisibility(View.VISIBLE);
                holder.subText.setText(WifiIconHelper.getSubtitle(this.activity, (WifiNetwork) this.activity.wifiList.get(i)));
            } else {
                holder.subText.setVisibility(View.GONE);
            }
            // Rows with no connection state show status text. Rows whose state WifiStateReceiver
            // has set show state text.
            if (((WifiNetwork) this.activity.wifiList.get(i)).state == null) {
                holder.stateText.setText(WifiIconHelper.getStatusText(this.activity, (WifiNetwork) this.activity.wifiList.get(i)));
            } else {
                holder.stateText.setText(WifiIconHelper.getStateText((WifiNetwork) this.activity.wifiList.get(i)));
            }
            // Known networks use waple_color_2 and all others use waple_color_6.
            if (((WifiNetwork) this.activity.wifiList.get(i)).known) {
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
            ((SeparatorViewHolder) viewHolder).separatorText.setText(((WifiNetwork) this.activity.wifiList.get(i)).label);
        } else {
            ((DummyViewHolder) viewHolder).separatorText.setText(((WifiNetwork) this.activity.wifiList.get(i)).label);
        }
    }

    @Override
    public int b(int i) {
        // A valid row is STATE_CONNECTED. An invalid row labelled dummystring is STATE_SCANNING,
        // and any other invalid row is STATE_NONE. Invalid rows must have a non-null label.
        if (((WifiNetwork) this.activity.wifiList.get(i)).valid || ((WifiNetwork) this.activity.wifiList.get(i)).label.equals(this.activity.getString(R.string.dummystring))) {
            return (((WifiNetwork) this.activity.wifiList.get(i)).valid || !((WifiNetwork) this.activity.wifiList.get(i)).label.equals(this.activity.getString(R.string.dummystring))) ? MainActivity.STATE_CONNECTED : MainActivity.STATE_SCANNING;
        } else {
            return MainActivity.STATE_NONE;
        }
    }

    @Override
    public int a() {
        // The count includes separator and dummy rows, not just networks.
        return this.activity.wifiList.size();
    }
}
