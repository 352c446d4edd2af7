/*
 * Runs the confirm button of two dialogs, chosen by action: 0 checks that the terms were agreed to
 * and stores acceptance in shared preferences, and any other value checks a name and phone number
 * and adds them as a new device contact. Each failed check shows a short Snackbar tinted primary
 * with white text and returns, so the dialog stays open for correction. Host and binding are cast
 * to the concrete types each action needs, so a caller that pairs an action with the wrong
 * activity or binding gets a ClassCastException on click.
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
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import contacts.AlarmTitleDialogBinding
import terms.TermsBinding
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

class DialogConfirmClickListener(
    val binding: Any?,
    val host: LocaleAwareActivity,
    val dialog: AlertDialog,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val a = host as HomeActivity
                val w = binding as TermsBinding
                // Agreement is read from the selected state of the agree ImageView, not from a
                // checkbox widget, so an unselected view stops the click here.
                if (!(w.agreeCheck as ImageView).isSelected) {
                    val mb = Snackbar.make(
                        a.mBinding.mainLayout,
                        ContextCompat.getString(a, 2131952027),
                        Snackbar.LENGTH_SHORT
                    )
                    mb.setBackgroundTint(a.getColor(R.color.primary))
                    mb.setTextColor(a.getColor(R.color.white))
                    mb.show()
                    return
                }
                // The dialog is dismissed only once the check has passed.
                dialog.dismiss()
                val sp = a.getSharedPreferences(a.getPackageName(), Context.MODE_PRIVATE)
                val editor = sp.edit()
                editor.putBoolean("IsTermAndConditions", true)
                // commit() writes synchronously, so the flag is on disk before the click handler
                // returns.
                editor.commit()
            }
            else -> {
                val a = host as SelectContactsActivity
                val w = binding as AlarmTitleDialogBinding
                val name = (w.nameEdit as EditText).text.toString()
                // Only an empty field fails this test; a name of just spaces such as " " passes
                // and is stored as typed.
                if (TextUtils.isEmpty(name)) {
                    val mb = Snackbar.make(
                        a.mBinding.imageView as ImageView,
                        ContextCompat.getString(a, 2131952028),
                        Snackbar.LENGTH_SHORT
                    )
                    mb.setBackgroundTint(a.getColor(R.color.primary))
                    mb.setTextColor(a.getColor(R.color.white))
                    mb.show()
                    return
                }
                val phone = (w.phoneEdit as EditText).text.toString()
                if (TextUtils.isEmpty(phone)) {
                    val mb = Snackbar.make(
                        a.mBinding.imageView as ImageView,
                        ContextCompat.getString(a, 2131952029),
                        Snackbar.LENGTH_SHORT
                    )
                    mb.setBackgroundTint(a.getColor(R.color.primary))
                    mb.setTextColor(a.getColor(R.color.white))
                    mb.show()
                    return
                }
                // The raw text length must be at least 7 characters: "123456" is rejected and
                // "1234567" accepted, with spaces and symbols counted too.
                if ((w.phoneEdit as EditText).text.length <= 6) {
                    val mb = Snackbar.make(
                        a.mBinding.imageView as ImageView,
                        ContextCompat.getString(a, 2131952032),
                        Snackbar.LENGTH_SHORT
                    )
                    mb.setBackgroundTint(a.getColor(R.color.primary))
                    mb.setTextColor(a.getColor(R.color.white))
                    mb.show()
                    return
                }

                val resolver: ContentResolver = a.getContentResolver()
                val firstContact = ContentValues()
                // An empty ContentValues creates a raw contact with no account fields; parseId
                // reads its row id from the returned URI, and the !! throws if the provider
                // returns null.
                val rawContactUri = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, firstContact)
                val rawContactId = ContentUris.parseId(rawContactUri!!)

                // The name and phone rows are tied to the new raw contact through RAW_CONTACT_ID,
                // so they must be inserted after it.
                val nameRow = ContentValues()
                nameRow.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
                nameRow.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                nameRow.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
                resolver.insert(ContactsContract.Data.CONTENT_URI, nameRow)

                val phoneRow = ContentValues()
                phoneRow.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
                phoneRow.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                phoneRow.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone)
                // The number is always stored with the mobile phone type.
                phoneRow.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                resolver.insert(ContactsContract.Data.CONTENT_URI, phoneRow)

                val mb = Snackbar.make(a.mBinding.imageView as ImageView, ContextCompat.getString(a, 2131951742), Snackbar.LENGTH_SHORT)
                mb.setBackgroundTint(a.getColor(R.color.primary))
                mb.setTextColor(a.getColor(R.color.white))
                mb.show()

                // The host list is reloaded after both inserts so it includes the new contact, and
                // the dialog closes last.
                a.loadContacts()
                dialog.dismiss()
            }
        }
    }
}
