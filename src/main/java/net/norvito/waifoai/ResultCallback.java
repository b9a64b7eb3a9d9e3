/*
 * Declares a one-method callback that delivers a result as an untyped Object.
 */
package net.norvito.waifoai;

public interface ResultCallback {
    void onResult(Object obj);
}
