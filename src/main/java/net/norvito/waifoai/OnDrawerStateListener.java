package net.norvito.waifoai;

/**
 * Implementers must provide both callbacks. Neither receives the drawer, so any reference to it
 * has to be kept by the implementer.
 */
public interface OnDrawerStateListener {
    void onOpened();

    void onClosed();
}
