/*
 * Opens one of two non-cancelable dialogs when the contact picker's add button is pressed,
 * choosing by the activity's isTextMessage flag. For text messages it builds the emergency message
 * dialog. It reads the stored choice from preferences into a shared integer reference and marks
 * the matching preset row or loads the saved custom text. It then wires the five rows, a text
 * watcher, close and save so that they all act on that one reference and the same binding.
 * Otherwise it shows the title dialog, whose save goes to the confirm listener imported under
 * another name.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import databinding.EmergencyMessageBinding
import androidx.appcompat.app.AlertDialog
import contacts.AlarmTitleDialogBinding
import listeners.EmergencyMessageSaveListener
import androidx.core.content.ContextCompat
import kotlin.jvm.internal.Ref
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.DialogConfirmClickListener as ContactNameSaveClickListener

/**
 * Mode 1 is the add button of the contact picker: with the text-message contacts it opens the
 * emergency message dialog, with the call contact the add-contact dialog. Mode 0 (save) is done by
 * the picker's own done button.
 */
class SelectContactsClickListener(private val activity: SelectContactsActivity, private val mode: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            else -> {
                if (activity.isTextMessage) {
                    val view = activity.layoutInflater.inflate(R.layout.emergency_alert_title_message, null, false)
                    val bindings = EmergencyMessageBinding.bind(view)
                    val dialog = AlertDialog.Builder(activity).create()
                    // Not cancelable, so back presses and outside taps are ignored; the close and
                    // save buttons wired at the end are how it leaves. The transparent window
                    // background lets the layout's own background show, and setView adds 10 pixels
                    // of left and right spacing.
                    dialog.setCancelable(false)
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.setView(view, 10, 0, 10, 0)
                    dialog.show()

                    // One IntRef is shared by the five row listeners and the save listener, so a
                    // row click made after opening is what save later sees; it starts at the
                    // stored value read below.
                    val selectedPosition = Ref.IntRef()

                    val positionPreferences = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                    positionPreferences.edit()
                    // Stored values 1 to 5 name a preset row, and a missing key defaults to 1, the
                    // first row. Any other stored number, such as 0 or 6, goes to the else branch
                    // as custom text.
                    selectedPosition.element = positionPreferences.getInt("EmergencyMessagePosition", 1)

                    when (selectedPosition.element) {
                        1 -> {
                            bindings.option1.isSelected = true
                            bindings.option2.isSelected = false
                            bindings.option3.isSelected = false
                            bindings.option4.isSelected = false
                            bindings.option5.isSelected = false
                        }
                        2 -> {
                            bindings.option1.isSelected = false
                            bindings.option2.isSelected = true
                            bindings.option3.isSelected = false
                            bindings.option4.isSelected = false
                            bindings.option5.isSelected = false
                        }
                        3 -> {
                            bindings.option1.isSelected = false
                            bindings.option2.isSelected = false
                            bindings.option3.isSelected = true
                            bindings.option4.isSelected = false
                            bindings.option5.isSelected = false
                        }
                        4 -> {
                            bindings.option1.isSelected = false
                            bindings.option2.isSelected = false
                            bindings.option3.isSelected = false
                            bindings.option4.isSelected = true
                            bindings.option5.isSelected = false
                        }
                        5 -> {
                            bindings.option1.isSelected = false
                            bindings.option2.isSelected = false
                            bindings.option3.isSelected = false
                            bindings.option4.isSelected = false
                            bindings.option5.isSelected = true
                        }
                        else -> {
                            // Loads the saved custom message, or the default string resource if
                            // none was saved, and leaves every row unselected; the reference keeps
                            // the out-of-range value.
                            val messagePreferences = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                            messagePreferences.edit()
                            bindings.messageEdit.setText(
                                messagePreferences
                                    .getString("SOSEmergencyAlertMessage", ContextCompat.getString(activity, R.string.sos_emergency_alert_message_default)).toString()
                            )

                            bindings.option1.isSelected = false
                            bindings.option2.isSelected = false
                            bindings.option3.isSelected = false
                            bindings.option4.isSelected = false
                            bindings.option5.isSelected = false

                        }
                    }

                    bindings.I.setOnClickListener(EmergencyMessageClickListener(bindings, selectedPosition, 0))
                    bindings.II.setOnClickListener(EmergencyMessageClickListener(bindings, selectedPosition, 1))
                    bindings.III.setOnClickListener(EmergencyMessageClickListener(bindings, selectedPosition, 2))
                    bindings.IV.setOnClickListener(EmergencyMessageClickListener(bindings, selectedPosition, 3))
                    bindings.V.setOnClickListener(EmergencyMessageClickListener(bindings, selectedPosition, 4))

                    // Create a TextWatcher
                    val textWatcher: TextWatcher = object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                        }

                        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        }

                        override fun afterTextChanged(editable: Editable) {
                            // Typing any text clears every row so the custom message stands alone.
                            // Emptying the field re-selects only the first row's view and leaves
                            // the shared reference untouched.
                            if (editable.isNotEmpty()) {
                                bindings.option1.isSelected = false
                                bindings.option2.isSelected = false
                                bindings.option3.isSelected = false
                                bindings.option4.isSelected = false
                                bindings.option5.isSelected = false

                            } else {
                                bindings.option1.isSelected = true
                            }
                        }
                    }

                    // Added after the initial state is set, so loading the saved custom text above
                    // does not run the watcher.
                    bindings.messageEdit.addTextChangedListener(textWatcher)

                    bindings.close.setOnClickListener(DialogDismissClickListener(dialog, 7))

                    // Save receives the binding, the dialog and the shared reference, so the
                    // choice and text it sees are the ones left by the row listeners and the
                    // watcher above.
                    bindings.save.setOnClickListener(
                        EmergencyMessageSaveListener(bindings, activity, dialog, selectedPosition, 1)
                    )
                } else {
                    // On the call-contact path, the title dialog gets the same non-cancelable,
                    // transparent setup. Its save goes to DialogConfirmClickListener, imported
                    // here as ContactNameSaveClickListener, with mode 1.
                    val view = activity.layoutInflater.inflate(R.layout.alarm_title_dialog, null, false)
                    val bindings = AlarmTitleDialogBinding.bind(view)
                    val dialog = AlertDialog.Builder(activity).create()
                    dialog.setCancelable(false)
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.setView(view, 10, 0, 10, 0)
                    dialog.show()

                    bindings.close.setOnClickListener(DialogDismissClickListener(dialog, 6))

                    bindings.save.setOnClickListener(
                        ContactNameSaveClickListener(bindings, activity, dialog, 1)
                    )
                }
            }
        }
    }
}
