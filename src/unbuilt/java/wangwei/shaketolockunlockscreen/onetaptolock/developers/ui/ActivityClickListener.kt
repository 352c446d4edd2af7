package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.T_2
import binding.HomeDialogBinding

class ActivityClickListener(val target: Any, val mode: Int) : View.OnClickListener {

    override fun onClick(it: View?) {
        when (mode) {
            0 -> {
                val callBack = target as T_2
                callBack.a()
            }

            1 -> {
                val activity = target as AlarmPopupActivity
                activity.dismiss()
            }
            2 -> {
                val activity = target as AlarmRingtoneActivity
                activity.finish()
            }
            3 -> {
                val callBack = target as T_2
                callBack.a()
            }
            4 -> {
                val bindingAnonymous = target as HomeDialogBinding
                val checkIcon = bindingAnonymous.checkIcon as ImageView
                checkIcon.isSelected = !checkIcon.isSelected
            }

            6 -> {
                val callBack = target as T_2
                callBack.a()
            }
            9 -> {
                val callBack = target as T_2
                callBack.a()
            }
            10 -> {
                val callBack = target as T_2
                callBack.a()
            }
            11 -> {
                val activity = target as SelectLanguageActivity
                activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit().apply {
                    putString("SelectedLanguageCode", SelectLanguageActivity.selectLanguageCode)
                }.commit()

                activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit().apply {
                    putBoolean("IsLanguageSet", true)
                }.commit()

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
                val callBack = target as T_2
                callBack.a()
            }
            13 -> {
                val callBack = target as T_2
                callBack.a()
            }
            14 -> {
                val splashActivity = target as SplashActivity
                val connectivityManager = splashActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo != null && (networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_MOBILE)) {
                    splashActivity.fetchRemoteConfig()
                    splashActivity.loadNativeAd()
                }else {
                    splashActivity.showSnackbar()
                }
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
