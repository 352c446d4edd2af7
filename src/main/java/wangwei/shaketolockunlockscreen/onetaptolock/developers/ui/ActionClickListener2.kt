package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat as ResourceStrings
import com.google.android.material.snackbar.Snackbar
import terms.TermsBinding
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/**
 * The action picks the dialog. 0 is the terms dialog on HomeActivity, and any other value is the
 * add-contact dialog on SelectContactsActivity. The casts of host and binding throw if they don't
 * match the action.
 */
class ActionClickListener2(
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
                // Nothing is saved and the dialog stays open until the agree check is selected.
                if (!(w.agreeCheck as ImageView).isSelected) {
                    val mb = Snackbar.make(
                        a.mBinding.mainLayout,
                        ResourceStrings.getString(a, 2131952027),
                        -1
                    )
                    mb.setBackgroundTint(a.getColor(R.color.primary))
                    mb.setTextColor(a.getColor(R.color.white))
                    mb.show()
                    return
                }
                dialog.dismiss()
                val sp = a.getSharedPreferences(a.getPackageName(), Context.MODE_PRIVATE)
                val editor = sp.edit()
                editor.putBoolean("IsTermAndConditions", true)
                // commit writes synchronously, so the flag is stored before this handler returns.
                editor.commit()
            }
        }
    }
}
