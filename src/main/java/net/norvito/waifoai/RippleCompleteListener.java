/*
 * Callback receiving the RippleView whose ripple animation has completed.
 */
package net.norvito.waifoai;

public interface RippleCompleteListener{
	public void onRippleComplete(RippleView rippleView);
}
