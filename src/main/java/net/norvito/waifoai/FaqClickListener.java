package net.norvito.waifoai;

import android.content.Intent;
import android.view.View;

/**
 * Menu entry for the FAQ screen. The drawer call comes before the activity is started, as in the
 * other menu listeners.
 */
class FaqClickListener implements View.OnClickListener {

    final MainActivity activity;

    FaqClickListener(MainActivity activity){
        this.activity = activity;
    }
	
	@Override
	public void onClick(View v) {
		activity.drawerLayout.closeDrawers();
		
		//show faq pages
		Intent faq = new Intent(activity, faq.class);
        activity.startActivity(faq);
		
	}

}
