package net.norvito.waifoai;

class EnumSwitchMap {
    /**
     * Maps each enum constant's ordinal to a 1-based case number for switch statements. The array
     * stays correct only while the declaration order matches.
     */
    static final int[] DRAWER_DIRECTION_CASES = new int[DrawerDirection.values().length];
    static final int[] DRAWER_ORIENTATION_CASES;

    static {
        // A NoSuchFieldError for a constant that is absent at run time leaves its slot at 0
        // instead of failing class initialisation.
        try {
            DRAWER_DIRECTION_CASES[DrawerDirection.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            DRAWER_DIRECTION_CASES[DrawerDirection.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            DRAWER_DIRECTION_CASES[DrawerDirection.TOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            DRAWER_DIRECTION_CASES[DrawerDirection.BOTTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        // The numbering here is TOP 1, LEFT 2, BOTTOM 3, RIGHT 4, independent of
        // DrawerOrientation.value, which runs 0 to 3.
        DRAWER_ORIENTATION_CASES = new int[DrawerOrientation.values().length];
        try {
            DRAWER_ORIENTATION_CASES[DrawerOrientation.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            DRAWER_ORIENTATION_CASES[DrawerOrientation.LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            DRAWER_ORIENTATION_CASES[DrawerOrientation.BOTTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            DRAWER_ORIENTATION_CASES[DrawerOrientation.RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
