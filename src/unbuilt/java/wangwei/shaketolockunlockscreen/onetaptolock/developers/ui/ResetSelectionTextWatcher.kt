/*
 * Clears the five preset image selections in an AlarmPopupBinding when text is typed. It also
 * writes 0 into a shared IntRef, so the code holding that same ref sees the reset.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.text.Editable
import android.text.TextWatcher
import databinding.AlarmPopupBinding
import kotlin.jvm.internal.Ref

/**
 * TextWatcher that clears the preset image selection and resets the selected index when text is added
 */
class ResetSelectionTextWatcher(
    private val binding: AlarmPopupBinding,
    private val selectedIndex: Ref.IntRef
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // count is the number of characters inserted, so deletions (count 0) leave the preset
        // selection unchanged.
        if (count > 0) {
            binding.ivPresetOne.isSelected = false
            binding.ivPresetTwo.isSelected = false
            binding.ivPresetThree.isSelected = false
            binding.ivPresetFour.isSelected = false
            binding.ivPresetFive.isSelected = false
            selectedIndex.element = 0
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
