package net.norvito.waifoai;

import android.app.Activity;
import android.widget.Toast;

public class BackKeyHandler {

    /**
     * Starting at 0 makes the first press always take the toast path, since the current time is
     * far beyond 2000 ms.
     */
    private long lastBackTime = 0;
    private Toast toast;
    private Activity activity;

    //메시지창을 띄워주기 위해 context를 사용한다.
    public BackKeyHandler(Activity activity) {
        this.activity = activity;
    }

    /*
     * A second back press within two seconds finishes the activity.
     */
	public void handleBackPress() {
        // Example: a press at t=0 shows the toast, and one at t=1500 finishes. A press at t=2500
        // instead shows the toast again and restarts the window.
        if(System.currentTimeMillis() > lastBackTime + 2000){
            lastBackTime = System.currentTimeMillis();
            showExitToast();
            return;
        }

        if(System.currentTimeMillis() <= lastBackTime + 2000){
            activity.finish();
            // toast is non-null here because the first press always went through showExitToast.
            toast.cancel();
            return;
        }
    }

    /*
     * The message.
     */
    public void showExitToast(){
        toast = Toast.makeText(activity,activity.getResources().getString(R.string.backkey_string),Toast.LENGTH_SHORT);
        toast.show();
    }
}
