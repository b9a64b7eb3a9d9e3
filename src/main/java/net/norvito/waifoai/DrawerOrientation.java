package net.norvito.waifoai;

public enum DrawerOrientation {
    /**
     * These values, 0 to 3, are separate both from the ordinals and from the case numbers in
     * EnumSwitchMap.
     */
    TOP(0),
    LEFT(1),
    BOTTOM(2),
    RIGHT(3);

    public final int value;

    DrawerOrientation(int value) {
        this.value = value;
    }

    /**
     * Retrieve the 'DrawerOrientation'-enum, which belongs to a specific int-value.
     *
     * @param value The value of the enum
     * @return The retrieved enum
     */
    public static DrawerOrientation fromValue(final int value) {
        for (DrawerOrientation orientation : values()) {
            if (orientation.value == value) {
                return orientation;
            }
        }
        // Any value outside 0 to 3 ends here. Callers get an exception, never null.
        throw new IllegalArgumentException("There is no 'Orientation' enum with this value");
    }

}
