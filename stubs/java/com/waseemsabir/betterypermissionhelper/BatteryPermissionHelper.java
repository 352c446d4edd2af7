// Stand-in for BatteryPermissionHelper (com.waseemsabir.betterypermissionhelper), which no registry
// here serves. Plain: the battery-saver screens belong to phone makers' own settings apps, none of
// which is here, so there is never one to offer or open.
package com.waseemsabir.betterypermissionhelper;

import android.content.Context;

public final class BatteryPermissionHelper {

    private static final BatteryPermissionHelper instance = new BatteryPermissionHelper();

    private BatteryPermissionHelper() {
    }

    public static BatteryPermissionHelper getInstance() {
        return instance;
    }

    /** Whether this phone has a maker's battery-saver screen: never here. */
    public boolean isBatterySaverPermissionAvailable(Context context) {
        return false;
    }

    /** Opens the maker's battery-saver screen; answers false, as there is none to open. */
    public boolean getPermission(Context context, boolean open, boolean newTask) {
        return false;
    }
}
