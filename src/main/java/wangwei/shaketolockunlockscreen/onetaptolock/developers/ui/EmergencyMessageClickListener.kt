/*
 * Makes five option rows act as a single-choice group in the emergency message dialog. A click
 * marks one option view selected, unmarks the other four, records the choice in the shared
 * reference and clears the custom message field. Each row gets its own listener, built with a
 * 0-based position. The shared reference stores the 1-based number that the dialog's opening code
 * reads back from preferences.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.view.View
import databinding.EmergencyMessageBinding
import kotlin.jvm.internal.Ref

class EmergencyMessageClickListener(
    private val binding: EmergencyMessageBinding,
    private val selectedPosition: Ref.IntRef,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Positions map one to one: 0 stores 1 and 3 stores 4. Any value other than 0 to 3, such
        // as 4 or -1, falls to the last branch and stores 5.
        when (position) {
            0 -> {
                binding.option1.isSelected = true
                binding.option2.isSelected = false
                binding.option3.isSelected = false
                binding.option4.isSelected = false
                binding.option5.isSelected = false
                selectedPosition.element = 1

                // Clearing the field drops any typed custom text, so the preset choice takes its
                // place.
                binding.messageEdit.text.clear()
            }

            1 -> {
                binding.option1.isSelected = false
                binding.option2.isSelected = true
                binding.option3.isSelected = false
                binding.option4.isSelected = false
                binding.option5.isSelected = false
                selectedPosition.element = 2

                binding.messageEdit.text.clear()
            }

            2 -> {
                binding.option1.isSelected = false
                binding.option2.isSelected = false
                binding.option3.isSelected = true
                binding.option4.isSelected = false
                binding.option5.isSelected = false
                selectedPosition.element = 3

                binding.messageEdit.text.clear()
            }

            3 -> {
                binding.option1.isSelected = false
                binding.option2.isSelected = false
                binding.option3.isSelected = false
                binding.option4.isSelected = true
                binding.option5.isSelected = false
                selectedPosition.element = 4

                binding.messageEdit.text.clear()
            }

            else -> {
                binding.option1.isSelected = false
                binding.option2.isSelected = false
                binding.option3.isSelected = false
                binding.option4.isSelected = false
                binding.option5.isSelected = true
                selectedPosition.element = 5

                binding.messageEdit.text.clear()
            }
        }
    }
}
