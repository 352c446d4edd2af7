import adapters.AlarmItemClickListener2
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import databinding.DeleteAllAlarmLayoutBinding
import dialogs.AlarmDialogBuilder
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.AlarmModel


            0 -> {
                val pos = p1
                val item = p2 as AlarmModel
                val dialogView = (owner as AlarmListActivity).layoutInflater.inflate(R.layout.delete_all_alarm_dialog, null, false)
                val bindings = DeleteAllAlarmLayoutBinding.bind(dialogView)
                val dialog = AlarmDialogBuilder(owner).create()
                dialog.setCancelable(false)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setView(dialogView, 10, 10)
                dialog.show()

                bindings.close.setOnClickListener(DialogDismissClickListener(dialog, 0))
                bindings.selectDeleteAll.setOnClickListener(
                    AlarmItemClickListener2(dialog, owner, item, pos)
                )
            }

