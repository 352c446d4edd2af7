package app.ads

import E2.t_2

import O2.k_2

import Q2.j_2

import android.os.Handler
import android.os.Looper
import android.os.RemoteException

import com.google.android.gms.internal.ads.ma
import com.google.android.gms.internal.ads.wb
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import d3.B_2

import kotlin.text.s_2

import androidx.privacysandbox.ads.adservices.java.internal.a_2

import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AddAlarmActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AlarmBackgroundActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AlarmBackgroundRunnable
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.ChangeWallpaperActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.EditAlarmActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.GalleryLockScreenOSEditActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.HomeActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.LockScreenOSActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.LockScreenOsTaskRunnable
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.LocaleAwareActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.OnlineLockScreenOSEditActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SOSSettingsActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectAppActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectContactsActivity

public final class FullScreenAdCallback : t_2 {

    @JvmField
    val c: Int

    @JvmField
    val d: Any

    public constructor(adapter: AbstractAdViewAdapter, d1: j_2) : super() {
        c = 0
        d = d1
    }

    public constructor(activity: LocaleAwareActivity, c: Int) : super() {
        this.c = c
        d = activity
    }

    override fun b() {
        when (c) {
            0 -> {
                val thisWb = d as j_2
                val listener = thisWb as wb
                B_2.d("#008 Must be called on the main UI thread.")
                k_2.d("Adapter called onAdClosed.")
                try {
                    (listener.d as ma).zzf()
                } catch (e: RemoteException) {
                    k_2.k("#007 Could not call remote method.", e)
                }
            }
            9 -> {
                ShakeApplication.isAdShowing = false
                val activity = d as OnlineLockScreenOSEditActivity
                activity.interstitialAd = null
            }
            12 -> {
                ShakeApplication.isAdShowing = false
                val activity = d as SelectContactsActivity
                activity.interstitialAd = null
            }
        }
    }

    override fun d(error: e0.k_2) {
        when (c) {
            9 -> {
                ShakeApplication.isAdShowing = false
                val activity = d as OnlineLockScreenOSEditActivity
                activity.interstitialAd = null
            }
            12 -> {
                ShakeApplication.isAdShowing = false
                val activity = d as SelectContactsActivity
                activity.interstitialAd = null
            }
            else -> {}
        }
    }

    override fun a() {
        when (c) {
                val d1 = ShakeApplication.mFirebaseAnalytics
                val logger = d1.a
                logger.b(bundle, null, "select_content", false)
            }
            9 -> {
                val bundle = a_2.e("OnlineLockScreenOSEditActivity", "Interstitial")
                val d1 = ShakeApplication.mFirebaseAnalytics
                val logger = d1.a
                logger.b(bundle, null, "select_content", false)
            }
            12 -> {
                val bundle = a_2.e("SelectContactsActivity", "Interstitial")
                val d1 = ShakeApplication.mFirebaseAnalytics
                val logger = d1.a
                logger.b(bundle, null, "select_content", false)
            }
        }
    }

    override fun f() {
        when (c) {
            0 -> {
                val thisWb = d as j_2
                val listener = thisWb as wb
                B_2.d("#008 Must be called on the main UI thread.")
                k_2.d("Adapter called onAdOpened.")
                try {
                    (listener.d as ma).zzp()
                } catch (e: RemoteException) {
                    k_2.k("#007 Could not call remote method.", e)
                }
            }
            9 -> {
                ShakeApplication.isAdShowing = true
            }
            12 -> {
                ShakeApplication.isAdShowing = true
            }
        }
    }
}
