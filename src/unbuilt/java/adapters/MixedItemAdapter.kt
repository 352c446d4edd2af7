/*
 * Shows text items in one of three row styles chosen by type, which stays fixed for the adapter.
 * f() inflates the layout for that type and wraps its textView in a TextRowBinding held by a
 * matching holder class. e() casts the holder back to that class and writes the item's text, and
 * a() returns the list size.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.internal.measurement.s1_2
import i1.C_2
import i1.a0_2
import rows.TextRowBinding
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.LocaleAwareActivity

class MixedItemAdapter(val activity: LocaleAwareActivity, val items: List<*>, val type: Int) :
    C_2() {
    /**
     * Each type gives items.size, so three items give three rows.
     */
    override fun a(): Int {
        return when (type) {
            0 -> items.size
            1 -> items.size
            2 -> items.size
        }
    }

    /**
     * Each cast relies on f() having made the holder for the same type, and an item that is not a
     * CharSequence throws ClassCastException.
     */
    override fun e(holder: a0_2, position: Int) {
        when (type) {
            0 -> (holder as TextHolder).binding.textView.text = items[position] as CharSequence
            1 -> (holder as TextListHolder).binding.textView.text = items[position] as CharSequence
            2 -> (holder as TextOptionHolder).binding.textView.text = items[position] as CharSequence
        }
    }

    override fun f(parent: ViewGroup, viewType: Int): a0_2 {
        val view: View
        when (type) {
            0 -> {
                // Passing false leaves attaching the row to the list, while parent still supplies
                // its layout params.
                view = LayoutInflater.from(activity)
                    .inflate(R.layout.text_row, parent, false)

                // A null result raises NullPointerException naming the resource, so a layout
                // lacking textView fails when the row is created.
                val textView = s1_2.a(view, R.id.textView) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.textView))
                    )
                // Here and for types 1 and 2, the row's root view must be a RelativeLayout or this
                // cast throws.
                val binding = TextRowBinding(
                    view as RelativeLayout, textView
                )

                return TextHolder(binding)
            }

            1 -> {
                view = LayoutInflater.from(activity)
                    .inflate(R.layout.text_check_row, parent, false)
                val textView = s1_2.a(view, R.id.textView) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.textView))
                    )
                val binding = TextRowBinding(
                    view as RelativeLayout, textView
                )
                return TextListHolder(binding)
            }
            2 -> {
                view = LayoutInflater.from(activity)
                    .inflate(R.layout.text_option_row, parent, false)
                val textView = s1_2.a(view, R.id.textView) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.textView))
                    )
                val binding = TextRowBinding(
                    view as RelativeLayout, textView
                )
                return TextOptionHolder(binding)
            }

        }
    }
}
