package net.norvito.waifoai;

/**
 * Callback with no arguments and no result. Any state it needs must be captured when it is
 * created.
 */
public interface DrawerActionListener {
	void run();
}
