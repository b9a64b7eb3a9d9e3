/*
 * Closes the given connect dialog once the cancel ripple animation finishes.
 */
package net.norvito.waifoai;

class NegativeRippleListener implements RippleCompleteListener {
    final WifiConnectDialog dialog;

    NegativeRippleListener(WifiConnectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
        this.dialog.dismiss();
    }
}
