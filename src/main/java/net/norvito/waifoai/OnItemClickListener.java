package net.norvito.waifoai;

import android.view.View;

public interface OnItemClickListener {
	/**
	 * i is the position in activity.wifiList. RecyclerItemTouchListener never passes -1.
	 */
	void onItemClick(View view, int i);
}
