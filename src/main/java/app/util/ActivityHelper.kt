/*
 * Provides static helpers: it shows a single shared full-screen lock dialog, reads a stored
 * app-store flag, opens the app's store page, and rewrites a hidden View flag field through
 * reflection. The dialog is held in ShakeApplication.currentDialog, so every caller shares it. The
 * reflected field is looked up once and cached in sViewFlagsField for all later calls.
 */
package app.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.View
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication
import java.lang.reflect.Field

object ActivityHelper {

    @JvmStatic
    fun showLockDialog(activity: Activity) {
        // A new dialog is built only when none exists or the current one is hidden, so repeated
        // calls never stack dialogs while one is visible.
        if (ShakeApplication.currentDialog == null || !ShakeApplication.currentDialog?.isShowing!!) {
            ShakeApplication.currentDialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)

            ShakeApplication.currentDialog?.setContentView(R.layout.locked_dialog)
            ShakeApplication.currentDialog?.setCancelable(false)
            ShakeApplication.currentDialog?.window?.setBackgroundDrawableResource(android.R.color.white)
            ShakeApplication.currentDialog?.window?.setGravity(Gravity.CENTER)
            // The dialog is still stored even when the activity is finishing or destroyed; it is
            // just not shown.
            if (!activity.isFinishing && !activity.isDestroyed) {
                ShakeApplication.currentDialog?.show()
            }
        }
    }

    @JvmStatic
    fun isAppStoreDownloaded(context: Context): Boolean {
        ShakeApplication.isAppReady
        return context.getSharedPreferences("Shake_To_Lock_Unlock_Screen", Context.MODE_PRIVATE).getBoolean("APP_STORE_DOWNLOAD", false)
    }

    @JvmStatic
    fun openAppStore(context: Context) {
        // Loads Google Play, default market app
        try {
            // The market URI is tried first, and the https page is used only if that start throws.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
        } catch (anfe: Exception) {
            // No market app could handle the link; fall back to the web page
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)))
            } catch (anfe1: Exception) {
                // Neither a market app nor a browser is available
            }
        }

    }

    @JvmField
    var sViewFlagsField: Field? = null
    @JvmField
    var sViewFlagsFieldFetched = false
    fun updateViewFlags(view: View, value: Int) {
        // The lookup runs only on the first call; the fetched flag is set even when the field is
        // absent, so a failed lookup is never retried.
        if (!sViewFlagsFieldFetched) {
            try {
                sViewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                sViewFlagsField?.isAccessible = true
            } catch (ex: NoSuchFieldException) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
            }
            sViewFlagsFieldFetched = true
        }

        // A local copy lets the null check smart-cast the mutable field.
        val sViewFlagsField = this.sViewFlagsField

        if (sViewFlagsField != null) {
            try {
                val oldViewFlags = sViewFlagsField.getInt(view)
                // Clears the two bits of mask 0xC and then ORs in value; for example old 0x0D with
                // value 0x04 gives 0x01, then 0x05.
                val newViewFlags = oldViewFlags and 0x0000000C.inv() or value
                sViewFlagsField.setInt(view, newViewFlags)
            } catch (ignore: IllegalAccessException) {
                // Do nothing; leave View flags unchanged
            }

        }

    }
}
