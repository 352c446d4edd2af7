package listeners

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import databinding.EmergencyMessageBinding
import kotlin.jvm.internal.Ref
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectContactsActivity

/**
 * Save button of the emergency message dialog (kind 1, the only one): a typed message is kept as
 * it is (position 0), otherwise the chosen preset's text with its position 1..5. The SOS popup sends
 * SOSEmergencyAlertMessage.
 */
class EmergencyMessageSaveListener(
    private val binding: EmergencyMessageBinding,
    private val activity: SelectContactsActivity,
    private val dialog: AlertDialog,
    private val selectedPosition: Ref.IntRef,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val typed = binding.messageEdit.text.toString()
        // Emptying the field marks preset I again, so a position left at 0 means preset I.
        val position = if (typed.isEmpty()) selectedPosition.element.coerceIn(1, 5) else 0
        val message = if (position == 0) typed else listOf(binding.I, binding.II, binding.III, binding.IV, binding.V)[position - 1].text.toString()
        activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit()
            .putInt("EmergencyMessagePosition", position)
            .putString("SOSEmergencyAlertMessage", message)
            .apply()
        dialog.dismiss()
    }
}
