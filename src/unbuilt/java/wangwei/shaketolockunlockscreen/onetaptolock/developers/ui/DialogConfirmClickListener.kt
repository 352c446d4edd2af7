/*
 * Declares a click listener that holds a binding, a LocaleAwareActivity host, a dialog and an
 * action code. Its onClick switches on the action but has no branches, so every click returns
 * without doing anything.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import app.task.ResourceStrings
import contacts.AlarmTitleDialogBinding
import R3.j_2
import terms.TermsBinding
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

class DialogConfirmClickListener(
    val binding: Any?,
    val host: LocaleAwareActivity,
    val dialog: g.h,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
        }
    }
}
