/*
 * Handles two buttons on the device admin screen: mode 0 closes the activity, and any other mode
 * toggles this app's device admin. An active admin is removed at once and the switch deselected.
 * An inactive one first shows a confirmation dialog. Its confirm button hands the dialog and
 * activity to ActionClickListener (mode 3), and its cancel button only dismisses it.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import databinding.BatteryDialogBinding
import androidx.appcompat.app.AlertDialog
import wangwei.shaketolockunlockscreen.onetaptolock.developers.utils.LockAdminReceiver

class UninstallAppInfoClickListener(val activity: UninstallAppInfoActivity, val mode : Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when(mode
        ){
            0 ->{
                activity.finish()
            }

            else -> {
                // Both are re-created and stored on the activity's fields on each click, not kept
                // as locals.
                activity.devicePolicyManager =
                    activity.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
                activity.adminComponent = ComponentName(activity, LockAdminReceiver::class.java)

                if (activity.devicePolicyManager!!.isAdminActive(activity.adminComponent)) {
                    activity.mBinding.adminSwitch.isSelected = false
                    activity.devicePolicyManager!!.removeActiveAdmin(activity.adminComponent)


                } else {
                    // Admin not active yet: show the confirmation dialog
                    val dialogBinding = BatteryDialogBinding.inflate(activity.layoutInflater)
                    val dialog = AlertDialog.Builder(activity).create()
                    dialog.setView(dialogBinding.root, 10, 10, 10, 10)
                    // Non-cancelable, so only the two buttons close the dialog.
                    dialog.setCancelable(false)
                    // The transparent window background leaves only the inflated layout's own
                    // drawing visible.
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.show()
                    dialogBinding.cancelButton.setOnClickListener(DialogDismissClickListener(dialog, 8))
                    dialogBinding.confirmButton.setOnClickListener(
                        ActionClickListener(
                            dialog,
                            3,
                            activity
                        ))

                }

            }
        }
    }
}
