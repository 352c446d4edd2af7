/*
 * Runs the intro walkthrough of IntroductionActivity, one page per click. Each listener is built
 * with an action: 0 closes the intro, and any other value advances it by one page. Advancing
 * changes the activity's shared currentIndex and then rewrites the views of its mBinding in place
 * to match the new index. Closing after a launch from an intent records the intro as seen and
 * opens HomeActivity before finishing.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import androidx.core.content.ContextCompat.getString
import com.hjq.permissions.XXPermissions
import app.ui.PermissionRequestCallback
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/**
 * Holds the activity rather than its views, so each click reads mBinding and currentIndex as they
 * are at that moment.
 */
class IntroNextClickListener(
    val activity: IntroductionActivity,
    val action: Int
) : View.OnClickListener {


    /**
     * The clicked view is ignored; the outcome depends only on action and the activity's state.
     */
    override fun onClick(view: View?) {
        when(action) {
            0 ->{
                // The flag is saved and HomeActivity started only when the intro was opened from
                // an intent; otherwise the close action just finishes the activity.
                if (activity.enterFromIntent) {
                    val pref: SharedPreferences = activity.getSharedPreferences(
                        activity.packageName,
                        Context.MODE_PRIVATE
                    )
                    val pref_editor: SharedPreferences.Editor = pref.edit()
                    pref_editor.putBoolean("IsEnableIntro", true)
                    // commit writes synchronously, so the flag is stored before HomeActivity is
                    // started.
                    pref_editor.commit()

                    // FLAG_ACTIVITY_SINGLE_TOP reuses a HomeActivity that is already at the top of
                    // the task instead of stacking a second copy.
                    activity.startActivity(
                        Intent(activity, HomeActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    )
                }
                // Runs in both cases, so the close action ends the intro either way.
                activity.finish()
            }
            else ->{
                // Leaving the last page asks for the notification permission
                if (activity.currentIndex == 10) {
                    // The result is delivered to PermissionRequestCallback later, so the page
                    // update below runs without waiting for the user's answer.
                    XXPermissions.with(activity)
                        .permission("android.permission.POST_NOTIFICATIONS")
                        .request(PermissionRequestCallback(activity, 16))
                }
                // The index is pre-incremented, so the new value picks the page. For example, a
                // click on page 3 sets currentIndex to 4 and shows the lock and invert image page.
                // From page 10 the index becomes 11, which matches no branch, so the views stay as
                // they are and only the permission request above happens.
                when (++activity.currentIndex) {
                    // Pages 1 to 9 share one shape: two images, a title, a description and the
                    // Next label.
                    1 -> {
                        with(activity.mBinding) {
                            firstImage.setImageResource(R.drawable.ic_screen_monitor)
                            secondImage.setImageResource(R.drawable.ic_action)
                            // Strings are loaded from the activity's resources, so they follow the
                            // locale the activity was configured with.
                            titleText.text = getString(activity, R.string.intro_title_one)
                            descriptionText.text = getString(activity, R.string.intro_description_one)
                            actionText.text = getString(activity, R.string.intro_button_Next)
                        }
                    }
                    2 -> {
                        with(activity.mBinding) {
                            firstImage.setImageResource(R.drawable.ic_accessibility_setting)
                            secondImage.setImageResource(R.drawable.ic_accessibility_setting_two)
                            titleText.text = getString(activity, R.string.intro_title_two)
                            descriptionText.text = getString(activity, R.string.intro_description_two)
                            actionText.text = getString(activity, R.string.intro_button_Next)
                        }
                    }
                    3 -> {
                        with(activity.mBinding) {
                            firstImage.setImageResource(R.drawable.ic_brush)
                            secondImage.setImageResource(R.drawable.ic_videocam)
                            titleText.text = getString(activity, R.string.intro_title_three)
                            descriptionText.text = getString(activity, R.string.intro_description_three)
                            actionText.text = getString(activity, R.string.intro_button_Next)
                        }
                    }
                    4 -> {
                        with(activity.mBinding) {
                            firstImage.setImageResource(R.drawable.ic_lock)
                            secondImage.setImageResource(R.drawable.ic_invert_image)
                            titleText.text = getString(activity, R.string.intro_title_four)
                            descriptionText.text = getString(activity, R.string.intro_description_four)
                            actionText.text = getString(activity, R.string.intro_button_Next)
                        }
                    }
                    5 -> {
                        with(activity.mBinding) {
                            firstImage.setImageResource(R.drawable.ic_home)
                            secondImage.setImageResource(R.drawable.ic_home_two)
                            titleText.text = getString(activity, R.string.intro_title_five)
                            descriptionText.text = getString(activity, R.string.intro_description_five)
                            actionText.text = getString(activity, R.string.intro_button_Next)
                        }
                    }
                    6 -> {
                        with(activity.mBinding) {
                            firstImage.setImageResource(R.drawable.ic_mobile_vibrate)
                            secondImage.setImageResource(R.drawable.ic_music)
                            titleText.text = getString(activity, R.string.intro_title_six)
                            descriptionText.text = getString(activity, R.string.intro_description_six)
                            actionText.text = getString(activity, R.string.intro_button_Next)
                        }
                    }
                    7 -> {
                        with(activity.mBinding) {
                            firstImage.setImageResource(R.drawable.ic_tune)
                            secondImage.setImageResource(R.drawable.ic_shake)
                            titleText.text = getString(activity, R.string.intro_title_seven)
                            descriptionText.text = getString(activity, R.string.intro_description_seven)
                            actionText.text = getString(activity, R.string.intro_button_Next)
                        }
                    }
                    8 -> {
                        with(activity.mBinding) {
                            firstImage.setImageResource(R.drawable.ic_color)
                            secondImage.setImageResource(R.drawable.ic_power)
                            titleText.text = getString(activity, R.string.intro_title_eight)
                            descriptionText.text = getString(activity, R.string.intro_description_eight)
                            actionText.text = getString(activity, R.string.intro_button_Next)
                        }
                    }
                    9 -> {
                        with(activity.mBinding) {
                            firstImage.setImageResource(R.drawable.ic_permission)
                            secondImage.setImageResource(R.drawable.ic_warning)
                            titleText.text = getString(activity, R.string.intro_title_nine)
                            descriptionText.text = getString(activity, R.string.intro_description_nine)
                            actionText.text = getString(activity, R.string.intro_button_Next)
                        }
                    }
                    // On the last page the description is replaced by hintLayout and the button
                    // switches to the finish label. The next click on that button triggers the
                    // permission request.
                    10 -> {
                        with(activity.mBinding) {
                            firstImage.setImageResource(R.drawable.ic_google_play_logo)
                            secondImage.setImageResource(R.drawable.ic_privacy_policy)
                            titleText.text = getString(activity, R.string.intro_title_ten)
                            // None of the pages set these two visibilities back, because the index
                            // only moves forward. Pages 1 to 9 therefore rely on the layout's
                            // initial state.
                            descriptionText.visibility = View.GONE
                            hintLayout.visibility=View.VISIBLE
                            actionText.text = getString(activity, R.string.intro_button_finish)
                        }
                    }
                }
            }
        }


    }
}
