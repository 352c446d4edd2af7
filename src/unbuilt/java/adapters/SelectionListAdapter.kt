package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup


import i1.C_2
import i1.a0_2

import app.media.SelectedContact
import app.emoji.UninstallAppInfoBinding

import rows.RingtoneRowBinding


import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectContactsActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectLockSoundActivity


    override fun a(): Int {
        return when (viewType) {
            1 -> (items as ArrayList<*>).size
        }
    }

    override fun e(holder: a0_2, position: Int) {
        when (viewType) {

            1 -> {
                (holder as SoundViewHolder).binding.run {
                    val activity = context as SelectLockSoundActivity
                    textView.setText(
                        activity.getString(R.string.label) + " - " + (position + 1)
                    )
                    val item = ((items as ArrayList<*>)[position] as Number).toInt()
                    val preferences =
                        activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                    val lockSound = preferences.getInt("ScreenLockSound", R.raw.confirm1)

                    selection.isSelected = item == lockSound

                    if (selectedPosition == holder.b()) {
                        play.visibility = View.INVISIBLE
                        pause.visibility = View.VISIBLE
                    } else {
                        play.visibility = View.VISIBLE
                        pause.visibility = View.INVISIBLE
                    }

                    val clickListener = SoundClickListener(
                        this@SelectionListAdapter, position, holder
                    )
                    holder.a.setOnClickListener(clickListener)

                    play.setOnClickListener(SoundClickListener(holder, this@SelectionListAdapter, position, 1))
                    pause.setOnClickListener(SoundClickListener(holder, this@SelectionListAdapter, position, 2))

                }
            }


        }
    }

    override fun f(parent: ViewGroup, viewType: Int): a0_2 {
        return when (this.viewType) {

            1 -> {
                val binding = RingtoneRowBinding.inflate(
                    LayoutInflater.from(context as SelectLockSoundActivity),
                    parent,
                    false
                )
                SoundViewHolder(binding.root).apply { this.binding = binding }

            }



        }
    }

}
