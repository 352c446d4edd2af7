package com.google.android.gms.internal.mlkit_vision_common

import android.app.Activity
import androidx.core.view.WindowCompat

// App screen helpers kept under this name by the first commit: the status bar set up in each screen's onCreate.
object C_2 {

    // Dark status-bar icons on light screens, light icons on the splash.
    @JvmStatic
    fun b(activity: Activity, lightStatusBar: Boolean) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = lightStatusBar
    }
}
