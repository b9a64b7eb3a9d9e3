package net.norvito.waifoai;

import android.view.View;

public interface OnItemClickListener {
	/**
	 * position is the index in activity.wifiList. RecyclerItemTouchListener never passes -1.
	 */
	void onItemClick(View view, int position);
}
