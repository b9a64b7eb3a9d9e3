/*
 * Closes the password dialog once the cancel button's ripple animation has finished.
 */
package net.norvito.waifoai;

class CancelRippleListener implements RippleCompleteListener {
    final WifiPasswordDialog dialog;

    CancelRippleListener(WifiPasswordDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
        dialog.dismiss();
    }
}
