package adapters

import android.graphics.Typeface
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import callbacks.ValueCallback
import com.google.android.gms.internal.measurement.s1_2
import i1.C_2
import i1.a0_2
import languages.LanguageRowBinding
import rows.PopupLayoutBinding
import rows.TextRowBinding
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.LocaleAwareActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectLanguageActivity

class OptionAdapter : C_2 {

    // 0: colors, 1: clock fonts, 2: languages, 3: selected wallpapers
    val type: Int

    var activity: LocaleAwareActivity? = null
    var items: Any? = null
    var clickListener: ValueCallback? = null


        this.clickListener = clickListener
    }

    override fun a():Int {
        return when (type) {
            else -> (items as ArrayList<*>).size
        }
    }

    override fun e(holder: a0_2, position: Int) {
        when (type) {
            }
        }
    }

    override fun f(parent: ViewGroup, viewType: Int): a0_2 {
        val view: View
        // id reported when a required child view is missing
        var missingId: Int
        when (type) {
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    missingId
                )
            )
        )
    }
}
