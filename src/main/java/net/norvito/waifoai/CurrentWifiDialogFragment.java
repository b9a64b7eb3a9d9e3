package net.norvito.waifoai;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shown for the network already connected with a stored key: its SSID, its masked key, and a
 * button that closes it.
 */
public class CurrentWifiDialogFragment extends DialogFragment {

    public static CurrentWifiDialogFragment newInstance() {
        return new CurrentWifiDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.net_norvito_waplesdk_CustomDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_current_wifi_dialog, container, false);
        WifiNetwork network = WifiUtils.getCurrentTarget();
        ((TextView) view.findViewById(R.id.current_wifi_ssid)).setText(network.scanResult.SSID);
        ((TextView) view.findViewById(R.id.current_wifi_key)).setText(WapleDataStore.maskKey(getActivity(), network.scanResult.BSSID));
        view.findViewById(R.id.current_wifi_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
