package net.norvito.waifoai;

/**
 * The side a drawer's content slides in from. EnumSwitchMap numbers these in this order.
 */
public enum DrawerDirection {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM
}
