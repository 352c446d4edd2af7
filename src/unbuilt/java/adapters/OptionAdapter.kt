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


    constructor(activity: LocaleAwareActivity, arrayList: ArrayList<*>, clickListener: ValueCallback) : super() {
        this.type = 0
        this.activity = activity
        this.items = arrayList
        this.clickListener = clickListener
    }

    constructor(activity: LocaleAwareActivity, mClockFontStyleList: List<*>, clickListener: ValueCallback) : super() {
        this.type = 1
        this.activity = activity
        this.items = mClockFontStyleList
        this.clickListener = clickListener
    }

    override fun a():Int {
        return when (type) {
            0 -> (items as ArrayList<*>).size
            1 -> (items as List<*>).size
            else -> (items as ArrayList<*>).size
        }
    }

    override fun e(holder: a0_2, position: Int) {
        when (type) {
            0 -> {
                val holder2 = holder as ColorHolder
                holder2.binding.colorView.setColorFilter(
                    (items as ArrayList<*>)[position] as Int
                )

                holder2.a.setOnClickListener(PositionClickListener(position, 2, this))

            }
            1 -> {
                val holder2 = holder as FontHolder
                val typeface = Typeface.createFromAsset(activity!!.assets, "font/" + (items as List<*>)[position] as String)
                holder2.binding.textView.typeface = typeface
                holder2.a.setOnClickListener(PositionClickListener(position, 3, this))

            }
        }
    }

    override fun f(parent: ViewGroup, viewType: Int): a0_2 {
        val view: View
        // id reported when a required child view is missing
        var missingId: Int
        when (type) {
            0 -> {
                view = LayoutInflater.from(activity!!)
                    .inflate(R.layout.popup_layout, parent, false)
                val colorView = s1_2.a(view, R.id.colorView) as ImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.colorView))
                    )
                val binding = PopupLayoutBinding(
                    view as RelativeLayout,
                    colorView
                )

                return ColorHolder(binding)
            }
            1 -> {
                view = LayoutInflater.from(activity!!)
                    .inflate(R.layout.font_row, parent, false)

                val textView = s1_2.a(view, R.id.fontText) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.fontText))
                    )
                val binding = TextRowBinding(
                    view as RelativeLayout, textView
                )

                return FontHolder(binding)
            }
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
