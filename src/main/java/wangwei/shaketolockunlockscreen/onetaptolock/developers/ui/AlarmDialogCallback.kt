/*
 * Acts as a two-argument callback whose meaning is fixed by mode at construction. Mode 0 expects
 * an AlarmListActivity owner, a list position and an AlarmModel, and shows a delete confirmation
 * dialog whose confirm button gets both. Any other mode expects a SelectLockSoundActivity owner
 * and two integers, saves them and closes the screen.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import androidx.core.content.edit
import adapters.AlarmAndBackgroundClickListener
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import databinding.DeleteAllAlarmLayoutBinding
import androidx.appcompat.app.AlertDialog
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.AlarmModel

class AlarmDialogCallback(private val owner: LocaleAwareActivity, private val mode: Int) : Function2<Int, Any?, Unit> {

    override fun invoke(p1: Int, p2: Any?) {

        when (mode) {

            0 -> {
                val pos = p1
                val item = p2 as AlarmModel
                val dialogView = (owner as AlarmListActivity).layoutInflater.inflate(R.layout.delete_all_alarm_dialog, null, false)
                val bindings = DeleteAllAlarmLayoutBinding.bind(dialogView)
                val dialog = AlertDialog.Builder(owner).create()
                // Back presses and outside taps cannot close it, so the close and confirm buttons
                // wired below are the way out.
                dialog.setCancelable(false)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setView(dialogView, 10, 0, 10, 0)
                dialog.show()

                bindings.close.setOnClickListener(DialogDismissClickListener(dialog, 0))
                bindings.selectDeleteAll.setOnClickListener(
                    AlarmAndBackgroundClickListener(dialog, owner, item, pos)
                )
            }


            else -> {
                val soundPos = p1
                val position = p2 as Int

                (owner as SelectLockSoundActivity).getSharedPreferences(owner.packageName, Context.MODE_PRIVATE).edit(commit = true) {
                    putInt("ScreenLockSound", soundPos)
                }

                owner.getSharedPreferences(owner.packageName, Context.MODE_PRIVATE).edit(commit = true) {
                    putInt("LockSoundPosition", position)
                }
                owner.finish()
            }
        }
    }
}
