/*
 * Process-wide helper that shows short custom toasts from any context; its state is static, so
 * every caller shares the same application context and Toast object.
 */
package net.norvito.waifoai;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastHelper
{
    private static Context appContext;
    private static ToastHelper instance;

    private static Toast toast;

    private ToastHelper()
    {
    }

    /**
     * The application context of the first context given is kept for the whole process. One Toast
     * is reused for every message.
     */
    public static ToastHelper getInstance(Context context)
    {
        if (appContext == null)
            appContext = context.getApplicationContext();

        if (instance == null)
            instance = new ToastHelper();

        if (toast == null)
            toast = new Toast(appContext);

        return instance;
    }

    public void showToast(String message)
    {
        // A fresh view is inflated for each message and swapped into the shared Toast before it is
        // shown.
        View view = View.inflate(appContext, R.layout.toast_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.textView);
        textView.setText(message);

        // Centered horizontally with a vertical offset of 300 pixels.
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 300);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
