/*
 * Frameless dialog asking for the password of the network returned by WifiUtils.getCurrentTarget.
 * It wires the cancel ripple to CancelRippleListener, the confirm ripple to PositiveRippleListener
 * with the view and the target, and the checkbox to ShowPasswordListener.
 */
package net.norvito.waifoai;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class WifiPasswordDialog extends DialogFragment {
    /**
     * Set by newInstance and read by PositiveRippleListener; when null, submitting shows an error
     * instead of a result.
     */
    ResultCallback callback;

    public static WifiPasswordDialog newInstance(ResultCallback callback) {
        WifiPasswordDialog frag = new WifiPasswordDialog();
        frag.callback = callback;
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.net_norvito_waplesdk_new_wifi_dialog, container, false);
        WifiNetwork data = WifiUtils.getCurrentTarget();

        AppCompatEditText pwEdit = (AppCompatEditText)view.findViewById(R.id.net_norvito_waplesdk_Pw_Edit);
        // The field starts with the visible-password type, so the text is shown until the checkbox
        // changes it.
        pwEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        RippleView negative_ripple = (RippleView)view.findViewById(R.id.net_norvito_waplesdk_Negative_ripple);
        negative_ripple.setOnRippleCompleteListener(new CancelRippleListener(this));

        RippleView positive_ripple = (RippleView)view.findViewById(R.id.net_norvito_waplesdk_Positive_ripple);
        positive_ripple.setOnRippleCompleteListener(new PositiveRippleListener(this, view, data));

        final AppCompatCheckBox checkBox = (AppCompatCheckBox)view.findViewById(R.id.net_norvito_waplesdk_Showpw_check);
        checkBox.setText(getActivity().getString(R.string.net_norvito_waplesdk_check_description_for_share));
        checkBox.setOnCheckedChangeListener(new ShowPasswordListener(this, view));

        // Without a target network or an activity, the dialog shows an error toast and dismisses
        // itself, returning the already wired view.
        if (data == null || getActivity() == null) {
            ToastHelper.getInstance(getActivity()).showToast(getActivity().getString(R.string.net_norvito_waplesdk_unknown_err));
            dismiss();
            return view;
        }

        TextView ssidText = (TextView)view.findViewById(R.id.net_norvito_waplesdk_Title_txt);
        ssidText.setText(data.scanResult.SSID);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle is called in onCreate because it must run before the dialog is created.
        setStyle(STYLE_NO_FRAME, R.style.net_norvito_waplesdk_CustomDialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
