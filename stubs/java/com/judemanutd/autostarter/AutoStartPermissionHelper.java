// Stand-in for AutoStarter (com.judemanutd.autostarter), which no registry here serves. Plain: the
// autostart screens belong to phone makers' own settings apps, none of which is here, so there is
// never one to offer or open.
package com.judemanutd.autostarter;

import android.content.Context;

public final class AutoStartPermissionHelper {

    private static final AutoStartPermissionHelper instance = new AutoStartPermissionHelper();

    private AutoStartPermissionHelper() {
    }

    public static AutoStartPermissionHelper getInstance() {
        return instance;
    }

    /** Whether this phone has a maker's autostart screen: never here. */
    public boolean isAutoStartPermissionAvailable(Context context) {
        return false;
    }

    /** Opens the maker's autostart screen; answers false, as there is none to open. */
    public boolean getAutoStartPermission(Context context) {
        return false;
    }
}
