package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

// View binding of a contact row (item_contact): the name, the number and the selected mark, under
// the names the single-contact adapter (first/second/thirdView) and the SMS list (text, number,
// imageView3, imageView, textView) give them.
class ItemBinder(val root: ConstraintLayout, val text: TextView, val number: TextView, val imageView3: ImageView) {
    val firstView get() = imageView3
    val secondView get() = text
    val thirdView get() = number
    val imageView get() = imageView3
    val textView get() = text

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ItemBinder {
            val view = inflater.inflate(R.layout.item_contact, parent, false) as ConstraintLayout
            return ItemBinder(view, view.findViewById(R.id.contact_name), view.findViewById(R.id.contact_number), view.findViewById(R.id.selected_icon))
        }
    }
}
