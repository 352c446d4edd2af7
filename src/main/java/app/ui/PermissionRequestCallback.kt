package app.ui

import android.content.Context
import android.content.Intent
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.HomeActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.IntroductionActivity
import androidx.recyclerview.widget.RecyclerView
import com.gtomato.android.ui.widget.CarouselView
import java.util.Calendar
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AddAlarmActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.EditAlarmActivity

// kind selects which of the merged callbacks an instance serves; target is the object it works on.
class PermissionRequestCallback(
    var target: Any?,
    val kind: Int
) : OnPermissionCallback, CarouselView.OnItemSelectedListener {

    override fun onDenied(
        permissions: MutableList<String>,
        doNotAskAgain: Boolean
    ) {
        // Kind 15 expects a HomeActivity target, and every other kind an IntroductionActivity. A
        // mismatched kind throws ClassCastException here.
        when (kind) {
            else -> {
                super.onDenied(permissions, doNotAskAgain)
                if (doNotAskAgain) {
                    val activity = target as IntroductionActivity
                    XXPermissions.startPermissionActivity(activity, permissions)
                }
            }
        }
    }

    override fun onGranted(
        permissions: MutableList<String>,
        allGranted: Boolean
    ) {
        when (kind) {
            else -> {
                val activity = target as IntroductionActivity
                // The intro flag is stored and HomeActivity started only when entered from an
                // intent. The activity finishes either way.
                if (activity.enterFromIntent) {
                    val prefs = activity.getSharedPreferences(
                        activity.packageName,
                        Context.MODE_PRIVATE
                    )
                    val editor = prefs.edit()
                    editor.putBoolean("IsEnableIntro", true)
                    // commit writes synchronously, so the flag is on disk before HomeActivity
                    // starts.
                    editor.commit()

                    val home = Intent(activity, HomeActivity::class.java)
                    home.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    activity.startActivity(home)
                }
                activity.finish()
            }
        }
    }

    override fun onItemSelected(
        carouselView: CarouselView,
        position: Int,
        adapterPosition: Int, adapter: RecyclerView.Adapter<*>?
    ) {
        when (kind) {
            13 -> {
                val activity = target as AddAlarmActivity
                // The hour is zero-padded, so 7 shows as "07".
                activity.mBinding.tvAlarmHour.text = "%02d".format(
                    activity.hours[position].toInt(),
                )
                // Calendar.HOUR is the 12-hour field (12 is 0), and AM_PM is left as it was.
                activity.calendar.set(
                    Calendar.HOUR,
                    activity.hours[position].toInt() % 12,
                )
            }

            else -> {
                val activity = target as EditAlarmActivity
                activity.mBinding.tvAlarmHour.text = "%02d".format(
                    activity.hours[position].toInt(),
                )
                activity.calendar.set(
                    Calendar.HOUR,
                    activity.hours[position].toInt() % 12,
                )
            }
        }
    }

    override fun onItemDeselected(carouselView: CarouselView, position: Int, adapterPosition: Int, adapter: RecyclerView.Adapter<*>?) {
    }
}
