package net.norvito.waifoai;

/**
 * Callback with no arguments and no result. The implementer must capture whatever it needs to act
 * on.
 */
public interface DrawerEventListener {
	void onEvent();
}
