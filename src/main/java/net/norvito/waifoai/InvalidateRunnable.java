/*
 * Requests a redraw of the given RippleView whenever it is run, for example when posted.
 */
package net.norvito.waifoai;

class InvalidateRunnable implements Runnable {
    final RippleView ripple;

    InvalidateRunnable(RippleView ripple)
    {
        this.ripple = ripple;
    }
    @Override
    public void run() {
        ripple.invalidate();
    }
}
