package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import androidx.core.content.edit
class AlarmDialogCallback(private val owner: LocaleAwareActivity, private val mode: Int) : Function2<Int, Any?, Unit> {

    override fun invoke(p1: Int, p2: Any?) {

        when (mode) {
            else -> {
                val soundPos = p1
                val position = p2 as Int

                (owner as SelectLockSoundActivity).getSharedPreferences(owner.packageName, Context.MODE_PRIVATE).edit(commit = true) {
                    putInt("ScreenLockSound", soundPos)
                }

                owner.getSharedPreferences(owner.packageName, Context.MODE_PRIVATE).edit(commit = true) {
                    putInt("LockSoundPosition", position)
                }
                owner.finish()
            }

        }
    }
}
