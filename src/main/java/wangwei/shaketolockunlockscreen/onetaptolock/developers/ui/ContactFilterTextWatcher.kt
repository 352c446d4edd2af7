package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher for contact search filtering.
 * On text changed: trims the input, filters contacts by name or number,
 * and updates displayed list based on multi-selection mode
 */
class ContactFilterTextWatcher(
    private val activity: SelectContactsActivity
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val query = s.toString().trim()
        val filtered = if (query.isEmpty()) {
            activity.contacts
        } else {
            activity.contacts.filter {
                it.name.contains(query, ignoreCase = true) ||
                        it.number.contains(query)
            }
        }

        if (activity.isTextMessage) {
            activity.nameNumberAdapter?.let {
                it.items = filtered
                it.notifyDataSetChanged()
            }
        } else {
            activity.numberAdapter?.let {
                it.mGradientList = filtered
                it.notifyDataSetChanged()
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
