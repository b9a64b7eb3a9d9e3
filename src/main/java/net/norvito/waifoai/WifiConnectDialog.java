/*
 * Dialog fragment that asks the user to confirm joining the network stored as WifiUtils' current
 * target. The title shows the SSID. The body shows a fixed string for registered networks, or
 * otherwise the first stored key for the network's BSSID. Cancel dismisses the dialog, and confirm
 * is handed to ConnectPositiveRippleListener with the same network.
 */
package net.norvito.waifoai;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class WifiConnectDialog extends DialogFragment {

    ResultCallback callback;

    /**
     * Factory that attaches the result callback; the public no-argument constructor leaves
     * callback null.
     */
    public static WifiConnectDialog newInstance(ResultCallback callback) {
        WifiConnectDialog dialog = new WifiConnectDialog();
        dialog.callback = callback;
        return dialog;
    }

    public WifiConnectDialog() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.net_norvito_waplesdk_waple_wifi_dialog, container, false);
        // WifiUtils.setCurrentTarget must be called before the dialog is shown; a null target
        // fails on the SSID lookup below.
        final WifiNetwork network = WifiUtils.getCurrentTarget();

        RippleView negativeRipple = (RippleView) view.findViewById(R.id.net_norvito_waplesdk_Negative_ripple);
        negativeRipple.setOnRippleCompleteListener(new NegativeRippleListener(this));
        RippleView positiveRipple = (RippleView) view.findViewById(R.id.net_norvito_waplesdk_Positive_ripple);
        positiveRipple.setOnRippleCompleteListener(new ConnectPositiveRippleListener(this, network));

        TextView titleTxt = (TextView) view.findViewById(R.id.net_norvito_waplesdk_Title_txt);
        titleTxt.setText(network.scanResult.SSID + "\n" + this.getActivity().getString(R.string.net_norvito_waplesdk_will_connect_suffix));


        if (network.registered) {
            TextView wifiPW = (TextView) view.findViewById(R.id.net_norvito_waplesdk_WifiPW_txt);
            wifiPW.setText(this.getActivity().getResources().getString(R.string.net_norvito_waplesdk_open_wifi));
        }
        else {
            // Assumes loadKeys returns at least one element for this BSSID.
            String[] keys = WapleDataStore.loadKeys(this.getActivity(), network.scanResult.BSSID);
            TextView wifiPW = (TextView) view.findViewById(R.id.net_norvito_waplesdk_WifiPW_txt);
            wifiPW.setText(keys[0]);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a frameless style so the custom layout provides the whole look of the dialog.
        this.setStyle(STYLE_NO_FRAME, R.style.net_norvito_waplesdk_CustomDialog);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {

        super.onDismiss(dialog);
    }
}
