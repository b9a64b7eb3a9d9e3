package net.norvito.waifoai;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class WifiPasswordDialog extends android.support.v4.app.r {
    ResultCallback callback;

    public static WifiPasswordDialog newInstance(ResultCallback callback) {
        WifiPasswordDialog frag = new WifiPasswordDialog();
        frag.callback = callback;
        return frag;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.a(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.net_norvito_waplesdk_new_wifi_dialog, container, false);
        WifiNetwork data = WifiUtils.getCurrentTarget();

        AppCompatEditText pwEdit = (AppCompatEditText)view.findViewById(R.id.net_norvito_waplesdk_Pw_Edit);
        pwEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        RippleView negative_ripple = (RippleView)view.findViewById(R.id.net_norvito_waplesdk_Negative_ripple);
        negative_ripple.setOnRippleCompleteListener(new CancelRippleListener(this));

        RippleView positive_ripple = (RippleView)view.findViewById(R.id.net_norvito_waplesdk_Positive_ripple);
        positive_ripple.setOnRippleCompleteListener(new PositiveRippleListener(this, view, data));

        final AppCompatCheckBox checkBox = (AppCompatCheckBox)view.findViewById(R.id.net_norvito_waplesdk_Showpw_check);
        checkBox.setText(j().getString(R.string.net_norvito_waplesdk_check_description_for_share));
        checkBox.setOnCheckedChangeListener(new ShowPasswordListener(this, view));

        if (data == null || j() == null) {
            ToastHelper.getInstance(j()).showToast(j().getString(R.string.net_norvito_waplesdk_unknown_err));
            b();
            return view;
        }

        TextView ssidText = (TextView)view.findViewById(R.id.net_norvito_waplesdk_Title_txt);
        ssidText.setText(data.scanResult.SSID);

        return view;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        int style = 2;
        int theme = R.style.net_norvito_waplesdk_CustomDialog;
        a(style, theme);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
