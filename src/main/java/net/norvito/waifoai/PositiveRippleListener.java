/*
 * Submits the Wi-Fi password dialog once the confirm ripple finishes. An empty field only shows a
 * toast. Otherwise any running WifiConnector attempt is stopped and the password and network go to
 * the dialog's callback in an Intent. Wi-Fi is then enabled and the current network dropped, and a
 * SavePasswordTask connects with the password in the background before the dialog closes. Without
 * a callback it shows an error and closes.
 */
package net.norvito.waifoai;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

class PositiveRippleListener implements RippleCompleteListener {
    final WifiPasswordDialog dialog;
    final View view;
    final WifiNetwork network;

    PositiveRippleListener(WifiPasswordDialog dialog, View view, WifiNetwork network)
    {
        this.dialog = dialog;
        this.view = view;
        this.network = network;
    }
    @Override
    public void onRippleComplete(RippleView rippleView) {
        if (view != null)
        {
            AppCompatEditText pwEdit = (AppCompatEditText)view.findViewById(R.id.net_norvito_waplesdk_Pw_Edit);
            if (pwEdit.getText().length() == 0)
            {
                ToastHelper.getInstance(dialog.getActivity()).showToast(dialog.getActivity().getResources().getString(R.string.net_norvito_waplesdk_enter_pw));
            }
            else
            {
                if (WifiConnector.getInstance().isConnecting()) {
                    WifiConnector.getInstance().stop();
                }

                Intent intent = new Intent();
                // Extras "PW" and "DATA" carry the typed text and the serializable WifiNetwork to
                // the receiver of the callback.
                intent.putExtra("PW", ((AppCompatEditText)view.findViewById(R.id.net_norvito_waplesdk_Pw_Edit)).getText().toString());
                intent.putExtra("DATA", network);

                if (dialog.callback != null) {
                    dialog.callback.onResult(intent);

                    WifiManager wifi = (WifiManager)dialog.getActivity().getSystemService(Context.WIFI_SERVICE);
                    if(!wifi.isWifiEnabled()) {
                        wifi.setWifiEnabled(true);
                    }
                    // When disconnect reports failure, the current network id is disabled instead,
                    // so the device still leaves that network.
                    if (!wifi.disconnect()) {
                        wifi.disableNetwork(wifi.getConnectionInfo().getNetworkId());
                    }

                    String enteredPassword = ((AppCompatEditText)view.findViewById(R.id.net_norvito_waplesdk_Pw_Edit)).getText().toString();
                    new SavePasswordTask(this, enteredPassword).execute();

                    dialog.dismiss();
                } else {
                    ToastHelper.getInstance(dialog.getActivity()).showToast(dialog.getActivity().getString(R.string.net_norvito_waplesdk_unknown_err));
                    dialog.dismiss();
                }
            }
        }
    }
}
