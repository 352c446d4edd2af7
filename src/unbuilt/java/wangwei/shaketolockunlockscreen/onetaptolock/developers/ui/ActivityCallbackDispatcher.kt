package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import A.f_2
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.downloader.OnProgressListener
import com.downloader.Progress
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.tasks.OnSuccessListener
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

class ActivityCallbackDispatcher(val target: Any, val mode: Int) :
    ActivityResultCallback<ActivityResult>,
    OnProgressListener,
    OnSuccessListener<Any?>,
    NativeAd.OnNativeAdLoadedListener {

    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            2 -> {
                val activity = target as GalleryLockScreenOSEditActivity
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent = result.data!!
                    val appPackageName = data.getStringExtra("appPackageName").toString()
                    val isAppOne = data.getBooleanExtra("isSelectAppOne", false)

                    if (isAppOne) {
                        activity.leftAppPackage = appPackageName
                        when {
                            appPackageName == GalleryLockScreenOSEditActivity.getCameraPackageName(activity) -> activity.binding.leftAppIcon.setImageResource(
                                R.drawable.ic_camera
                            )

                            appPackageName == GalleryLockScreenOSEditActivity.getDialerPackageName(activity) -> activity.binding.leftAppIcon.setImageResource(
                                R.drawable.ic_call
                            )

                            appPackageName == "Flashlight" -> activity.binding.leftAppIcon.setImageResource(
                                R.drawable.ic_flash
                            )

                            else -> {
                                val icon: Drawable? = GalleryLockScreenOSEditActivity.getAppIcon(
                                    activity, activity.leftAppPackage
                                )
                                activity.binding.leftAppIcon.setImageDrawable(icon)
                            }
                        }
                    } else {
                        activity.rightAppPackage = appPackageName
                        when {
                            appPackageName == GalleryLockScreenOSEditActivity.getCameraPackageName(activity) -> activity.binding.rightAppIcon.setImageResource(
                                R.drawable.ic_camera
                            )

                            appPackageName == GalleryLockScreenOSEditActivity.getDialerPackageName(activity) -> activity.binding.rightAppIcon.setImageResource(
                                R.drawable.ic_call
                            )

                            appPackageName == "Flashlight" -> activity.binding.rightAppIcon.setImageResource(
                                R.drawable.ic_flash
                            )

                            else -> {
                                val icon: Drawable? = GalleryLockScreenOSEditActivity.getAppIcon(
                                    activity, activity.rightAppPackage
                                )
                                activity.binding.rightAppIcon.setImageDrawable(icon)
                            }
                        }
                    }
                }
            }

            else -> {
                val activity = target as OnlineLockScreenOSEditActivity
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent = result.data!!
                    val appPackageName = data.getStringExtra("appPackageName").toString()
                    val isAppOne = data.getBooleanExtra("isSelectAppOne", false)

                    if (isAppOne) {
                        activity.leftAppPackage = appPackageName
                        when {
                            appPackageName == OnlineLockScreenOSEditActivity.getDialerPackageName(
                                activity
                            ) -> activity.binding.leftAppIcon.setImageResource(R.drawable.ic_camera)

                            appPackageName == OnlineLockScreenOSEditActivity.getCameraPackageName(
                                activity
                            ) -> activity.binding.leftAppIcon.setImageResource(R.drawable.ic_call)

                            appPackageName == "Flashlight" -> activity.binding.leftAppIcon.setImageResource(
                                R.drawable.ic_flash
                            )

                            else -> {
                                val icon: Drawable? =
                                    OnlineLockScreenOSEditActivity.getAppIcon(
                                        activity, activity.leftAppPackage
                                    )
                                activity.binding.leftAppIcon.setImageDrawable(icon)
                            }
                        }
                    } else {
                        activity.rightAppPackage = appPackageName
                        when {
                            appPackageName == OnlineLockScreenOSEditActivity.getDialerPackageName(
                                activity
                            ) -> activity.binding.rightAppIcon.setImageResource(R.drawable.ic_camera)

                            appPackageName == OnlineLockScreenOSEditActivity.getCameraPackageName(
                                activity
                            ) -> activity.binding.rightAppIcon.setImageResource(R.drawable.ic_call)

                            appPackageName == "Flashlight" -> activity.binding.rightAppIcon.setImageResource(
                                R.drawable.ic_flash
                            )

                            else -> {
                                val icon: Drawable? =
                                    OnlineLockScreenOSEditActivity.getAppIcon(
                                        activity, activity.rightAppPackage
                                    )
                                activity.binding.rightAppIcon.setImageDrawable(icon)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onProgress(progress: Progress) {
        when (mode) {

        }
    }

}
