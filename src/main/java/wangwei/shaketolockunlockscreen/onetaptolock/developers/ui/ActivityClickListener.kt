/*
 * Routes a click to one of several screens or bindings. The action is chosen by the integer mode
 * fixed at construction, and the untyped target is cast to the type that mode expects. Most modes
 * close or dismiss the target. Mode 4 toggles a check icon, and mode 11 saves the language choice
 * and moves on to the next screen. If the target does not match its mode's type, the cast throws
 * ClassCastException when the click arrives.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import app.ui.InterstitialBackCallback
import terms.TermsBinding as HomeDialogBinding

/**
 * Any mode without its own branch, such as 10, 13 or 14, reaches the else branch and is treated as
 * a XiaomiPopupSuggestionActivity.
 */
class ActivityClickListener(val target: Any, val mode: Int) : View.OnClickListener {

    override fun onClick(it: View?) {
        when (mode) {
            1 -> {
                val activity = target as AlarmPopupActivity
                activity.dismiss()
            }
            2 -> {
                val activity = target as AlarmRingtoneActivity
                activity.finish()
            }
            3 -> {
                val callBack = target as InterstitialBackCallback
                callBack.onBackButton()
            }
            4 -> {
                val termsBinding = target as HomeDialogBinding
                val checkIcon = termsBinding.checkIcon as ImageView
                // Flipping isSelected makes the view's selected-state drawable show the check on
                // one click and clear it on the next.
                checkIcon.isSelected = !checkIcon.isSelected
            }
            5 -> {
                val activity = target as InstructionsActivity
                activity.finish()
            }
            6 -> {
                val callBack = target as InterstitialBackCallback
                callBack.onBackButton()
            }
            7 -> {
                val activity = target as SOSEmergencyPopupActivity
                // The popup's root view is removed from the window manager before finishing,
                // because a view added there is not torn down with the activity. The countdown is
                // skipped when it is null.
                activity.windowManager.removeView(activity.mBinding.root)
                activity.countdownTimer?.cancel()
                // finishAndRemoveTask also takes the task out of the recent-apps list.
                activity.finishAndRemoveTask()
            }
            8 -> {
                val callBack = target as InterstitialBackCallback
                callBack.onBackButton()
            }
            9 -> {
                val callBack = target as InterstitialBackCallback
                callBack.onBackButton()
            }
            11 -> {
                val activity = target as SelectLanguageActivity
                // Both writes use commit, so the language code is stored before the IsLanguageSet
                // flag is set.
                activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit().apply {
                    putString("SelectedLanguageCode", SelectLanguageActivity.selectedLanguageCode)
                }.commit()

                activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit().apply {
                    putBoolean("IsLanguageSet", true)
                }.commit()

                // When isEnter is true, the flow continues to the introduction and only this
                // screen closes. Otherwise, finishAffinity also finishes the activities beneath
                // it, so Home starts without the earlier screens behind it.
                if (activity.isEnter) {
                    activity.startActivity(Intent(activity, IntroductionActivity::class.java).putExtra("isEnter", activity.isEnter).addFlags(
                        Intent.FLAG_ACTIVITY_SINGLE_TOP))
                    activity.finish()
                } else {
                    activity.startActivity(Intent(activity, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
                    activity.finishAffinity()
                }


            }
            12 -> {
                val callBack = target as InterstitialBackCallback
                callBack.onBackButton()
            }
            15 -> {
                val vActivity = target as VideoInstructionsActivity
                vActivity.finish()
            }
            else -> {
                val activity = target as XiaomiPopupSuggestionActivity
                activity.finish()
            }
        }
    }

}
