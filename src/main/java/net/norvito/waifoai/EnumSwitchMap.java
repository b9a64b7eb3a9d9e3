package net.norvito.waifoai;

class EnumSwitchMap {
    /**
     * Maps each enum constant's ordinal to a 1-based case number for switch statements. The array
     * stays correct only while the declaration order matches.
     */
    static final int[] $SwitchMap$net$norvito$waifoai$DrawerDirection = new int[DrawerDirection.values().length];
    static final int[] $SwitchMap$net$norvito$waifoai$DrawerOrientation;

    static {
        // A NoSuchFieldError for a constant that is absent at run time leaves its slot at 0
        // instead of failing class initialisation.
        try {
            $SwitchMap$net$norvito$waifoai$DrawerDirection[DrawerDirection.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$net$norvito$waifoai$DrawerDirection[DrawerDirection.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$net$norvito$waifoai$DrawerDirection[DrawerDirection.TOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$net$norvito$waifoai$DrawerDirection[DrawerDirection.BOTTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        // The numbering here is TOP 1, LEFT 2, BOTTOM 3, RIGHT 4, independent of
        // DrawerOrientation.value, which runs 0 to 3.
        $SwitchMap$net$norvito$waifoai$DrawerOrientation = new int[DrawerOrientation.values().length];
        try {
            $SwitchMap$net$norvito$waifoai$DrawerOrientation[DrawerOrientation.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$net$norvito$waifoai$DrawerOrientation[DrawerOrientation.LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$net$norvito$waifoai$DrawerOrientation[DrawerOrientation.BOTTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$net$norvito$waifoai$DrawerOrientation[DrawerOrientation.RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
